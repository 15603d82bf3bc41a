/*
 * Stamps refreshSignal with the current time in milliseconds, then emits CompanyFilterChanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal suspend fun RouteListViewModel.onCompanyFilterChanged1() {
    refreshSignal.value = System.currentTimeMillis()
    sendEffect(CompanyFilterChanged)
}
