/*
 * Schedules a one-time WorkManager job that runs CacheRouteWithStopsWorker for a list of
 * navigation stops, passes the stops as JSON input and requires a network connection. Both the
 * job's unique name and its id are derived from the stops. Scheduling the same list again
 * therefore replaces the earlier job instead of adding another.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.workDataOf
import com.alsatra.wellsitenavigatorusa.core.sync.routes.CacheRouteWithStopsWorker
import com.alsatra.wellsitenavigatorusa.core.sync.routes.ChatRouteCacheManager
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.route.model.NavigationStop

internal class RouteCacheScheduler(
    private val chatRouteCacheManager: ChatRouteCacheManager,
) {
    fun enqueueRouteCache(stops: ArrayList<NavigationStop>) {
        // This is a name-based UUID over the stops' toString values joined by commas. Equal lists
        // in the same order give the same name, while reordering the stops gives a different one.
        val uniqueWorkName =
            UUID.nameUUIDFromBytes(stops.joinToString(",") { it.toString() }.toByteArray()).toString()
        // WorkManager caps the size of input Data, so a very long stop list can make this call
        // throw.
        val inputData =
            workDataOf("stops" to Json.encodeToString(ListSerializer(NavigationStop.serializer()), stops))
        // The job asks for expedited execution but falls back to ordinary work when the app's
        // expedited quota is used up.
        val request =
            OneTimeWorkRequestBuilder<CacheRouteWithStopsWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setId(UUID.nameUUIDFromBytes(stops.joinToString(",") { it.toString() }.toByteArray()))
                .setInputData(inputData)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).build()

        // REPLACE cancels any pending or running job with the same name before this one is
        // enqueued.
        androidx.work.WorkManager
            .getInstance(chatRouteCacheManager.routeSyncManager.context)
            .enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.REPLACE,
                request,
            )
    }
}
