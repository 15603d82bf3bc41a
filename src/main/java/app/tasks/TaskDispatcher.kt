/*
 * Runs one of many unrelated deferred jobs, picked by the integer selector fixed at construction.
 * Each branch casts target, arg1 and arg2 to the types it needs. A caller builds the dispatcher
 * with a selector and matching arguments and hands it to whatever runs Runnables. A selector whose
 * arguments do not match its branch fails with ClassCastException only when run() executes, not at
 * construction. Selectors 0 to 27 have their own branches, and every other value falls into the
 * last branch, which delivers a response.
 */
package app.tasks

import analytics.AnalyticsBridge
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.B0_2
import androidx.fragment.app.D0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.I0
import androidx.fragment.app.w0_2
import androidx.work.impl.model.j_2
import androidx.work.x_2
import com.appsflyer.internal.AFa1tSDK
import com.appsflyer.internal.AFd1uSDK
import com.appsflyer.internal.AFi1aSDK
import com.appsflyer.internal.AFj1sSDK
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.Timestamp
import com.google.firebase.crashlytics.internal.common.o_2
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.local.QueryPurpose
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.remoteconfig.h_2
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleMonitoringState
import com.onesignal.core.internal.application.impl.ApplicationService
import com.revenuecat.purchases.`PurchasesOrchestrator$Companion$canMakePayments$2$1`
import com.revenuecat.purchases.google.attribution.GoogleDeviceIdentifiersFetcher
import com.revenuecat.purchases.interfaces.Callback
import crashlytics.session.EventMetadata
import emoji.FontMetadataLoader
import emoji.LoaderCallback
import emoji.MetadataLoader
import fonts.FontProviders
import inject.ValueProvider
import io.sentry.SentryLevel
import io.sentry.a2_2
import io.sentry.android.core.B_2
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.b1
import io.sentry.f1_2
import io.sentry.k2_2
import io.sentry.m2_2
import io.sentry.ndk.NativeScope
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import metrics.GaugeSample
import metrics.MetricBuilder
import metrics.NetworkRequestSample
import metrics.SessionMessage
import metrics.TraceSample
import model.DocumentWrite
import org.json.JSONObject
import report.ReportWriter
import shared.AttributeStore
import shared.RemoteNotificationSource
import state.ChoiceTracker
import state.TraceContext
import store.AllocationResult
import store.LocalWriteOperation
import store.LocalWriteResult
import store.QueryStore
import store.TargetCache
import store.TargetRecord
import support.ConfigSnapshot
import support.TargetIdSequence
import transport.MetricTransport
import util.WorkIds

/**
 * The four fields are untyped so one class can carry every job. Their meaning depends entirely on
 * selector: selector 10 never reads target, and selector 27 accepts a null arg1.
 */
class TaskDispatcher(val target: Any?, val selector: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        when (selector) {
            // Selectors 0, 5, 10, 13, 14, 15, 21, 22, 23 and 26 only unpack the fields and forward
            // them to a static helper, so their behaviour is defined by that helper.
            0 -> SessionManager.a(
                target as SessionManager,
                arg1 as Context,
                arg2 as PerfSession
            )
            // Selectors 1 to 3 differ only in which setter fills the message. Each builds a fresh
            // SessionMessage and sets the sample from arg1. It then dispatches the builder, with
            // the process state from arg2, through the transport.
            1 -> {
                val transport = target as MetricTransport
                val builder: MetricBuilder = SessionMessage.newBuilder()
                // prepareWrite is called before the setter reads builder.instance, and the same
                // order holds in branches 2 and 3.
                builder.prepareWrite()
                SessionMessage.setGauge(builder.instance as SessionMessage, arg1 as GaugeSample)
                transport.dispatch(builder, arg2 as ApplicationProcessState)
            }
            2 -> {
                val transport = target as MetricTransport
                val builder: MetricBuilder = SessionMessage.newBuilder()
                builder.prepareWrite()
                SessionMessage.setNetworkRequest(builder.instance as SessionMessage, arg1 as NetworkRequestSample)
                transport.dispatch(builder, arg2 as ApplicationProcessState)
            }
            3 -> {
                val transport = target as MetricTransport
                val builder: MetricBuilder = SessionMessage.newBuilder()
                builder.prepareWrite()
                SessionMessage.setTrace(builder.instance as SessionMessage, arg1 as TraceSample)
                transport.dispatch(builder, arg2 as ApplicationProcessState)
            }
            4 -> {
                val remoteConfig = target as h_2
                val paramKey  = arg1 as String
                val response  = arg2 as ConfigSnapshot
                val settings: ChoiceTracker = remoteConfig.a
                // A null from the provider ends the job before choiceIds is touched, so the same
                // choice will be checked again on a later run.
                val analytics = (settings.analyticsProvider as ValueProvider).get() as AnalyticsBridge? ?: return

                val variantMap: JSONObject = response.personalizationMetadata
                // Both JSON sections must be non-empty. An empty personalization or values object
                // ends the job with no state change and no events.
                if (variantMap.length() < 1L) return

                val variantValues: JSONObject = response.configValues
                if (variantValues.length() < 1L) return

                // A parameter with no assignment object is ignored. So is one whose choiceId is
                // missing, which optString reports as empty.
                val assignment = variantMap.optJSONObject(paramKey) ?: return
                val newChoiceId = assignment.optString("choiceId")
                if (newChoiceId.isEmpty()) return

                val map = settings.choiceIds as MutableMap<String, String>
                // The read and the write of the stored id happen under one lock on the map, so two
                // runs of this branch for the same key cannot both see the old id. For example,
                // stored "a" and new "a" returns here, while new "b" stores "b" and then logs.
                synchronized(map) {
                    val currentChoiceId = (settings.choiceIds as MutableMap<String, String>)[paramKey]

                    if (newChoiceId == currentChoiceId) {
                        return
                    }
                    (settings.choiceIds as MutableMap<String, String>)[paramKey] = newChoiceId
                }

                // Logged only after the map update, so each distinct choice for a key is logged
                // once. armIndex falls back to -1 when absent, and arm_value is the config value
                // for the same key.
                analytics.logEvent(
                    "fp",
                    "personalization_assignment",
                    Bundle().apply {
                        putString("arm_key", paramKey)
                        putString("arm_value", variantValues.optString(paramKey))
                        putString(
                            "personalization_id",
                            assignment.optString("personalizationId")
                        )
                        putInt("arm_index", assignment.optInt("armIndex", -1))
                        putString("group", assignment.optString("group"))
                    }
                )

                // A second event carries only the new choice id, under the _fpid parameter.
                analytics.logEvent(
                    "fp",
                    "_fpc",
                    Bundle().apply {
                        putString(
                            "_fpid",
                            newChoiceId
                        )
                    }
                )
                return
            }
            5 -> GoogleDeviceIdentifiersFetcher.a(
                target as GoogleDeviceIdentifiersFetcher,
                arg1 as Application,
                arg2 as (Map<String, String>) -> Unit
            )
            // Finds a font provider for the context and gives its loader the executor from arg2
            // under the loader's lock. It then starts loading with a callback built from arg1 and
            // that same executor.
            6 -> {
                val `$emojiCompat` = target as RemoteNotificationSource
                val `$icon` = arg1 as com.bumptech.glide.c_2
                val executor = arg2 as ThreadPoolExecutor

                try {
                    // A device without a provider throws here, and the catch below routes that to
                    // the failure path.
                    val provider = FontProviders.findProvider(`$emojiCompat`.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val obj = provider.loader
                    // The loader must be a FontMetadataLoader. Any other type throws
                    // ClassCastException, which is caught below as well.
                    val fontLoader = (obj as MetadataLoader) as FontMetadataLoader
                    synchronized(fontLoader.lock) { fontLoader.executor = executor }
                    (provider.loader as MetadataLoader).load(LoaderCallback( `$icon`, executor))
                } catch (error: Throwable) {
                    // Any Throwable in the block, including one from load, is passed to D on arg1,
                    // and the executor is shut down.
                    `$icon`.D(error)
                    executor.shutdown()
                }
                return
            }
            // Allocates a new query target. The next id is stored in the AllocationResult, a
            // LISTEN TargetRecord is built with the current sequence number, and the record is
            // added to the target cache.
            7 -> {
                val store = target as QueryStore
                val targetIds: TargetIdSequence = store.targetIds
                val targetId = targetIds.nextId
                // Ids advance by 2, so this sequence only hands out ids of one parity. For
                // example, nextId 4 gives this target 4 and leaves 6 for the next call.
                targetIds.nextId = 2 + targetId
                val result = arg1 as AllocationResult
                result.targetId = targetId
                val sequenceNumber = store.persistence.referenceDelegate().currentSequenceNumber()
                val purpose = QueryPurpose.LISTEN
                val query = arg2 as com.google.firebase.firestore.core.A_2
                val record = TargetRecord(query, targetId, sequenceNumber, purpose)
                result.record = record
                val targetCache: TargetCache = store.targetCache
                targetCache.addTarget(record)
                // Both high-water marks only ever rise. A record with id 3 against a highest of 5
                // leaves 5, and the sequence number follows the same rule.
                val highestTargetId = targetCache.highestTargetId
                val recordTargetId = record.targetId
                if (recordTargetId > highestTargetId) {
                    targetCache.highestTargetId = recordTargetId
                }
                val highestSequenceNumber = targetCache.highestSequenceNumber
                val recordSequenceNumber = record.sequenceNumber
                if (recordSequenceNumber > highestSequenceNumber) {
                    targetCache.highestSequenceNumber = recordSequenceNumber
                }
                // The count is incremented and saved after addTarget and the mark updates, so the
                // saved metadata includes this target.
                targetCache.targetCount += 1L
                targetCache.save()
                return
            }
            // Ends the container's view transition for the view in arg1 before the controller is
            // passed on through c.a_4.c.
            8 -> {
                val container = target as ViewGroup
                val controller = arg2 as androidx.fragment.app.d_2
                container.endViewTransition(arg1 as View)
                controller.c.a_4.c(controller)
                return
            }
            // Picks the fragment being transitioned: on a pop it is the fragment from arg1,
            // otherwise the fragment from target.
            9 -> {
                val `$fragmentTransition` = arg2 as androidx.fragment.app.n_2
                val inFragment = (target as I0).c
                val outFragment = (arg1 as I0).c

                val isPop = `$fragmentTransition`.o
                val sharedElements = `$fragmentTransition`.n

                val transitionEffect: B0_2 = w0_2.a
                val transitioning: Fragment = if (isPop) outFragment else inFragment
                transitioning.enterTransitionCallback
            }

            10 -> D0_2.j(
                arg1 as View,
                arg2 as Rect
            )
            // Reads the observed future's result, then, under the processor's lock, updates the
            // processor and notifies every listener with the reschedule flag.
            11 -> {
                val processor = target as androidx.work.impl.f
                val `$futureToObserve` = arg1 as androidx.concurrent.futures.k_2
                val `$workRunId` = arg2 as androidx.work.impl.A_2
                // Starts as true, so an interrupted or failed future still reports that
                // rescheduling is needed.
                var isReschedulingNeeded = true
                try {
                    isReschedulingNeeded = `$futureToObserve`.b.get() as Boolean
                } catch (unused: InterruptedException) {
                } catch (unused: ExecutionException) {
                }

                synchronized(processor.k) {
                    val generationalId: j_2 = WorkIds.idOf(`$workRunId`.a)
                    val workSpecId = generationalId.a
                    // Identity comparison: b runs for the id only when c returns this exact run
                    // object. A different run registered under the same workSpecId is left alone.
                    if (processor.c(workSpecId) === `$workRunId`) {
                        processor.b(workSpecId)
                    }

                    x_2.e().a(
                        androidx.work.impl.f.l,
                        (androidx.work.impl.f::class.java).getSimpleName()
                            .toString() + " " + workSpecId + " executed; reschedule = " + isReschedulingNeeded
                    )

                    // Listeners are called while the lock is still held, in list order, each with
                    // the generational id and the flag.
                    for (listener in (processor.j as ArrayList<androidx.work.impl.b_2>)) {
                        listener.c(generationalId, isReschedulingNeeded)
                    }
                }
                return
            }

            // Passes the work spec and future from arg1 and arg2 to h on target's b.
            12 -> {
                val `$workSpec` = arg1 as androidx.work.impl.k_2
                val `$future` = arg2 as com.google.common.reflect.x_2
                ((target as androidx.work.impl.model.c_2).b as androidx.work.impl.f).h(`$workSpec`, `$future`)
                return
            }

            13 -> AFa1tSDK.b(
                target as AFa1tSDK,
                arg1 as Context,
                arg2 as Intent
            )
            14 -> AFd1uSDK.a(
                target as AFd1uSDK,
                arg1 as Throwable,
                arg2 as String
            )
            15 -> AFj1sSDK.d(
                target as AFj1sSDK,
                arg1 as AFi1aSDK,
                arg2 as Runnable
            )
            // Sets a custom attribute from arg1 and arg2 on the attribute store.
            16 -> {
                val key = arg1 as String
                val value = arg2 as String

                val crw = (target as o_2).g

                try {
                    (crw.d.d as AttributeStore).setAttribute(
                        key,
                        value
                    )
                } catch (e: IllegalArgumentException) {
                    val context: Context? = crw.a
                    // An IllegalArgumentException is rethrown only when the app's info has
                    // FLAG_DEBUGGABLE set. A null context counts as not debuggable, so the message
                    // goes to B_2.d and run returns normally.
                    if (context != null &&
                        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                    ) {
                        throw e
                    }
                    B_2.d("FirebaseCrashlytics",
                        "Attempting to set custom attribute with null key, ignoring.",
                        null)
                }
                return
            }
            // Records a non-fatal exception from arg1 against the calling thread, with the current
            // time in seconds.
            17 -> {
                val `$throwable` = arg1 as Throwable
                val crashlyticsCore = (target as o_2).g
                val thread = Thread.currentThread()

                val now = System.currentTimeMillis()

                val crashHandler = crashlyticsCore.n
                // When n is set and its e flag reads true, the event is dropped silently.
                if (crashHandler != null && crashHandler.e.get()) {
                    return
                } else {
                    // Integer division truncates milliseconds to whole seconds, for example
                    // 12345678 ms becomes 12345 s.
                    val epochSeconds = now / 1000L

                    // With no open session nothing is persisted; only the warning text is passed
                    // to B_2.r.
                    val existingSessionId = crashlyticsCore.e()
                    if (existingSessionId == null) {
                        B_2.r(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val `$detailMap` = arg2 as Map<String, String>
                        val data = EventMetadata(
                            existingSessionId,
                            epochSeconds,
                            `$detailMap`
                        )

                        val writer: ReportWriter = crashlyticsCore.m
                        run {
                            val msg = "Persisting non-fatal event for session ".plus(existingSessionId)
                            // Level 2 is Log.VERBOSE, so the line is written only when verbose
                            // logging is enabled for this tag.
                            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                                Log.v(
                                    "FirebaseCrashlytics",
                                    msg,
                                    null
                                )
                            }
                        }

                        // Persisted with the type "error", the metadata built from arg2's detail
                        // map, and false as the last flag.
                        writer.persistEvent(
                            `$throwable`,
                            thread,
                            "error",
                            data,
                            false
                        )
                    }
                }
                return
            }

            18 -> {
                val asyncListener = target as com.google.firebase.firestore.core.b_2
                val `$newResult` = arg1
                val `$forcedException` = arg2 as FirebaseFirestoreException
                // The result and exception are delivered only while c on the listener is false;
                // otherwise they are dropped.
                if (!asyncListener.c) {
                    asyncListener.b.a(`$newResult`, `$forcedException`)
                }
                return
            }
            // Writes the mutations in arg1 locally and registers arg2 for later completion.
            19 -> {
                val client = target as com.google.firebase.firestore.core.m_2
                val firestore = client.f_2

                firestore.a("writeMutations")
                val localStore: QueryStore = firestore.a
                val timestamp = Timestamp.now()
                // The document keys go into a set, so several mutations to one document add its
                // key once.
                val keys = HashSet<Any?>()
                val mutations = arg1 as List<DocumentWrite>
                for (mutation in mutations) {
                    keys.add(mutation.key)
                }
                val operation = LocalWriteOperation(localStore, keys, mutations, timestamp)
                // All mutations are written in a single persistence transaction, which returns the
                // batch id and the resulting changes.
                val result = localStore.persistence.runTransaction("Locally write mutations", operation) as LocalWriteResult
                val batchId = result.batchId
                val pending = firestore.i as HashMap<Any?, MutableMap<Int, TaskCompletionSource<*>>?>
                var callbacks = pending[firestore.l]
                // The inner map for l is created the first time a write is registered under it.
                if (callbacks == null) {
                    callbacks = HashMap()
                    pending[firestore.l] = callbacks
                }
                // The completion source is stored under the batch id, and a repeated id would
                // replace the earlier source. The changes are then passed to b before b.b() is
                // called.
                callbacks[batchId] = arg2 as TaskCompletionSource<*>
                firestore.b(result.changes, null)
                firestore.b.b()
                return
            }

            20 -> {
                val intent = arg1 as Intent
                val tcs = arg2 as TaskCompletionSource<Void>

                try{
                    (target as com.google.firebase.messaging.g).handleIntent(intent)
                }finally {
                    // setResult is in a finally block, so the task completes with null even when
                    // handleIntent throws. The exception still propagates out of run.
                    tcs.setResult(null)
                }
                return
            }

            21 -> LifecycleMonitorAndroid.a(
                target as Map.Entry<*, *>,
                arg1 as LifecycleMonitoringState,
                arg2 as String
            )

            22 -> {
                val service = arg2 as ApplicationService
                ApplicationService.a(
                    target as ApplicationService,
                    arg1 as Runnable,
                    service
                )
            }

            23 -> {
                val callback = arg2 as Callback<Boolean>
                `PurchasesOrchestrator$Companion$canMakePayments$2$1`.b(
                    target as com.android.billingclient.api.c_2,
                    arg1 as AtomicBoolean,
                    callback
                )
                return
            }

            24 -> {
                val nativeBridge = (target as io.sentry.android.ndk.b_2).b
                // Passes the tag key and value from arg1 and arg2 directly to the native scope.
                NativeScope.nativeSetTag(arg1 as String, arg2 as String)
            }

            25 -> {
                // Runs the wrapped task and turns any Throwable into an ERROR log naming the task
                // from arg2, so a failure never escapes run.
                val `$task` = target as Runnable
                try {
                    `$task`.run()
                } catch (e: Throwable) {
                    (arg1 as a2_2).logger.d(
                        SentryLevel.ERROR,
                        "Failed to execute task " + (arg2 as String),
                        e
                    )
                }
                return
            }
            26 -> {
                val `$replaySnapshot` = arg1 as b1
                val replay = arg2 as io.sentry.android.replay.f
                PersistableLinkedList.a(target as PersistableLinkedList, `$replaySnapshot`, replay)
                return
            }
            27 -> {
                val observer = target as io.sentry.cache.f
                val `$file`    = arg1 as k2_2?

                if (`$file` == null) {
                    // When arg1 is null, a new k2_2 is built from the trace and span ids in arg2's
                    // context, with "default" and i set to "auto". Either way the result is passed
                    // to f under the name trace.json.
                    val traceContext: TraceContext = (arg2 as f1_2).r
                    val traceId    = traceContext.traceId as io.sentry.protocol.s_2
                    val spanId     = traceContext.spanId as m2_2

                    val profileFile = k2_2(
                        traceId,
                        spanId,
                        "default",
                        null
                    ).apply { i = "auto" }

                    observer.f(profileFile, "trace.json")
                } else {
                    observer.f(`$file`, "trace.json")
                }

                return
            }

            else -> {

                // Any selector not handled above lands here. Cancellation is checked when this
                // runs: a cancelled call reports IOException("Canceled") through onFailure,
                // otherwise the response in arg2 goes to onResponse.
                val call = (target as io.sentry.config.d_2).b as retrofit2.n_2<Any?>
                val canceled = call.b.isCanceled
                val listener = arg1 as retrofit2.Callback<Any?>
                if (canceled) {
                    listener.onFailure(call, IOException("Canceled") as Throwable)
                } else {
                    listener.onResponse(call, arg2 as retrofit2.Response<Any?>)
                }
            }
        }
    }
}
