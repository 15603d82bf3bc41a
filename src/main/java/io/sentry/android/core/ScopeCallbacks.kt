/*
 * Wraps a target object and an integer kind, and reads target through the cast that fits the
 * method called. g switches on kind: some branches schedule a ScopeTask or f on the scope, some
 * copy the session start date into a flag or counter, and the others move a value from a replay
 * object into the scope. c either returns a serializer or opens a breadcrumbs queue file under the
 * scope cache directory, with one retry. run, create, b and a ignore kind.
 */
package io.sentry.android.core

import actions.ScopeAction
import app.gesture.ComponentContainer

import com.google.firebase.crashlytics.internal.common.i_2
import com.mapbox.bindgen.Expected
import com.mapbox.navigation.ui.tripprogress.model.TripOverviewValue
import com.mapbox.navigation.ui.tripprogress.view.MapboxTripProgressView

import components.InstanceFactory

import events.Event
import events.EventHandler

import io.sentry.SentryLevel
import io.sentry.android.navigation.SentryNavigationListener
import io.sentry.c1_2
import io.sentry.g1_2

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.KProperty

import tasks.ScopeTask
import tasks.TaskTarget

/**
 * target has no fixed type; a cast that does not fit the method and kind in use throws
 * ClassCastException.
 */
class ScopeCallbacks(
    val target: Any?,
    val kind: Int,
) : g1_2,
    io.sentry.util.c_2,
    c1_2,
    EventHandler,
    Expected.Action<Any?>,
    InstanceFactory {
    override fun g(scope: io.sentry.Q_2) {
        when (kind) {
            5 -> {
                scope.o((target as io.sentry.android.replay.capture.g).h())
            }

            4 -> {
                scope.G(ScopeTask(9, target as SentryNavigationListener, scope))
            }

            3 -> {
                scope.G(f(scope, target as io.sentry.c0_2))
            }

            2 -> {
                val gestureListener = target as io.sentry.android.core.internal.gestures.e_2
                scope.G(ScopeTask(8, gestureListener, scope))
            }

            // Sets the flag only when the scope has a session whose a is non-null; the cloned date
            // itself is discarded.
            1 -> {
                scope
                    .session
                    ?.a
                    ?.let { it.clone() as Date }
                    ?.let { (target as AtomicBoolean).set(true) }
            }

            0 -> {
                val setMapLoadingAction = target as M_2
                val startTime = setMapLoadingAction.a
                // Writes only while the counter is still 0, so the first session start seen wins:
                // a start of 1000 ms is stored, and later calls skip because the counter is
                // non-zero.
                if (startTime.get() == 0L) {
                    scope
                        .session
                        ?.a
                        ?.let { it.clone() as Date }
                        ?.let { sessionStartDate ->
                            startTime.set(sessionStartDate.time)
                        }
                }
            }

            else -> {
                // Every kind not listed above, including 9, lands here.
                val copy = target as io.sentry.android.replay.capture.o_2
                scope.o(copy.h())
                val screen = scope.v()
                val property: KProperty<*> = io.sentry.android.replay.capture.d_2.q[2]
                // Keeps the text after the last dot, or the whole string if there is no dot, so
                // "com.app.MainActivity" becomes "MainActivity"; a null screen stays null.
                copy.l.setValue(copy, property, screen?.substringAfterLast('.', screen))
            }
        }
    }

    override fun run(i: Any?) {
        val tripProgressView = target as MapboxTripProgressView

        // The cast throws if i is not a TripOverviewValue.
        MapboxTripProgressView.b(tripProgressView, i as TripOverviewValue)
    }

    /**
     * Returns the prebuilt target unchanged, ignoring the container.
     */
    override fun create(cb: ComponentContainer?): Any? = target

    override fun b(cb: ScopeAction?) {
        target.let {
            it as io.sentry.Q_2
            it.s(ScopeAction(6))
        }
    }

    override fun a(cb: Event?) {
        (target as i_2).b as TaskTarget
    }

    override fun c(): Any =
        when (kind) {
            7 -> target.let { it as io.sentry.cache.b_2 }.a.serializer
            else -> {
                val cache = target as io.sentry.cache.f
                val value = cache.a
                // When a_2.b returns null for the ".scope-cache" subfolder, the method logs at
                // INFO and returns b_2 built with no arguments instead of a file-backed queue.
                val cacheDir =
                    io.sentry.cache.a_2.b(
                        value,
                        ".scope-cache",
                    ) ?: run {
                        value.logger.f(
                            SentryLevel.INFO,
                            "Cache dir is not set, cannot store in scope cache",
                        )
                        return io.sentry.cache.tape
                            .b_2()
                    }
                val breadcrumbsFileName = "breadcrumbs.json"
                val breadcrumbsFile = File(cacheDir, breadcrumbsFileName)
                val tapeFile =
                    try {
                        val maxBreadcrumbs = value.maxBreadcrumbs
                        val file: RandomAccessFile = io.sentry.cache.tape.h_2.e(breadcrumbsFile)
                        // If the queue constructor throws, the file handle is closed before the
                        // error is rethrown, so the handle is not left open.
                        try {
                            io.sentry.cache.tape.h_2(breadcrumbsFile, file, maxBreadcrumbs)
                        } catch (e: Throwable) {
                            file.close()
                            throw e
                        }
                    } catch (e: IOException) {
                        // the queue file could not be opened, start over with a fresh one
                        try {
                            // A second IOException is logged at ERROR and leads to the same
                            // no-argument b_2 fallback; other Throwables propagate.
                            breadcrumbsFile.delete()
                            val maxBreadcrumbs = value.maxBreadcrumbs
                            val file: RandomAccessFile = io.sentry.cache.tape.h_2.e(breadcrumbsFile)
                            try {
                                io.sentry.cache.tape.h_2(breadcrumbsFile, file, maxBreadcrumbs)
                            } catch (e1: Throwable) {
                                file.close()
                                throw e1
                            }
                        } catch (e1: IOException) {
                            value.logger.d(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e1)
                            return io.sentry.cache.tape
                                .b_2()
                        }
                    }
                val caller =
                    i_2(
                        cache,
                        24,
                    )
                // The opened queue file is wrapped together with i_2(cache, 24).
                io.sentry.cache.tape.d_2(tapeFile, caller)
            }
        }
}
