package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.ServiceComponent
import com.alsatra.wellsitenavigatorusa.core.domain.tile.DownloadTilesForRouteUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.sync.recording.LocalNotificationRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Foreground service that downloads the map tiles of the queued routes, one route after another,
 * until the download queue is empty. [RouteDataSyncUseCase] starts it with a [RouteDownloadAction]
 * under [EXTRA_ACTION].
 */
class RouteTileCacheDownloadService : RouteTileCacheDownloadServiceBase() {
    lateinit var logger: AppLog
    lateinit var downloadTilesForRouteUseCase: DownloadTilesForRouteUseCase
    lateinit var tileRepository: TileRepositoryImpl
    lateinit var notificationRepository: WellSiteLocalNotificationRepository

    /** The download message shown in the notification while a route downloads. */
    val analytics = MutableStateFlow<String?>(null)

    /** Keeps the notification in step with [analytics] during one route's download. */
    var job: Job? = null

    /** Routes whose download has finished since the service started. */
    var completedCount = 0

    private var queueJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.getStringExtra(EXTRA_ACTION)
            ?.let { name -> RouteDownloadAction.entries.firstOrNull { it.name == name } }
        // A service started with startForegroundService must enter the foreground, whatever the
        // action.
        startInForeground(null)
        when (action) {
            RouteDownloadAction.START_QUEUE_PROCESSING -> {
                isRunning = true
                // A second start while the queue is being worked through changes nothing: the
                // running loop picks up newly queued routes.
                if (queueJob?.isActive != true) {
                    queueJob = scope.launch(block = RouteTileCacheDownloadServiceStartDownloadProcessing(this))
                }
            }
            RouteDownloadAction.STOP, null -> stopSelf()
        }
        return START_NOT_STICKY
    }

    /**
     * Downloads the next route of the queue (downloading, then paused, then queued ones) until
     * none is left, then stops the service.
     */
    suspend fun processDownloadQueue() {
        while (true) {
            val next = tileRepository.getNextInRouteTileDownloadQueue() ?: break
            processNextInQueue(next.routeId)
        }
        logger.logInfo(TAG, "processDownloadQueue: Queue is empty after $completedCount downloads")
        stopSelf()
    }

    private suspend fun processNextInQueue(routeId: String) {
        val service = Ref.ObjectRef<RouteTileCacheDownloadService>().apply { element = this@RouteTileCacheDownloadService }
        analytics.value = null
        job = scope.launch { analytics.collect { message -> startInForeground(message) } }
        // Numeric ids are saved routes, any other id a dynamic route.
        RouteTileCacheDownloadServiceProcessNextInQueue(service, routeId, routeId.toLongOrNull() != null).invoke(scope)
    }

    private fun startInForeground(message: String?) {
        notificationRepository.createNotificationChannel()
        val notification = NotificationCompat.Builder(this, LocalNotificationRepositoryImpl.SYNC_CHANNEL_ID)
            .setSmallIcon(R.drawable.logo_gnw)
            .setContentTitle(getString(R.string.pop_up_download_title))
            .setContentText(message ?: getString(R.string.pop_up_download_description))
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
    }

    companion object {
        private const val TAG = "RouteTileCacheDownloadService"
        private const val NOTIFICATION_ID = 104
        const val EXTRA_ACTION = "extra_action"

        /** True while the service works through the queue; the background download worker skips then. */
        @Volatile
        var isRunning = false
    }
}

/** Members injection of [RouteTileCacheDownloadService] from the service component's graph. */
fun ServiceComponent.injectRouteTileCacheDownloadService(service: RouteTileCacheDownloadService) {
    service.logger = AppLog
    service.downloadTilesForRouteUseCase = appModule.downloadTilesForRouteUseCase()
    service.tileRepository = appModule.tileRepositoryProvider.get() as TileRepositoryImpl
    service.notificationRepository = LocalNotificationRepositoryImpl(
        service,
        AppLog,
        appModule.remoteConfigProviderProvider.get() as RemoteConfigProvider
    )
}
