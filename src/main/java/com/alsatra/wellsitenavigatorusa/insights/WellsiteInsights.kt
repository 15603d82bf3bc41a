/*
 * Sends app analytics events to the insights dashboard and tags each one with the current user and
 * company. User data can be set from saved preferences at startup, from preference changes, or
 * through initialise or tryAutoInitialize. Until it is set, incoming events wait in a queue, and
 * setting new data flushes that queue. Every public call returns at once and does its work in a
 * coroutine, and every payload value is turned into a string before posting.
 */
package com.alsatra.wellsitenavigatorusa.insights

import android.content.Context

import analytics.tracking.AnalyticsTracker
import app.insights.api.InsightsApi
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.common.data.MutexGuarded
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsPlatform
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import com.alsatra.wellsitenavigatorusa.preferences.RawSharedPreferences

import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class WellsiteInsights(
    internal val insightsRemoteSource: InsightsApi,
    private val dispatcherProvider: DefaultDispatcherProvider,
    internal val rawPreferences: RawSharedPreferences,
) : AnalyticsTracker, CoroutineScope {

    /**
     * Null until a user is known, and while it is null, events are queued instead of sent. Because
     * the data class has value equality, identical data can be detected and skipped.
     */
    internal val initialisationDataSource: MutexGuarded<InsightsDashboardAnalyticsInitialisationData?> = MutexGuarded(null)
    /**
     * A concurrent queue, so coroutines on several threads can add and drain events without taking
     * the guard above.
     */
    internal val queuedEvents: ConcurrentLinkedQueue<QueuedEvent> = ConcurrentLinkedQueue()

    /**
     * The SupervisorJob keeps one failing coroutine, such as a send, from cancelling its siblings
     * or the two preference observers started below.
     */
    override val coroutineContext: CoroutineContext = dispatcherProvider.default + SupervisorJob()

    init {

        // A missing key reads as -1, and only a positive id counts as a known user. For example,
        // id 42 with no stored company gives userId "42" and companyId null.
        val userId = rawPreferences.sharedPreferences.getInt(PreferenceKeys.keyId.name, -1)
        if (userId > 0) {
            val companyId = rawPreferences.sharedPreferences.getString(PreferenceKeys.companyId.name, null)
            launch {
                val data = InsightsDashboardAnalyticsInitialisationData(userId = userId.toString(), companyId = companyId)
                if (initialisationDataSource.get() == data) return@launch

                initialisationDataSource.set(data)
                flushQueuedEvents()
            }
        }

        // Either key changing re-reads both values, so the pair stays consistent whichever is
        // written last. Both observers live until the SupervisorJob is cancelled.
        launch {
            rawPreferences.observeInt(PreferenceKeys.keyId.name).collect(InsightsCollector(this@WellsiteInsights, 0))
        }
        launch {
            rawPreferences.observeString(PreferenceKeys.companyId.name).collect(InsightsCollector(this@WellsiteInsights, 1))
        }
    }

    fun initialise(context: Context, data: InsightsDashboardAnalyticsInitialisationData) {
        launch {
            // Only a change of user or company replaces the data and triggers a flush.
            if (initialisationDataSource.get() == data) return@launch

            initialisationDataSource.set(data)
            flushQueuedEvents()
        }
    }

    fun tryAutoInitialize() {
        // Repeats the startup read of saved preferences, so it can be called after they are
        // written. It does nothing unless a positive id is stored.
        val userId = rawPreferences.sharedPreferences.getInt(PreferenceKeys.keyId.name, -1)
        if (userId > 0) {
            val companyId = rawPreferences.sharedPreferences.getString(PreferenceKeys.companyId.name, null)
            val data = InsightsDashboardAnalyticsInitialisationData(userId = userId.toString(), companyId = companyId)
            launch {
                if (initialisationDataSource.get() == data) return@launch

                initialisationDataSource.set(data)
                flushQueuedEvents()
            }
        }
    }

    internal fun flushQueuedEvents() {
        while (queuedEvents.isNotEmpty()) {
            // poll can still return null if another flush drained the queue after the emptiness
            // check, hence the break.
            val queuedEvent = queuedEvents.poll() ?: break
            // Each event gets its own coroutine, so the sends run concurrently and need not arrive
            // in queue order.
            launch { recordEventInternal(queuedEvent.event, queuedEvent.data) }
        }
    }

    fun recordEvent(event: InsightEvents, platforms: Set<AnalyticsPlatform>) {
        launch {
            // Calls that don't target the insights dashboard are dropped, not queued.
            if (!platforms.contains(AnalyticsPlatform.INSIGHTS_DASHBOARD)) return@launch
            // Events are held back until the user is known
            if (initialisationDataSource.get() == null) {
                queuedEvents.offer(QueuedEvent(event, null, platforms))
                return@launch
            }
            recordEventInternal(event, null)
        }
    }

    fun recordEventWithData(event: InsightEvents, data: Map<String, Any>, platforms: Set<AnalyticsPlatform>) {
        launch {
            if (!platforms.contains(AnalyticsPlatform.INSIGHTS_DASHBOARD)) return@launch
            // Events are held back until the user is known
            if (initialisationDataSource.get() == null) {
                queuedEvents.offer(QueuedEvent(event, data, platforms))
                return@launch
            }
            recordEventInternal(event, data)
        }
    }

    internal suspend fun recordEventInternal(event: InsightEvents, data: Map<String, Any>?) {
        // The map starts with userId and companyId, and putAll then lets caller data with the same
        // keys replace them. For example, a caller entry userId to 7 is posted as userId "7".
        dispatcherProvider.runCatchingOnDefault {
            val eventName = event.eventName
            buildMap {
                addRequiredEventProperties()
                if (data != null) putAll(data)
            }.also { eventData -> insightsRemoteSource.postInsightEvent(eventName, eventData.mapValues { it.value.toString() }) }
            AppResult.Success(Unit)
        }
    }

    internal suspend fun MutableMap<String, Any>.addRequiredEventProperties() {
        // Adds nothing without user data, and leaves companyId out when it is null.
        val data = initialisationDataSource.get() ?: return
        put("userId", data.userId)
        if (data.companyId != null) put("companyId", data.companyId.toString())
    }

    /**
     * Always just the insights dashboard, so trackEvent always passes the platform check.
     */
    fun getPlatforms(): Set<AnalyticsPlatform> = setOf(AnalyticsPlatform.INSIGHTS_DASHBOARD)

    /** Records [event] with [data] on the insights dashboard. */
    fun trackEvent(event: InsightEvents, data: Map<String, Any>) = recordEventWithData(event, data, getPlatforms())

    // As the app's analytics tracker, the insights tracker takes only its own InsightEvents.
    override fun logEvent(event: Enum<*>, platforms: Set<AnalyticsPlatform>) =
        recordEvent(event as InsightEvents, platforms)

    /**
     * A non-InsightEvents argument throws ClassCastException on the caller's thread before any
     * coroutine starts.
     */
    override fun logEventWithData(event: Any, data: Map<String, Any>, platforms: Set<AnalyticsPlatform>) =
        recordEventWithData(event as InsightEvents, data, platforms)

    override fun getSupportedPlatforms(): Set<AnalyticsPlatform> = getPlatforms()
}
