package com.alsatra.wellsitenavigatorusa.core.sync.routes

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import logging.AppLog as AppLogger
import java.util.UUID
import java.util.concurrent.TimeUnit

class RouteSyncManager(
	val context: Context,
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

	/** Caches a newly created route in the background, as a navigated route's cache is. */
	fun syncRoute(routeId: Int) = enqueueRouteCache(routeId)

	/**
	 * Drops the route's pending cache work, so a cache request queued before this navigation
	 * (for an earlier or rerouted version) does not overwrite the navigation just fetched.
	 */
	fun clearRerouteState(routeId: Int) {
		val name = UUID.nameUUIDFromBytes(routeId.toString().toByteArray())
		logger.logInfo(CacheRouteWithIdWorker.TAG, "clearRerouteState: routeId: $routeId")
		WorkManager.getInstance(context).cancelUniqueWork("${CacheRouteWithIdWorker.TAG}-$name")
	}

	/**
	 * Periodic expiry and size-limit invalidation of the routes cache, every
	 * cache_invalidation_worker_interval_hours; an already scheduled run takes the new interval.
	 */
	fun createCacheInvalidationWorker() {
		val hours = remoteConfigProvider.readLong(RemoteConfigKey.CACHE_INVALIDATION_WORKER_INTERVAL_HOURS)
		val work = PeriodicWorkRequestBuilder<RoutesCacheInvalidationWorker>(hours, TimeUnit.HOURS).build()
		logger.logInfo("RoutesCacheInvalidationWorker", "schedule: every $hours h")
		WorkManager.getInstance(context)
			.enqueueUniquePeriodicWork("RoutesCacheInvalidationWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
	}
}
