/*
 * Bundles many unrelated behaviours into one class. Each constructor stores a helper object in
 * target and fixes kind, and each method casts target to the type it expects, so a method works
 * only on an instance built with the matching constructor. One group turns JSON configuration into
 * occlusion rules and adds them to an OcclusionRepository or to the shared exclusion repository.
 * Another records analytics and timeline events into a TimelineRepository within SdkLimits. Others
 * draw screenshots and dialog windows onto a Canvas, or handle menu callbacks, OneSignal setup,
 * Glide resource transforms and Compose snapping and spring animations, and several paths create
 * the process-wide SessionComponents, ConfigStore and CaptureManager singletons on first use.
 */
package app.render

import accessibility.NodeInfo
import accessibility.NodeProvider
import analytics.AppEventListener
import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.appcompat.app.N_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.p_2
import androidx.compose.animation.core.A_2
import androidx.compose.animation.core.B_2
import androidx.compose.animation.core.W_2
import androidx.compose.animation.core.o_2
import androidx.compose.animation.g0_2
import androidx.compose.foundation.gestures.t0_2
import capture.GestureEvent
import capture.ViewRoot
import clock.ClockUtil
import com.bumptech.glide.load.engine.w_2
import com.onesignal.OneSignal
import config.ConfigStore
import load.TranscodeOptions
import measurement.EventConnector
import menu.MenuCallback
import menu.MenuModel
import notification.RemoteNotificationManager
import occlusion.BlurOcclusion
import occlusion.BlurOcclusionBuilder
import occlusion.Occlusion
import occlusion.OverlayOcclusion
import occlusion.OverlayOcclusionBuilder
import occlusion.TextFieldsOcclusion
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import overlay.WindowInfo
import overlay.WindowInspector
import physics.FlingPhysics
import preconditions.Preconditions
import privacy.OcclusionRepository
import rules.TextFieldsRuleBuilder
import screenshot.ScreenShotBitmapUtil
import sdk.CaptureManager
import sdk.Loggers
import sdk.RageClickDetector
import sdk.SdkLimits
import sdk.SdkState
import sdk.SessionClock
import sdk.SessionTimer
import sdk.TimelineEvent
import sdk.TimelineRepository
import sdk.UploadStats
import session.SessionComponents
import unit.ScreenDensity
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException

/**
 * Implements several interfaces at once, but each override either switches on kind or casts target
 * without checking, so only the interfaces matching the chosen kind behave correctly.
 */
open class UxCamDelegate :
    ResourceTransform,
    AppEventListener,
    MenuCallback,
    p_2,
    androidx.compose.animation.core.p_2,
    androidx.compose.foundation.gestures.snapping.b_2
{

    // Selects which of the combined behaviours this instance provides.
    @JvmField
    val kind: Int

    // The object every method works on; its runtime type must match what the called method casts
    // it to, otherwise the cast throws, and it stays mutable after construction.
    @JvmField
    var target: Any? = null

    // Accepts any pairing of target and kind without checking that they fit together;
    // obtainCollectionInfo, for example, passes an accessibility CollectionInfo with kind 10.
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // Kind 5 holds a TimelineRepository, which recordEvent and trackEvent cast target to.
    constructor(timelineRepository: TimelineRepository) {
        kind = 5
        target = timelineRepository
    }

    constructor(screenShotBitmapUtil: ScreenShotBitmapUtil) {
        kind = 14
        target = screenShotBitmapUtil
    }

    // Kind 17 holds the RemoteNotificationManager whose context initOneSignal reads.
    constructor(remoteNotificationManager: RemoteNotificationManager) {
        kind = 17
        target = remoteNotificationManager
    }

    constructor(density: ScreenDensity) {
        kind = 23
        val physics = FlingPhysics(0)
        physics.friction = g0_2.a
        // gravity in inches per second squared, scaled to pixels
        physics.deceleration = density.density * 386.0878f * 160.0f * 0.84f
        // With density 1.0 the deceleration works out to about 51890.2, and it grows linearly with
        // density, so 2.0 gives about 103780.4.
        target = physics
    }

    // For kinds 6, 7, 11 and 26 a fresh target is built here; for any other kind target stays
    // null, and any later method that casts it throws.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            6 -> {
                // Kind 6 starts upload statistics at zero, and setSizeKb later overwrites sizeKb.
                val stats = UploadStats()
                stats.count = 0L
                stats.sizeKb = 0.0
                stats.speed = 0.0
                target = stats
            }
            7 -> {
                // Kind 7 prepares the Paint that drawScreenshot reuses; drawScreenshot sets its
                // colour again on every call.
                val paint = Paint()
                target = paint
                paint.isAntiAlias = true
                paint.isDither = true
                paint.textSize = 22.0f
            }
            // Kind 11 builds a NodeProvider that refers back to this instance.
            11 -> target = NodeProvider(this)
            // Kind 26 starts with a 16-slot array and a count of 0, which resumeAllRequests and
            // cancelPendingRequests later read through c and a.
            26 -> target = androidx.compose.runtime.collection.b_2(
                arrayOfNulls<androidx.compose.foundation.gestures.p_2>(16), 0
            )
        }
    }

    constructor(text: EditText) {
        kind = 18
        target = androidx.work.impl.model.c_2(text)
    }

    // Kind 24 builds one B_2 for each index from 0 until visibilityThreshold.b(). Each B_2 gets
    // the same dampingRatio and stiffness and takes visibilityThreshold.a(i) as its third
    // argument, and get(index) returns them by the same index.
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: o_2) {
        kind = 24
        val size = visibilityThreshold.b()
        target = Array(size) { i -> B_2(dampingRatio, stiffness, visibilityThreshold.a(i)) }
    }

    // Requires a kind 17 instance; loginUser and setRegisteredTag call the OneSignal SDK directly
    // and do not run this first themselves.
    fun initOneSignal() {
        val manager = target as RemoteNotificationManager
        OneSignal.initWithContext(manager.context, "YOUR_ONESIGNAL_APP_ID")
    }

    fun loginUser(userId: String) {
        OneSignal.login(userId)
    }

    fun setRegisteredTag(value: String) {
        OneSignal.User.addTag("registered", value)
    }

    // Divides in floating point, so 1536 bytes gives 1.5 rather than 1; target must be the kind 6
    // UploadStats.
    fun setSizeKb(bytes: Long) {
        val stats = target as UploadStats
        stats.sizeKb = bytes / 1024.0
    }

    // Walks the first c slots of a, resumes each entry's b with Unit, and calls g() only after
    // every entry has been resumed.
    fun resumeAllRequests() {
        val requests = target as androidx.compose.runtime.collection.b_2
        for (idx in 0..<requests.c) {
            (requests.a[idx] as androidx.compose.foundation.gestures.p_2).b.resumeWith(Result.success(Unit))
        }
        requests.g()
    }

    // The b of every entry is copied into a fixed array before f(e) is called on any of them. The
    // check afterwards expects the count c to have fallen to zero, which means the list can shrink
    // while the loop runs.
    fun cancelPendingRequests(e: CancellationException) {
        val requests = target as androidx.compose.runtime.collection.b_2
        val n = requests.c
        val continuations = Array(n) { i -> (requests.a[i] as androidx.compose.foundation.gestures.p_2).b }
        for (i in 0..<n) {
            continuations[i].f(e)
        }
        // If any entry is still counted after cancelling, Preconditions.throwIllegalState is
        // called with a message instead of returning.
        if (requests.c == 0) {
            return
        }
        Preconditions.throwIllegalState("uncancelled requests present")
    }

    // Reports every event as unhandled by returning false.
    fun onExtraCallback(event: Int, arg1: Int, extras: Bundle?): Boolean {
        return false
    }

    // Kind 19 treats target as a wrapper whose a.a.p() result picks between closing and opening
    // the panel. Every other kind forwards the change to the ActionMenuView's callback v, and does
    // nothing when none is set.
    override fun onMenuChanged(menu: MenuModel?) {
        when (kind) {
            19 -> {
                val wrapper = target as N_2
                val isShowing = wrapper.a.a.p()
                val callback = wrapper.b
                // When p() is true the panel is closed; otherwise it is opened only if
                // onPreparePanel(0, null, menu) returns true.
                if (isShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }
            else -> {
                val callback = (target as ActionMenuView).v
                callback?.onMenuChanged(menu)
            }
        }
    }

    // Kind 19 never handles a selection. For other kinds the ActionMenuView's listener B is
    // expected to be another UxCamDelegate wrapping a Toolbar. The Toolbar's N sees the item
    // first, and its click listener P is asked only if N returns false, so true means one of them
    // consumed the item.
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        when (kind) {
            19 -> return false
            else -> {
                val listener = (target as ActionMenuView).B
                var handled = false
                if (listener != null) {
                    // A listener of any other class makes this cast throw.
                    val toolbar = (listener as UxCamDelegate).target as Toolbar
                    val consumed: Boolean
                    if (toolbar.N.a(item)) {
                        consumed = true
                    } else {
                        val itemClickListener = toolbar.P
                        consumed = if (itemClickListener != null) itemClickListener.onMenuItemClick(item) else false
                    }
                    if (consumed) {
                        handled = true
                    }
                }
                return handled
            }
        }
    }

    // Both lookups return null for every position.
    fun getChildItem(position: Int): NodeInfo? = null
    fun getRootItem(position: Int): NodeInfo? = null

    // Kind 24 indexes the array built by the float constructor, and an out-of-range index throws.
    // Every other kind returns target itself whatever the index, which requires target to be an
    // A_2.
    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): A_2 {
        return when (kind) {
            24 -> (target as Array<B_2>)[index]
            else -> target as A_2
        }
    }

    // Target must be an EventConnector; the bundle is passed through with "clx" and "_ae" as the
    // first two arguments.
    override fun logAppEvent(params: Bundle?) {
        (target as EventConnector).logEvent("clx", "_ae", params)
    }

    fun onResultReceived(resultCode: Int, results: NodeInfo?, caller: String?, data: Bundle?) {}

    // Builds an animation state from 0 with the given velocity, then passes the magnitude of
    // offset signed by the velocity, with target as the W_2. For offset -40 and velocity 300 that
    // argument is 40.0, for velocity -300 it is -40.0, and for velocity 0 signum makes it 0.
    override suspend fun f(
        scope: t0_2,
        offset: Float,
        velocity: Float,
        params: androidx.compose.foundation.gestures.snapping.d_2,
    ): androidx.compose.foundation.gestures.snapping.a_2 {
        val animationState = androidx.compose.animation.core.c_2.b(0.0f, velocity, 28)
        val distance = Math.abs(offset)
        return androidx.compose.foundation.gestures.snapping.g.b(
            scope,
            Math.signum(velocity) * distance,
            offset,
            animationState,
            target as W_2,
            params
        )
    }

    // Null input gives null. Otherwise the resource is wrapped together with target's Resources,
    // and options is ignored.
    override fun transform(resource: w_2?, options: TranscodeOptions?): w_2? {
        if (resource == null) return null
        return com.bumptech.glide.load.resource.bitmap.d_2(target as Resources, resource)
    }

    // Fills the caller's event object with name, filtered properties, current screen, wall-clock
    // time and session-relative time, then appends it to eventArray. Properties are filtered only
    // while fewer than limits[0] session events exist and the name is at most 255 UTF-8 bytes.
    // Otherwise properties stays an empty object but the event is still stored, and a null name
    // returns before anything is written.
    fun recordEvent(event: JSONObject, eventName: String?, properties: Map<*, *>?) {
        val repository = target as TimelineRepository
        eventName ?: return
        try {
            val logMap = JSONObject()
            val limits = SdkLimits.eventLimits
            var count = 0
            val maxEventCount = limits[0]
            val maxParams = limits[1]
            val maxLength = limits[2]
            // Compares bytes rather than characters, so a 128-character name made of two-byte
            // characters is 256 bytes and fails the check.
            if (repository.sessionEvents.size < maxEventCount && utf8Length(eventName) <= 255) {
                // A map with more than maxParams entries is not trimmed: none of its entries are
                // kept, and a single _UXCam_Overload note takes their place and is also logged.
                if (properties != null && properties.size <= maxParams) {
                    for ((key, value) in properties) {
                        if (count >= maxParams) {
                            Objects.toString(key)
                            Objects.toString(value)
                        } else if (utf8Length(key.toString()) > maxLength) {
                            Objects.toString(key)
                            Objects.toString(value)
                        } else if (utf8Length(value.toString()) > maxLength) {
                            Objects.toString(key)
                            Objects.toString(value)
                        } else {
                            logMap.put(key.toString(), value.toString())
                        }
                        count++
                    }
                } else if (properties != null) {
                    val msg = "Too many properties in this event: ${properties.size}. Limit is $maxParams."
                    logMap.put("_UXCam_Overload", msg)
                    Loggers.tag("UXCam").log(msg)
                }
            }
            // An empty name is not written, so the event keeps whatever name key the caller
            // already set, if any.
            if (eventName.isNotEmpty()) event.put("name", eventName)
            event.put("properties", logMap)
            event.put("screen", repository.currentScreen())
            event.put("timeStamp", System.currentTimeMillis())
            // Uses 0 until SdkState.started is true, and after that the time since
            // SessionClock.startTime as computed by ClockUtil.
            event.put(
                "timeline",
                (if (SdkState.started) ClockUtil.elapsedSince(SessionClock.startTime) else 0.0f).toDouble()
            )
            repository.eventArray.put(event)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    // Adds a TimelineEvent marked manual to timelineEvents. For "rageTap" the screen comes from
    // the "activity" entry that applyRemoteOcclusion fills, instead of the repository's current
    // screen.
    fun trackEvent(event: String, timestamp: Float, params: HashMap<String, String>) {
        val detector = Loggers.tag("rageClickDetector")
        Objects.toString(params)
        val isRageTap = "rageTap" == event
        val repository = target as TimelineRepository
        val screen = if (isRageTap) params["activity"] else repository.currentScreen()
        val timelineEvent = TimelineEvent(event, timestamp, screen, params)
        timelineEvent.manual = true
        repository.timelineEvents.add(timelineEvent)
    }

    // Kind 4 reads the list as JSON configs and builds one text-field rule from them; every other
    // kind reads it as a batch of rage-click GestureEvents for a RageClickDetector.
    fun applyRemoteOcclusion(eventData: ArrayList<Any?>?) {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val holders = eventData as ArrayList<JSONObject>
                // Screens from every config are merged into one list, which the rule receives with
                // excludeMentionedScreens switched on.
                val screens = ArrayList<String>()
                for (config in holders) {
                    // Configs without a screens array are skipped, and an unreadable element is
                    // printed and skipped without losing the rest.
                    val arr = config.optJSONArray("screens") ?: continue
                    for (i in 0 until arr.length()) {
                        try {
                            screens.add(arr.getString(i))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                val builder = TextFieldsRuleBuilder(2)
                builder.screens = screens
                builder.excludeMentionedScreens = true
                val rule = TextFieldsOcclusion(builder)
                (target as OcclusionRepository).addRule(rule)
                // The CaptureManager singleton, together with the SessionComponents and
                // ConfigStore it is built from, is created here on first use. Errors are printed
                // and do not undo the rule already added.
                try {
                    if (CaptureManager.instance == null) {
                        if (SessionComponents.instance == null) {
                            SessionComponents.instance = SessionComponents()
                        }
                        val components = SessionComponents.instance!!
                        if (ConfigStore.instance == null) {
                            ConfigStore.instance = ConfigStore()
                        }
                        val configStore = ConfigStore.instance!!
                        CaptureManager.instance = CaptureManager(components, configStore)
                    }
                    val captureManager = CaptureManager.instance!!
                    captureManager.occlusionTracker().textFields()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // A null or empty batch does nothing. Otherwise every gesture is flagged handled,
                // and then a single rageTap event is sent built from the first gesture only.
                if (eventData != null && !eventData.isEmpty()) {
                    for (o in eventData) {
                        val gesture = o as GestureEvent
                        gesture.handled = true
                        Loggers.tag("rageClickDetector")
                    }
                    Loggers.tag("rageClickDetector")
                    val detector = target as RageClickDetector
                    val traceProperties = HashMap<String, String>()
                    // Rounds the offset from session start to three decimals by formatting and
                    // re-parsing, so 12.34567 becomes "12.346" and then 12.346f. Locale.ENGLISH
                    // guarantees a dot separator, which parseFloat needs.
                    val formatted = String.format(
                        Locale.ENGLISH,
                        "%.3f",
                        (eventData[0] as GestureEvent).time - detector.session.startTime
                    )
                    val delay = java.lang.Float.parseFloat(formatted)
                    val activityName = (eventData[0] as GestureEvent).activityName
                    // A missing activity name becomes an empty string, and trackEvent then records
                    // that as the screen.
                    traceProperties["activity"] = activityName ?: ""
                    detector.eventTracker.trackEvent("rageTap", delay, traceProperties)
                }
            }
        }
    }

    // Rebuilds the repository from a features array. It first empties the rules, default rule,
    // last screen and every cache, then sorts each entry into the default config, the "record"
    // list, or ordinary rules applied at once through applyOcclusionRule.
    fun applyOcclusionConfig(features: JSONArray, forceDebug: Boolean) {
        val repository = target as OcclusionRepository
        val recordRules = ArrayList<JSONObject>()
        try {
            (repository.rules as ArrayList<*>).clear()
            var rule: Occlusion? = null
            repository.defaultRule = null
            (repository.viewCache as HashMap<*, *>).clear()
            repository.lastScreen = null
            (repository.screenCache as HashMap<*, *>).clear()
            (repository.classCache as HashMap<*, *>).clear()
            (repository.idCache as HashMap<*, *>).clear()
            var defaultConfig: JSONObject? = null
            for (idx in 0..<features.length()) {
                // Each element is re-parsed from its string form, so JSONObject and JSON-text
                // elements both work. Anything else makes the parse throw, the outer catch ends
                // the loop, and rules already applied stay in place.
                val `object` = JSONObject(features.get(idx).toString())
                // If several entries are marked isDefault, each replaces the previous one, so only
                // the last is used.
                if (`object`.optBoolean("isDefault", false)) {
                    defaultConfig = `object`
                } else if ("record" == `object`.optString("rule", "")) {
                    recordRules.add(`object`)
                } else {
                    applyOcclusionRule(`object`, forceDebug)
                }
            }
            // When record entries exist, the default is built by applyOcclusionRules together with
            // their screens. Otherwise it is built alone, as an overlay unless rule says "blur",
            // and any other rule value adds no default.
            if (defaultConfig != null) {
                if (!recordRules.isEmpty()) {
                    applyOcclusionRules(defaultConfig, recordRules, forceDebug)
                    return
                }
                val ruleType = defaultConfig.optString("rule", "occlude")
                try {
                    if (ruleType == "occlude") {
                        val builder = OverlayOcclusionBuilder()
                        // forceDebug switches the rule off instead of leaving it out, so the rule
                        // is still added.
                        builder.enabled = !forceDebug
                        rule = OverlayOcclusion(builder)
                    } else if (ruleType == "blur") {
                        rule = buildBlurRule(defaultConfig, null, true, forceDebug)
                    }
                    if (rule != null) {
                        repository.addRule(rule)
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Gathers every screen from the record entries and builds one default rule over them. For
    // "occlude" it is an overlay, flagged to exclude those screens when the list is not empty; for
    // "blur" it comes from buildBlurRule with fromDefault set, which applies the same flag. A
    // failure while building leaves no rule, and nothing is added.
    fun applyOcclusionRules(defaultConfig: JSONObject, regions: ArrayList<JSONObject>, forceDebug: Boolean) {
        val defaultRuleType = defaultConfig.optString("rule", "occlude")
        var rule: Occlusion? = null
        val defaultScreens = ArrayList<String>()
        for (`object` in regions) {
            // Entries with no screens array add nothing, and bad elements are printed and skipped.
            val array = `object`.optJSONArray("screens") ?: continue
            for (i in 0..<array.length()) {
                try {
                    defaultScreens.add(array.getString(i))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        try {
            if (defaultRuleType == "occlude") {
                val builder = OverlayOcclusionBuilder()
                builder.enabled = !forceDebug
                builder.screens = defaultScreens
                if (!defaultScreens.isEmpty()) {
                    builder.excludeMentionedScreens = true
                }
                rule = OverlayOcclusion(builder)
            } else if (defaultRuleType == "blur") {
                rule = buildBlurRule(defaultConfig, defaultScreens, true, forceDebug)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rule = null
        }
        if (rule != null) {
            (target as OcclusionRepository).addRule(rule)
        }
    }

    // Builds one non-default rule for the listed screens and logs each name through SdkState.log;
    // rule values other than occlude and blur add nothing. Without a screens array the overlay
    // keeps an empty list, while buildBlurRule turns an empty list into null screens.
    fun applyOcclusionRule(`object`: JSONObject, forceDebug: Boolean) {
        val ruleType = `object`.optString("rule", "occlude")
        val screenNames = ArrayList<String>()
        var rule: Occlusion? = null
        val screensArray = `object`.optJSONArray("screens")
        if (screensArray != null) {
            for (i in 0..<screensArray.length()) {
                try {
                    val screenName = screensArray.getString(i)
                    val msg = "Occlusion has been set on $screenName"
                    SdkState.log(1, 8, msg)
                    screenNames.add(screenName)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        try {
            if (ruleType == "occlude") {
                val builder = OverlayOcclusionBuilder()
                builder.enabled = !forceDebug
                builder.screens = screenNames
                rule = OverlayOcclusion(builder)
            } else if (ruleType == "blur") {
                rule = buildBlurRule(`object`, screenNames, false, forceDebug)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            rule = null
        }
        if (rule != null) {
            (target as OcclusionRepository).addRule(rule)
        }
    }

    // Reads three independent settings. occludeAllTextFields adds a text-field rule to target.
    // Each screensNotToOcclude name adds its own excluding overlay to the SessionComponents
    // exclusion repository, and each screensToOcclude name adds a single-screen overlay to target,
    // without clearing rules that are already there.
    fun applyScreenOcclusionFlags(`object`: JSONObject, forceDebug: Boolean) {
        val occludeAllTextFields = `object`.optBoolean("occludeAllTextFields", false)
        val repository = target as OcclusionRepository
        if (occludeAllTextFields) {
            val builder = TextFieldsRuleBuilder(2)
            repository.addRule(TextFieldsOcclusion(builder))
        }
        val screensNotToOcclude = `object`.optJSONArray("screensNotToOcclude")
        if (screensNotToOcclude != null) {
            for (i2 in 0..<screensNotToOcclude.length()) {
                try {
                    // Elements are turned into names with toString, so a number 42 becomes "42".
                    val screenName = screensNotToOcclude.get(i2).toString()
                    val builder = OverlayOcclusionBuilder()
                    builder.screens = Collections.singletonList(screenName)
                    builder.enabled = !forceDebug
                    builder.excludeMentionedScreens = true
                    val exclusionRule = OverlayOcclusion(builder)
                    // The singleton check sits inside the loop but only creates SessionComponents
                    // on the first pass, and later names reuse it.
                    if (SessionComponents.instance == null) {
                        SessionComponents.instance = SessionComponents()
                    }
                    val components = SessionComponents.instance!!
                    components.exclusionRepository.addRule(exclusionRule)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        val screensToOcclude = `object`.optJSONArray("screensToOcclude")
        if (screensToOcclude != null) {
            for (i3 in 0..<screensToOcclude.length()) {
                try {
                    val screenName = screensToOcclude.get(i3).toString()
                    val builder = OverlayOcclusionBuilder()
                    builder.screens = Collections.singletonList(screenName)
                    builder.enabled = !forceDebug
                    repository.addRule(OverlayOcclusion(builder))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Fills the whole canvas with the Paint's colour, then draws a bitmap at the top-left corner.
    // That bitmap is the one passed in or, when null, the latest in the CaptureManager's
    // screenshot store, whose singleton chain is created if needed. A recycled or still-missing
    // bitmap leaves only the fill, and target must be the kind 7 Paint.
    fun drawScreenshot(drawScope: Canvas, bitmap: Bitmap?) {
        val paint = target as Paint
        paint.color = -16777216
        drawScope.drawRect(0f, 0f, drawScope.width.toFloat(), drawScope.height.toFloat(), paint)
        var bitmapInfo = bitmap
        if (bitmapInfo == null) {
            if (CaptureManager.instance == null) {
                if (SessionComponents.instance == null) {
                    SessionComponents.instance = SessionComponents()
                }
                val components = SessionComponents.instance!!
                if (ConfigStore.instance == null) {
                    ConfigStore.instance = ConfigStore()
                }
                val configStore = ConfigStore.instance!!
                CaptureManager.instance = CaptureManager(components, configStore)
            }
            val captureManager = CaptureManager.instance!!
            bitmapInfo = captureManager.screenshotStore.latest().bitmap as Bitmap?
        }
        bitmapInfo?.byteCount
        if (bitmapInfo != null && !bitmapInfo.isRecycled) {
            drawScope.drawBitmap(bitmapInfo, 0f, 0f, null as Paint?)
        }
        SessionTimer.timer
    }

    // Lists the activity's windows through target as a WindowInspector; a failure or an empty list
    // draws nothing. Each TYPE_APPLICATION window is drawn, and when snapshotList is given its
    // collected views are appended. The last such window is then drawn again over a black layer
    // whose alpha is dimAmount times 255, so 0.6 gives 153, and any exception stops drawing
    // silently.
    fun drawOcclusionOverlays(activity: Activity, canvas: Canvas, snapshotList: MutableList<Any?>?) {
        val inspector = target as WindowInspector
        var overlays: List<WindowInfo>
        try {
            overlays = inspector.windows(activity)
        } catch (e: Exception) {
            overlays = ArrayList()
        }
        if (overlays.isEmpty()) return
        try {
            var dialogOverlay: WindowInfo? = null
            for (overlay in overlays) {
                if (overlay.params.type == WindowManager.LayoutParams.TYPE_APPLICATION) {
                    drawViewSnapshot(canvas, overlay)
                    if (snapshotList != null) {
                        if (SessionComponents.instance == null) {
                            SessionComponents.instance = SessionComponents()
                        }
                        val components = SessionComponents.instance!!
                        val collector = components.viewCollector
                        // The root gets an empty Rect and default layout params, not the window's
                        // own bounds and params.
                        val root = ViewRoot(overlay.view, Rect(), WindowManager.LayoutParams())
                        if (SessionComponents.instance == null) {
                            SessionComponents.instance = SessionComponents()
                        }
                        val currentComponents = SessionComponents.instance!!
                        snapshotList.addAll(collector.h(root, currentComponents.settings.filters))
                    }
                    dialogOverlay = overlay
                }
            }
            if (dialogOverlay != null) {
                val dimAlpha = (dialogOverlay.params.dimAmount * 255.0f).toInt()
                canvas.drawColor(Color.argb(dimAlpha, 0, 0, 0))
                drawViewSnapshot(canvas, dialogOverlay)
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {
        @JvmStatic
        fun utf8Length(str: String): Int = str.toByteArray(Charsets.UTF_8).size

        @JvmStatic
        fun drawViewSnapshot(canvas: Canvas, overlay: WindowInfo) {
            val view = overlay.view
            if (view.width == 0 || view.height == 0) return
            val rect = overlay.bounds
            val overlayWidth = rect.right - rect.left
            val overlayHeight = rect.bottom - rect.top
            val snapshot = Bitmap.createBitmap(overlayWidth, overlayHeight, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(snapshot))
            canvas.drawBitmap(snapshot, rect.left.toFloat(), rect.top.toFloat(), Paint())
            snapshot.recycle()
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): UxCamDelegate {
            return UxCamDelegate(
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode),
                10
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun buildBlurRule(
            `object`: JSONObject,
            screens: ArrayList<String>?,
            fromDefault: Boolean,
            forceDebug: Boolean,
        ): BlurOcclusion {
            val blurRadius = `object`.getJSONObject("config").optInt("radius", SdkLimits.defaultBlurRadius)
            val builder = BlurOcclusionBuilder()
            builder.screens = null
            builder.excludeMentionedScreens = false
            builder.radius = blurRadius
            builder.enabled = !forceDebug
            if (screens != null && !screens.isEmpty()) {
                builder.screens = screens
            }
            if (fromDefault && screens != null && !screens.isEmpty()) {
                builder.excludeMentionedScreens = true
            }
            return BlurOcclusion(builder)
        }
    }
}
