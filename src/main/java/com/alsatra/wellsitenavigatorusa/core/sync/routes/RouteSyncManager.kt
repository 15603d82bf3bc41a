package com.alsatra.wellsitenavigatorusa.core.sync.routes

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.cache.RemoteConfigProvider
import logging.AppLog as AppLogger
import java.util.UUID

class RouteSyncManager(
	private val context: Context,
	private val remoteConfigProvider: RemoteConfigProvider,
	private val logger: AppLogger
) : RoutesSync {

	override fun enqueueRouteCache(routeId: Int) {
		// Name-based id, so a new request for the same route replaces the pending one
		val name = UUID.nameUUIDFromBytes(routeId.toString().toByteArray())
		// When expedited quota is used up, the request runs as normal work. It runs only while a
		// network is connected.
		val work: OneTimeWorkRequest = OneTimeWorkRequestBuilder<CacheRouteWithIdWorker>()
			.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
			.setId(name)
			.setInputData(workDataOf(CacheRouteWithIdWorker.KEY_ROUTE_ID to routeId))
			.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
			.build()
		logger.logInfo(CacheRouteWithIdWorker.TAG, "cache: workRequest: $work")

		// REPLACE cancels any pending or running request with the same unique name before
		// enqueuing this one.
		WorkManager.getInstance(context)
			.enqueueUniqueWork("${CacheRouteWithIdWorker.TAG}-$name", ExistingWorkPolicy.REPLACE, work)
	}
}
