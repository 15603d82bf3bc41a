package com.alsatra.wellsitenavigatorusa.domain.usecase.subscription

import kotlinx.coroutines.flow.FlowCollector

// Completes without emitting anything
internal suspend fun <T> FlowCollector<T>.fetchSubscription() {

}
