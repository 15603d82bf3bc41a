/*
 * WorkManager worker factory: each create builds a new RouteCacheAndTileUpdateWorker from the
 * given context and parameters plus the tracker instance from AnalyticsTracker's companion.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

import android.content.Context;

import analytics.tracking.AnalyticsTracker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteCacheAndTileUpdateWorker;

public final class RouteCacheWorkerFactory implements WorkerAssistedFactory
{
  @Override
  public final ListenableWorker create(Context context, WorkerParameters workerParameters)
  {
    return new RouteCacheAndTileUpdateWorker(context, workerParameters, AnalyticsTracker.Companion.getInstance());
  }
}
