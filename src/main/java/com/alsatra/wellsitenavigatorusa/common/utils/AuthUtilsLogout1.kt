/*
 * Clears local route recordings and downloaded route tiles during logout, taking the repository
 * and dispatcher from the application's Hilt entry point. Recordings are cleared first, then the
 * tile download service is stopped, then the tile downloads are removed.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.app.Application
import android.content.Intent
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteTileCacheDownloadService
import com.alsatra.wellsitenavigatorusa.core.domain.route.ClearLocalRouteRecordingsUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToRepository
import com.alsatra.wellsitenavigatorusa.common.activities.ActivityHook
import dagger.hilt.android.EntryPointAccessors as ParcelReader

internal suspend fun logoutRouteAndTiles(application: Application) {
    try {
        // The cast throws ClassCastException unless the application is a WellsiteApplication, and
        // the catch below absorbs it.
        val applicationContext = (application as WellsiteApplication).applicationContext
        val entryPoint = ParcelReader.fromApplication(applicationContext, ActivityHook::class.java)
        val component = entryPoint as ApplicationComponentImpl
        val dradeToRepository = component.dradeToRepositoryProvider.get() as DradeToRepository
        val dispatcherProvider = ApplicationComponentImpl.dispatcherProvider()
        ClearLocalRouteRecordingsUseCase(dradeToRepository, dispatcherProvider)()
        // Stop any running tile cache download before the tile downloads are cleared
        val context = applicationContext
        context.stopService(Intent(context, RouteTileCacheDownloadService::class.java))
        component.clearRouteTileDownloadsOnLogoutUseCase()()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
