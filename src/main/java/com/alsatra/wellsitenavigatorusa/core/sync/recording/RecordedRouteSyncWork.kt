package com.alsatra.wellsitenavigatorusa.core.sync.recording

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf

/**
 * Enqueues the upload of one recorded route ([SyncRecordedRouteWorker], input "routeId"), tagged
 * "SyncRecordedRouteWorker-<routeId>" so that a failed run can be found and re-enqueued.
 */
fun Context.enqueueRecordedRouteSync(routeId: String) {
    val work = OneTimeWorkRequestBuilder<SyncRecordedRouteWorker>()
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .addTag("SyncRecordedRouteWorker-$routeId")
        .setInputData(workDataOf("routeId" to routeId))
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .build()
    // A newer upload of the same route replaces one that has not run yet.
    WorkManager.getInstance(this)
        .enqueueUniqueWork("SyncRecordedRouteWorker-$routeId", ExistingWorkPolicy.REPLACE, work)
}
