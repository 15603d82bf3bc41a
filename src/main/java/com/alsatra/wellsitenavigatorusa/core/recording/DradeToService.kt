/*
 * Runs route recording as a foreground service. On creation it takes its notification source and
 * route recorder from the Hilt service component. On each start command it shows the recording
 * notification and starts one coroutine that reads commands from the shared RecordingActions
 * channel. Each command goes to a new DradeToCommandCollector built around this service. A stop
 * command also clears the shared intent and stops the service, whose onDestroy cancels the scope
 * that runs the reader.
 */
package com.alsatra.wellsitenavigatorusa.core.recording

import android.app.Notification
import android.content.Intent
import android.os.IBinder
import com.alsatra.wellsitenavigatorusa.common.application.ServiceComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.util.holder.AppResult.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.service.ScopedService
import notification.CreateRouteRecordingNotificationUseCase

class DradeToService: ScopedService(), GeneratedComponentManager<Any> {
    companion object {
        /**
         * Shared with RecordingController, which sets it before starting the service and passes it
         * to stopService; it is cleared here after a stop command.
         */
        var serviceIntent: Intent? = null
    }

    /**
     * Volatile lets the unsynchronized first null check in generatedComponent see a manager that
     * another thread has published.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentManagerLock = Any()
    private var initialized = false
    private lateinit var dradeToNotificationUseCase: CreateRouteRecordingNotificationUseCase
    internal lateinit var routeRecorder: RouteRecorder
    private var onResumeJob: Job = Job()
    private lateinit var recordingActions: RecordingActions

    // Lazily creates the component manager, guarded by double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreate() {
        // The flag keeps the dependencies from being looked up and assigned again if onCreate runs
        // twice on the same instance; the lateinit fields must be set here before onStartCommand
        // reads them.
        if (!initialized) {
            initialized = true
            val serviceComponent =
                (generatedComponent() as ServiceComponent).appModule
            val localNotification = serviceComponent.localNotificationRepository()
            dradeToNotificationUseCase = CreateRouteRecordingNotificationUseCase(
                localNotification
            )
            routeRecorder = serviceComponent.routeRecorderProvider.get() as RouteRecorder
            recordingActions = RecordingActions
        }
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // If building the notification does not succeed, the service neither enters the foreground
        // nor starts reading commands for this start request.
        when (val notification = dradeToNotificationUseCase.execute()) {
            is Success<*> -> {
                startForeground(
                    100,
                    notification.value
                )
                // Every startForegroundService call reaches here again, and cancelling the
                // previous reader keeps a single collector on the channel, since receiveAsFlow
                // hands each command to only one collector.
                onResumeJob.cancel()
                onResumeJob = scope.launch {
                    recordingActions.eventChannel.receiveAsFlow()
                        .collect { action ->
                            when (action) {
                                RecordingStopCommand -> {
                                    DradeToCommandCollector(this@DradeToService).emit(action)
                                    // The collector gets the stop command before stopSelf, whose
                                    // onDestroy cancels the scope and this reader with it.
                                    serviceIntent = null
                                    stopSelf()
                                }

                                RecordingStartCommand -> {
                                    DradeToCommandCollector(this@DradeToService).emit(action)
                                }

                                RecordingPauseCommand -> {
                                    DradeToCommandCollector(this@DradeToService).emit(action)
                                }

                                RecordingResumeAction -> {
                                    DradeToCommandCollector(this@DradeToService).emit(action)
                                }
                            }
                        }
                }
            }

            else -> {}
        }
        return super.onStartCommand(
            intent,
            flags,
            startId
        )
    }
}
