package com.alsatra.wellsitenavigatorusa.common.application;

import android.content.Context;

import analytics.tracking.AnalyticsTracker;

import androidx.work.WorkerParameters;

import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteCacheAndTileUpdateWorker;

/**
 * Builds the route cache and tile update worker, passing in the shared analytics tracker.
 */
public final class RouteCacheWorkerFactory implements c1.b_2
{
  @Override
  public final androidx.work.w_2 a(Context context, WorkerParameters workerParameters)
  {
    // A new worker is made on every call, as WorkManager expects.
    return new RouteCacheAndTileUpdateWorker(context, workerParameters, AnalyticsTracker.instance);
  }
}
