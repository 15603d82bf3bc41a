package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import kotlinx.coroutines.CoroutineScope

// Handles queued actions one by one until the channel is closed.
internal suspend fun CoroutineScope.processActions(controller: WellsiteMapsController) {
    // Each action is awaited before the next is read, so one slow handler delays every queued
    // action.
    for (action in controller.actions) { controller.handleAction(action) }
}
