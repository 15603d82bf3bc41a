/*
 * Turns Android gesture-detector callbacks into GestureData records and files them into the zones
 * of the current screen timeline. Each callback passes raw screen coordinates and a numeric type
 * code to recordGesture. recordGesture drops the gesture if the current screen has a blocking
 * rule, removes the bridge padding from y and stamps the orientation. Scroll points (type 12) are
 * held in pendingGestures and later sent as one grouped type-11 record, either by onDown, by a
 * following fling code or by any other gesture. processGesture picks the zone and dispatchGesture
 * stores the gesture, feeds taps to the rage buffer, may start a view capture through
 * GestureHandler and attaches matching cross-platform content.
 */
package app.gesture

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.Surface
import android.view.ViewGroup
import android.view.WindowManager
import app.crossplatform.CrossPlatformContentStore
import app.device.DeviceInfo
import app.di.ServiceContainer
import app.internal.Unreachable
import app.model.GestureData
import app.model.TrackedRootView
import app.runtime.ClassPresence
import app.session.SessionState
import app.work.handlers.GestureHandler
import androidx.work.impl.model.e_2
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Implements the scale, gesture and double-tap listener interfaces, so one instance can serve a
 * GestureDetector, including its double-tap listener, and a ScaleGestureDetector.
 */
class ScreenGestureListener(
    @JvmField val actionRecorder: com.uxcam.screenaction.a_2,
    @JvmField val occlusionHelper: e_2,
    @JvmField val rageGestureBuffer: RageGestureBuffer,
) : ScaleGestureDetector.SimpleOnScaleGestureListener(),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    /**
     * Scroll points of the drag in progress, in arrival order; the first and last entries give its
     * start and end. After a flush the field is given a new list instead of being cleared, so a
     * grouped record that took the old list as its group keeps its points.
     */
    @JvmField
    var pendingGestures = ArrayList<GestureData>()

    /**
     * AppConfig.retryDelays must hold at least three entries, or construction throws an index
     * error; the third entry is converted from millimetres to pixels with the app context's
     * display metrics.
     */
    init {
        val retryDelays = AppConfig.retryDelays
        val firstDelay = retryDelays[0]
        val secondDelay = retryDelays[1]
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_MM,
            retryDelays[2].toFloat(),
            ClassPresence.context().resources.displayMetrics,
        )
    }

    companion object {
        // Swipe directions returned by getSwipeDirection
        private const val SWIPE_UP: Int = 1
        private const val SWIPE_DOWN: Int = 2
        private const val SWIPE_LEFT: Int = 3
        private const val SWIPE_RIGHT: Int = 4

        // Direction of the movement from the first point to the second
        @JvmStatic
        fun getSwipeDirection(x1: Float, y1: Float, x2: Float, y2: Float): Int {
            // Screen y grows downwards, so it is inverted; the angle is normalised to 0..360
            val positiveAngle =
                ((atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI) * 180.0 / Math.PI + 180.0) % 360.0

            // The formula yields the usual math angle in 0..360 with up as 90. Example: (100,500)
            // to (100,200) gives atan2(300,0) = 90, then 90+180+180 = 450, and 450 mod 360 = 90,
            // which is UP. Left movement gives 180+360 = 540, so 180. Boundaries: exactly 45
            // counts as UP, 135 as LEFT, 225 as DOWN and 315 as RIGHT. Identical points give
            // atan2(0,0) = 0, which is RIGHT.
            return if (positiveAngle >= 45.0 && positiveAngle < 135.0) {
                SWIPE_UP
            } else if (positiveAngle >= 0.0 && positiveAngle < 45.0 || positiveAngle >= 315.0 && positiveAngle < 360.0) {
                SWIPE_RIGHT
            } else if (positiveAngle >= 225.0 && positiveAngle < 315.0) {
                SWIPE_DOWN
            } else {
                SWIPE_LEFT
            }
        }
    }

    /**
     * The listener fires only when the sequence reached minGestureCount. The buffer is then reset
     * with a new list either way, so later taps never change the list that was handed to the
     * listener.
     */
    fun flushRageGestures() {
        val buffer = rageGestureBuffer
        if (buffer.gestureCount >= buffer.minGestureCount) {
            val listener = buffer.listener
            if (listener != null) {
                listener.onRageGesture(buffer.rageGestures)
            }
        }
        buffer.rageGestures = ArrayList()
        buffer.gestureCount = 0
    }

    /**
     * Every step runs inside one try block, so any exception, including a failed Activity cast,
     * only logs and drops this gesture.
     */
    fun recordGesture(x: Float, y: Float, gestureType: Int) {
        try {
            val privacy = com.bumptech.glide.d_2.r().configReader

            // The blocking rule is checked only for screens the config reader allows; a null rule
            // lets the gesture through.
            if (privacy.isAllowed(LocalRouteNote.getInstance().currentScreen().screenName)) {
                // get current screen rule
                val rule = com.bumptech.glide.d_2.r().configReader
                    .getRule(
                        LocalRouteNote.getInstance().currentScreen().screenName,
                    )

                if (rule != null) {
                    if (rule.isBlocked()) {
                        return
                    }
                }
            }

            val m = ClassPresence.scale(GestureConfig.SCALE_KEY)
            val mx = x.toInt()
            val my = y.toInt()

            // The start and current position both begin at the raw point; toInt truncates the
            // fractions, so 10.9 becomes 10.
            val data = GestureData(
                gestureType,
                m,
                mx,
                my,
                mx,
                my,
                System.currentTimeMillis()
            )

            val padding = com.bumptech.glide.d_2.r()
                .bridgeCache
                .padding

            // Remove the bridge's vertical padding
            data.x = data.x
            // The same padding is also removed from every point in the group, so grouped points
            // stay in the same coordinate frame as the record itself.
            data.y -= padding

            for (d in data.group) {
                d.x = d.x
                d.y -= padding
            }

            val act = ClassPresence.currentActivity() as Activity
            if (act.window != null) {
                val decor = act.window.decorView
                val loc = IntArray(2)
                decor.getLocationOnScreen(loc)
            }

            val wm = ClassPresence.context()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val ro = wm.defaultDisplay.rotation

            val context = ClassPresence.context()
            val wm2 = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val conf = context.resources.configuration
            val nat = wm2.defaultDisplay.rotation

            // isTL is true when the rotation and the configuration disagree: a landscape
            // configuration at rotation 0 or 180, or a portrait one at 90 or 270.
            var isTL = false
            if ((nat == Surface.ROTATION_0 || nat == Surface.ROTATION_180)
                && conf.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                isTL = true
            } else if ((nat == Surface.ROTATION_90 || nat == Surface.ROTATION_270)
                && conf.orientation == Configuration.ORIENTATION_PORTRAIT
            ) {
                isTL = true
            }

            // Map the display rotation to the recorded orientation
            var real = -1
            // The two tables map the same rotation to different values. Example: ROTATION_0 gives
            // 0 when isTL is true and 1 otherwise. real stays -1 only if the rotation matches none
            // of the four constants.
            if (isTL) {
                when (ro) {
                    Surface.ROTATION_0 -> real = 0
                    Surface.ROTATION_90 -> real = 3
                    Surface.ROTATION_180 -> real = 2
                    Surface.ROTATION_270 -> real = 1
                }
            } else {
                when (ro) {
                    Surface.ROTATION_0 -> real = 1
                    Surface.ROTATION_90 -> real = 0
                    Surface.ROTATION_180 -> real = 3
                    Surface.ROTATION_270 -> real = 2
                }
            }

            data.orientation = real

            // Scroll points are only buffered here; zone lookup and the privacy gate run later,
            // when the group is flushed.
            if (data.type == 12) {
                // scroll points are collected until the gesture ends
                pendingGestures.add(data)
                return
            }

            if (!pendingGestures.isEmpty()) {
                // Codes 2 to 5 are the fling codes used by onFling. They close the buffered scroll
                // as two records: the grouped scroll, then a fling at the scroll's last point. The
                // incoming record is not sent itself.
                if (data.type == 2 ||
                    data.type == 3 ||
                    data.type == 4 ||
                    data.type == 5
                ) {
                    // Collected scroll ends in a swipe: send the scroll, then the swipe
                    val second = pendingGestures.get(0).snapshot()
                    second.group = pendingGestures
                    second.seal()

                    second.type = 11
                    processGesture(second)
                    // This record copies the last buffered point, takes the fling's type, and
                    // starts where the grouped record is, so it spans the whole drag.
                    val second2 = pendingGestures.get(
                        pendingGestures
                            .size - 1,
                    ).snapshot()
                    second2.type = data.type
                    second2.startX = second.x
                    second2.startY = second.y
                    processGesture(second2)

                    pendingGestures = ArrayList()
                    return
                }
            }
            // Any other gesture arriving after buffered scroll points first closes them as a
            // group.
            if (!pendingGestures.isEmpty()) {
                val first = pendingGestures.get(0).snapshot()
                val last = pendingGestures
                    .get(
                        pendingGestures
                            .size - 1,
                    ).snapshot()

                try {
                    val dir = getSwipeDirection(
                        first.x.toFloat(),
                        first.y.toFloat(),
                        last.x.toFloat(),
                        last.y.toFloat(),
                    )
                    if (dir == SWIPE_DOWN) {
                        first.type = 3
                    } else if (dir == SWIPE_UP) {
                        first.type = 2
                    } else if (dir == SWIPE_RIGHT) {
                        first.type = 5
                    } else if (dir == SWIPE_LEFT) {
                        first.type = 4
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Send the collected scroll before the current gesture
                val grouped = pendingGestures.get(0).snapshot()
                grouped.type = 11
                grouped.group = pendingGestures
                grouped.seal()
                processGesture(grouped)
                pendingGestures = ArrayList()
            }
            processGesture(data)
        } catch (e: Exception) {
            Logger.forTag("U1")
        }
    }

    /**
     * A gesture goes on only if the timeline has a start offset of at least 0,
     * AppConfig.requireOffset is false, or the type is 10. Type 10 also skips the tracked-view
     * test and the zone adjustment below.
     */
    fun processGesture(data: GestureData) {
        if (!(LocalRouteNote.getInstance().timeline().startOffset >= 0f || !AppConfig.requireOffset ||
                data.type == 10)
        ) {
            return
        }

        data.screenName = LocalRouteNote.getInstance().currentScreen().screenName

        if (data.type != 10) {
            val gx = data.startX
            val gy = data.startY

            // Gestures on tracked views of the same screen are ignored
            val cache = ServiceContainer.getInstance().bridgeCache
            // Only views that are still alive and enabled are tested. The hit test uses the
            // gesture's start point and inclusive screen bounds, and a hit drops the gesture only
            // when the view's tag equals the current screen name.
            for (v in cache.trackedViews) {
                if (v.viewRef.get() != null && v.enabled) {
                    val vView = v.viewRef.get()
                    val b = IntArray(2)
                    vView!!.getLocationOnScreen(b)
                    val l = b[0]
                    val t = b[1]
                    val r = l + vView.width
                    val b0 = t + vView.height

                    val hit = gx >= l && gx <= r && gy >= t && gy <= b0
                    if (Objects.equals(
                            data.screenName,
                            v.tag,
                        ) && hit
                    ) {
                        return
                    }
                }
            }
        }

        val zones = LocalRouteNote.getInstance().timeline().zones
        val z = com.mapbox.maps.extension.style.sources.a_2.l(1, zones) as GestureZone
        val dt = data.time - z.startTime
        val cache = ServiceContainer.getInstance().bridgeCache
        // Example: the zone starts at 5000 and the gesture time is 5000.5, so dt is 0.5. The time
        // becomes 5000.5 − 0.5 = 5000, the zone's start, clamped at 0. The padding is added back
        // to y, and the gesture goes to the previous zone. If the zone is the first one, the
        // gesture is dropped.
        if (dt < 1f && data.type != 10) {
            // Too close to the start of the current zone: attach it to the previous one
            val i0 = zones.indexOf(z)
            if (i0 - 1 >= 0) {
                var dg = data.time - dt
                if (dg < 0.0f) dg = 0.0f
                data.time = dg
                data.x =
                    data.x
                data.y =
                    data.y +
                    cache.padding
                val pz =
                    LocalRouteNote.getInstance()
                        .timeline()
                        .zones[i0 - 1] as GestureZone
                dispatchGesture(
                    data,
                    pz,
                )
            }
        } else {
            dispatchGesture(data, z)
        }
    }

    /**
     * The gesture is stored in the zone unless the zone's screen is allowed and has a rule that
     * blocks.
     */
    fun dispatchGesture(data: GestureData, z: GestureZone) {
        val privProc = ServiceContainer.getInstance().configReader.isAllowed(z.screenName)
        val privRule = ServiceContainer.getInstance().configReader.getRule(z.screenName)
        if (!privProc || privRule == null || !privRule.isBlocked()) {
            z.gestures.add(data)
        }

        // Only codes 0 and 1, from onSingleTapConfirmed and onDoubleTap, take part in rage
        // detection.
        if (data.type == 0 ||
            data.type == 1
        ) {
            val buffer = rageGestureBuffer
            if (!buffer.rageGestures.isEmpty()) {
                val last = buffer.rageGestures[buffer.rageGestures.size - 1]
                val dx = data.x - last.x
                val dy = data.y - last.y
                val dist = sqrt((dy * dy + dx * dx).toDouble()).toFloat()
                val time = data.time - last.time

                val t = last.type
                val maxTime = buffer.maxTimeGap
                val maxDistance = buffer.maxDistance
                // A tap continues the sequence if it is close enough in space and time to the last
                // buffered tap; the limits double when that tap was a double tap. Example: with
                // maxDistance 50 and maxTimeGap 300, a tap 80 away passes only after a double tap.
                val ok =
                    (t == 0 && dist <= maxDistance && time <= maxTime) ||
                        (
                            t == 1 && dist <= maxDistance * 2 &&
                                time <= maxTime * 2
                            )
                if (ok) {
                    buffer.addGesture(data)
                } else {
                    // A tap that breaks the sequence flushes the old one first and then starts a
                    // new sequence with itself.
                    flushRageGestures()
                    buffer.addGesture(data)
                }
            } else {
                buffer.addGesture(data)
            }
        }

        val trackedList = com.uxcam.screenaction.tracker.a_2.j
        // A capture is attempted only when the screen is not allowed or has no rule at all.
        if (!privProc || privRule == null) {
            val gestureOperation = GestureHandler(this, 2, data, z)

            var matchedView: TrackedRootView? = null

            // The first active tracked root wins, otherwise the first in the list; an empty list
            // means no capture.
            if (!trackedList.isEmpty()) {
                for (tv in trackedList) {
                    if (tv.isActive()) {
                        matchedView = tv
                        break
                    }
                }
                if (matchedView == null) {
                    matchedView = trackedList.firstOrNull()
                }
            }

            if (matchedView != null) {
                val vObj = matchedView.viewRef.get()
                var hasFaintlyOverlay = false
                // React Native trace overlay sits on top of the real root
                if (vObj is ViewGroup && vObj.childCount > 0) {
                    val child = vObj.getChildAt(0)
                    if (child.javaClass.name
                            .contains
                                (
                                "com.facebook.react.views.traceupdateoverlay" +
                                    ".TraceUpdateOverlay",
                            )
                    ) {
                        hasFaintlyOverlay = true
                    }
                }
                var clickedView = matchedView
                // When the first root's first child is the trace overlay, the second tracked root
                // is used instead, if there is one.
                if (hasFaintlyOverlay && trackedList.size > 1) {
                    clickedView =
                        trackedList[1]
                }

                val cache = ServiceContainer.getInstance().bridgeCache
                val remoteSettings = ServiceContainer.getInstance().getStorage()

                val currentActivity = ClassPresence.currentActivity() as Activity

                occlusionHelper.a(
                    currentActivity,
                    LocalRouteNote.getInstance().touchState().touchTracker,
                    AppConfig.maxAgeMinutes,
                )
                val scale = ClassPresence.scale(GestureConfig.SCALE_KEY)
                val trackedViews = cache.trackedViews

                val tree = Collections.unmodifiableList(
                    remoteSettings
                        .items,
                )

                val captureCallback = UploadCallback(
                    gestureOperation,
                    0,
                )

                val recorder = actionRecorder
                val m = DeviceInfo.getInstance().occlusionChecker()
                if (m != null) {
                    // The checker receives the current tracked views before any check runs.
                    m.occludeViews = trackedViews
                }

                if (clickedView != null && clickedView.viewRef.get() != null) {
                    // A gesture more than 1.11 after the root's timestamp gets a callback with
                    // null instead of a capture.
                    if (data.time - clickedView.timestamp > 1.11) {
                        captureCallback.invoke(null)
                    } else {
                        val composableBounds = ArrayList<Any>()
                        val treeIterator = tree.iterator()
                        if (treeIterator.hasNext()) {
                            throw Unreachable.element(treeIterator)
                        }
                        val boundsIterator = composableBounds.iterator()
                        if (boundsIterator.hasNext()) {
                            throw Unreachable.element(boundsIterator)
                        }
                        val rootView = clickedView.viewRef.get()
                        var checkResult: Boolean? = null
                        if (rootView != null) {
                            val checker = DeviceInfo.getInstance().occlusionChecker()
                            if (checker != null) {
                                checkResult = checker.check(rootView)
                            }
                        }
                        // The callback gets null when the root view is gone or no occlusion
                        // checker exists.
                        captureCallback.invoke(
                            if (checkResult != null) recorder.a.b(clickedView, scale, checkResult) else null,
                        )
                    }
                } else {
                    captureCallback.invoke(null)
                }
            }
        }

        // Attach cross-platform content recorded at the same position
        val contentHandler = LocalRouteNote.getInstance().crossPlatformSource.current()!!
        val store = contentHandler.a as CrossPlatformContentStore
        val entries = store.contents
        val toRemove = ArrayList<Any>()
        for (entry in entries) {
            if (data.x == entry.x && data.y == entry.y) {
                data.content!!.addContent(entry.content)
                toRemove.add(entry)
            }
        }
        store.contents.removeAll(toRemove)
    }

    // ------------------ GestureDetector.OnDoubleTapListener ------------------
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Double taps are recorded as code 1 at the raw screen point.
        recordGesture(
            e.rawX,
            e.rawY,
            1,
        )
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean = false

    // ------------------ GestureDetector.OnGestureListener ------------------

    override fun onDown(e: MotionEvent?): Boolean {
        // A new touch closes any scroll left in the buffer without a fling, so it is not merged
        // into the next drag.
        if (e != null && !pendingGestures.isEmpty()) {
            val snapshot = pendingGestures.get(0).snapshot()
            snapshot.type = 11
            snapshot.group = pendingGestures
            snapshot.seal()
            processGesture(snapshot)
            pendingGestures = ArrayList()
        }

        if (AppConfig.collectionEnabled) {
            val trackerFlag = com.uxcam.screenaction.tracker.a_2.k
            val sessionTag = SessionState.currentTag
            val metrics = DeviceInfo.getInstance().metricsProvider()
            com.uxcam.screenaction.tracker.a_2(
                sessionTag,
                metrics,
            ).c()
        }

        return false
    }

    override fun onShowPress(e: MotionEvent?) {}

    override fun onSingleTapUp(e: MotionEvent?): Boolean = false

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (e1 == null || e2 == null) return false
        // On the first scroll event the down point e1 is recorded too, so the group begins where
        // the touch started.
        if (pendingGestures.isEmpty()) {
            recordGesture(e1.rawX, e1.rawY, 12)
        }
        recordGesture(e2.rawX, e2.rawY, 12)
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
        e?.let {
            recordGesture(
                it.rawX,
                it.rawY,
                6,
            )
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, vX: Float, vY: Float): Boolean {
        if (e1 == null || e2 == null) return false

        // The direction comes from the start and end points. Only the velocity on that axis is
        // checked, and it must exceed 1 for a fling to be recorded. Each fling is recorded at its
        // end point with the same codes that recordGesture uses to close a scroll.
        val dir = getSwipeDirection(e1.rawX, e1.rawY, e2.rawX, e2.rawY)

        if (dir == SWIPE_DOWN) {
            if (kotlin.math.abs(vY) > 1.0f) {
                recordGesture(
                    e2.rawX,
                    e2.rawY,
                    3,
                )
            }
        } else if (dir == SWIPE_UP) {
            if (kotlin.math.abs(vY) > 1.0f) {
                recordGesture(
                    e2.rawX,
                    e2.rawY,
                    2,
                )
            }
        } else if (dir == SWIPE_RIGHT) {
            if (kotlin.math.abs(vX) > 1.0f) {
                recordGesture(
                    e2.rawX,
                    e2.rawY,
                    5,
                )
            }
        } else if (dir == SWIPE_LEFT) {
            if (kotlin.math.abs(vX) > 1.0f) {
                recordGesture(
                    e2.rawX,
                    e2.rawY,
                    4,
                )
            }
        }

        return false
    }

    // Single tap confirm (useful if you need to detect single taps separate from double taps)
    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
        // This fires only after the double-tap timeout, so a double tap records one code 1 instead
        // of two code 0 taps.
        if (e != null) {
            recordGesture(
                e.rawX,
                e.rawY,
                0,
            )
        }
        return false
    }

    // ------------------ ScaleGestureDetector.SimpleOnScaleGestureListener ------------------
    override fun onScale(detector: ScaleGestureDetector?): Boolean = false
}
