/*
 * Collects the controller's back-stack entries into ScreenNameTagger until the calling coroutine
 * is cancelled.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.navigation.NavHostController

internal suspend inline fun NavHostController.collectScreenNames() =
    this.currentBackStackEntryFlow.collect(ScreenNameTagger)
