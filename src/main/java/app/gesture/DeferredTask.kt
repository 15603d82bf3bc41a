package app.gesture

import android.app.Activity
import android.content.Context
import app.di.ServiceContainer
import app.lifecycle.ClassPresence
import app.transport.TransportNotifier
import io.sentry.android.core.M_2
import io.sentry.transport.n_2
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Задача таймера, действие которой выбирается по [kind].
 */
 class DeferredTask 
    ( val target: Any?
    , val kind: Int
    ) : TimerTask()
{

    // Runs on the Timer thread. kind sets the type target must have, and only kind 0 catches a
    // wrong cast.
    override fun run()
    {
        when( kind )
        {
            0 -> // Проверка смены ориентации экрана
            {
                try
                {
                    // The orientation check runs only when an activity is current and
                    // AppConfig.sendOnExit is false.
                    val currentActivity: Context? = ClassPresence.currentActivity( ) as Activity?

                    if( !AppConfig.sendOnExit && currentActivity != null )
                    {
                        val orientation = currentActivity.resources.configuration.orientation

                        // Creates the shared container on first use.
                        if( ServiceContainer.instance == null )
                        {
                            ServiceContainer.instance = ServiceContainer( )
                        }

                        val instance = ServiceContainer.instance!!

                        val bridgeCache = instance.bridgeCache

                        val lastSavedOrientation = bridgeCache.orientation

                        // The overlay moves only when orientation differs from the saved value and
                        // saving is not locked. The new value is stored first, so a repeat run
                        // with the same orientation does nothing.
                        if (lastSavedOrientation != orientation && ! bridgeCache.orientationLocked )
                        {
                            bridgeCache.orientation = orientation

                            (target as OverlayController)
                                .overlay
                                .moveTo( 0f, 0f, 10 )
                        }
                    }
                }
                catch (e: Exception)
                {
                    // Any failure, including a target that is not an OverlayController, is printed
                    // and dropped, so the task ends normally.
                    e.printStackTrace( )
                }
            }

            1 -> // Завершение сессии Sentry, остановка записи повтора и профилировщика
            {
                val watcher = target as M_2
                val hub = watcher.f
                // hub.m() runs only when watcher.g is set. Replay and profiler are stopped either
                // way.
                if( watcher.g )
                {
                    hub.m( )
                }
                hub.options.replayController.stop()
                hub.options.continuousProfiler.a( false )
            }

            else -> // Оповещение слушателей транспорта
            {
                val processor1 = target as TransportNotifier

                // Each listener receives the notifier itself.
                for
                (
                    transport in processor1.listeners as CopyOnWriteArrayList<n_2>
                )
                {
                    transport.h( processor1 )
                }
            }
        }
    }
}
