package app.capture2

import occlusion.OcclusionRepository

import helpers.FragmentHelper

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputType
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.x_2
import com.google.android.material.sidesheet.a_2
import com.google.firebase.crashlytics.internal.common.i_2

import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterView

import java.lang.ref.WeakReference
import java.util.LinkedHashSet
import java.util.concurrent.Executors

import app.analytics.view.ViewAnalyzer
import creator.BitmapCreator
import screenshot.ScreenshotTaker
import app.screenshot.ScreenshotTakerConfig
import androidx.work.impl.model.e_2
import androidx.work.impl.model.f
import state.BitmapSpec
import bitmap.ScreenshotBitmapUtil
import compose.ComposeOcclusionRepository
import flutter.FlutterViewFinder
import io.sentry.internal.debugmeta.c_2
import views.ViewEntry
import views.TrackedViewEntry
import rules.RuleHolder
import rules.FullScreenRule
import rules.BlurRule
import blur.BlurTask
import presence.ClassPresence
import sensitive.SensitiveViewResult
import surfaces.ClassNameResolver

class ScreenshotOcclusion(private val screenshotStateHolder: BitmapSpec,
                          private val screenshotTaker: ScreenshotTaker,
                          private val sensitiveViewsFinder: w_2,
                          private val keyboardOverlayDrawer: ViewAnalyzer,
                          private val flutterViewFinder: FlutterViewFinder,
                          fullScreenOcclusionDrawer: f,
                          sensitiveViewsOcclusion: x_2,
                          private val webViewOcclusion: i_2,
                          private val screenShotBitmapUtil: ScreenshotBitmapUtil,
                          composeOcclusionRepository: ComposeOcclusionRepository,
                          private val occlusionRepository: OcclusionRepository,
                          private val bitmapCreator: BitmapCreator,
                          private val flutterEnabled: Boolean,
                          private val bitmapSource: c_2)
    : AddViewAnnotationAction {

    /**
     * On screenshot snapshot creation, tempRects will make sure that available occlusion options (aka: [screenshotStateHolder.occlusionRects]) are not lost
     *
     */
    lateinit var tempRects: LinkedHashSet<Rect>

    /**
     * Based on the flutter view is being rendered on screen set the state to it.
     *
     * @param activity the current activity
     */
    fun updateFlutterViewState(activity: Activity): e_2? {
        if (flutterEnabled) {
            val content = activity.findViewById<View>(android.R.id.content).rootView

            // The finder needs a ViewGroup root; a non-group root yields null, just as when
            // Flutter support is disabled.
            if (content !is ViewGroup) return null
            val views = flutterViewFinder.find(content)

            // A visible FlutterView marks Flutter as visible and returns at once. Otherwise
            // visibility falls back to whether any FlutterSurfaceView is shown, and the flag is
            // reset to false when none is.
            if (views.b.any { (it.get() as? FlutterView)?.isShown == true }) return views.also { screenshotStateHolder.flutterViewVisible = true }
            screenshotStateHolder.flutterViewVisible = views.c.any {
                (it.get() as? FlutterSurfaceView)?.isShown == true
            }
            return views
        }
        return null
    }

    fun collectSensitiveViews(filtered: ViewEntry,
                              screenName: String) {

        val views =
            // Keep track of the sensitive views via recursion if ViewGroup.
            if (filtered.view is ViewGroup) sensitiveViewsFinder.g(filtered.view as ViewGroup,
                screenName,
                screenshotStateHolder.sensitiveViews,
                occlusionRepository.findRule(screenName) != null)
            else
                findSensitiveViews(filtered.view,
                    screenshotStateHolder.sensitiveViews,
                    occlusionRepository.findRule(screenName) != null,
                    screenName)

        // Views from this pass are added before the finder's toRemove list is applied, so a view
        // present in both ends up removed.
        screenshotStateHolder.sensitiveViews.addAll(views.views)
        views.toRemove?.run {
            screenshotStateHolder.sensitiveViews.removeAll(this)
        }
        // focusedView is overwritten on every call, so after a loop over several filtered views
        // only the last entry's result remains.
        screenshotStateHolder.focusedView = views.focusedView
    }

    private fun findSensitiveViews(view: View,
                                   currentSensitiveViewsToHide: List<TrackedViewEntry>,
                                   hasOcclusionRule: Boolean,
                                   screenName: String): SensitiveViewResult {
        val sensitiveViews = ArrayList<TrackedViewEntry>()

        if (view is TextView) {
            // Check if the current view is already identified as sensitive
            val alreadyIdentifiedSensitive =
                currentSensitiveViewsToHide.find { it.viewRef.get() == view } != null

            // Views that are already tracked are not added again
            if (!alreadyIdentifiedSensitive) {
                // The inputType of the current [TextView] or [EditText]
                val inputType = view.inputType

                // An 'EditText' is sensitive whenever the screen has an occlusion rule
                val sensitiveEditText = view is EditText && hasOcclusionRule

                // Class and variation are compared with flags masked off, so an inputType that
                // combines password with other flags, for example TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                // is still caught, as are the web and number password variations.
                val classAndVariation = inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)
                val passType = classAndVariation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                val textPasswordType =
                    classAndVariation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                        classAndVariation == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) ||
                        classAndVariation == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

                if (passType || textPasswordType || sensitiveEditText) {
                    val trackedViewEntry = TrackedViewEntry(false)
                    trackedViewEntry.viewRef = WeakReference(view)
                    trackedViewEntry.occluded = true
                    trackedViewEntry.screenName = screenName
                    sensitiveViews.add(trackedViewEntry)
                }
            }
        }

        // A single non-group view yields at most one entry, and nothing is removed or focused
        // here; the count passed is always 1.
        return SensitiveViewResult(sensitiveViews, 1, emptyList(), null)
    }

    /**
     * Captures a screenshot of the provided [Activity], applies occlusion settings, and processes the bitmap.
     *
     * @param completion A callback to process the screenshot bitmap.
     * @param activity The activity for which the screenshot is captured.
     * @param drawBorder Whether to draw a border around views.
     * @param screenName The name of the current screen.
     * @param viewsFiltered The list of views to include in the screenshot.
     */
    fun captureScreenshot(completion: ScreenshotCallback,
                          activity: Activity,
                          drawBorder: Boolean?,
                          screenName: String,
                          viewsFiltered: List<ViewEntry>) {

        val views = ArrayList<ViewEntry>()

        views.addAll(viewsFiltered)

        val bitmapDimens = bitmapCreator.payload as ScreenshotBitmapUtil

        val orientedBitmap = run {
            // The bitmap is shaped by the current display orientation: a square display (width ==
            // height) counts as portrait and gets shortSide x longSide.
            val portrait = activity.resources.displayMetrics.let { it.widthPixels <= it.heightPixels }

            if (portrait) {
                Bitmap.createBitmap(bitmapDimens.shortSide, bitmapDimens.longSide, Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(bitmapDimens.longSide, bitmapDimens.shortSide, Bitmap.Config.ARGB_8888)
            }
        }

        try {
            val isLandscape = activity.resources.displayMetrics.run {
                widthPixels > heightPixels
            }
            // The keyboard and Flutter state must be refreshed before the screenshot is taken,
            // because drawOcclusions later reads keyboardTop and flutterViewVisible from the state
            // holder.
            updateKeyboardHeight(activity)

            val flutterViews = updateFlutterViewState(activity)

            val displaySize = a_2.u(activity)

            val scalingFactor = ScalingFactor(
                displaySize.y,
                orientedBitmap.width / displaySize.x.toFloat()
            )

            val surfaceViewRefList = ArrayList<WeakReference<SurfaceView>>()

            // Now, attempt to collect and process sensitive views globally
            viewsFiltered.forEach { viewEntry ->
                // Collect and track sensitive views for each "filtered" view
                collectSensitiveViews(viewEntry, screenName)

                // Locate surface views within the current view's hierarchy
                val surfaceViewList = ArrayList<SurfaceView>()
                // Only ViewGroup entries are searched; a plain View has no child surface views.
                (viewEntry.view as? ViewGroup)?.let { ClassNameResolver.collectSurfaceViews(it, surfaceViewList) }
                val weakSurfaceViewList = surfaceViewList
                    .map { WeakReference(it) }

                // Add the surface views found to the global list
                surfaceViewRefList.addAll(weakSurfaceViewList)
            }

            // Create a new bitmap configuration with updated settings
            val bitmapTakerConfig = ScreenshotTakerConfig(
                activity = activity,
                bitmap = orientedBitmap,
                googleMapView = screenshotStateHolder.googleMapView,
                googleMap = screenshotStateHolder.googleMap,
                flutterView = flutterViews,
                drawBorder = drawBorder,
                scalingFactor = scalingFactor,
                views = views,
                emptyList(),
                emptyList(),
            ).apply {
                // Attach the global list of surface views
                surfaceViews = surfaceViewRefList
            }

            // Create a callback for processing the bitmap and handling the web view
            val bitmapCallback = WebViewBitmapCallback(
                this,
                activity,
                completion,
                isLandscape,
                viewsFiltered,
                screenName,
                scalingFactor
            )

            // Take the screenshot using the global configuration and process it
            screenshotTaker.takeScreenshot(bitmapTakerConfig, bitmapCallback)

        } catch (e: Exception) {
            // Failures are logged and completion receives a null bitmap.
            e.printStackTrace()
            completion.onBitmapReady(null)
            Paint().apply {
                color = Color.BLUE
            }
        }
    }

    /**
     * Draws occlusions on the provided [bitmap] based on sensitive views and other rules.
     *
     * This method applies occlusion to sensitive views, keyboard overlays, and other areas specified in the occlusion rules.
     * It handles different types of occlusion rules, such as full-screen or blur, and processes them accordingly.
     *
     * @param activity The [Activity] associated with the screenshot.
     * @param bitmap The [Bitmap] on which occlusions will be drawn.
     * @param completion A callback function to handle the bitmap processing after drawing occlusions.
     * @param scalingFactor A [ScalingFactor] object used to scale the drawing based on the device screen size.
     * @param screenName A [String] representing the name of the current screen to identify the relevant occlusion rules.
     * @param viewsFiltered A list of [ViewEntry] objects representing the filtered views on which occlusion should be applied.
     * @param isLandscape A [Boolean] indicating whether the device is in landscape mode.
     */
    fun drawOcclusions(
        activity: Activity?,
        bitmap: Bitmap,
        completion: ScreenshotCallback,
        scalingFactor: ScalingFactor,
        screenName: String,
        viewsFiltered: List<ViewEntry>,
        isLandscape: Boolean
    ) {

        // Add or remove the full-screen rule depending on whether the window is marked as secure
        if (activity != null && screenshotStateHolder.detectSecureWindows) {
            // Each capture re-evaluates FLAG_SECURE, so the full-screen rule follows the window's
            // current flag instead of sticking once added.
            if ((activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                occlusionRepository.addRule(FullScreenRule(RuleHolder()))
            } else {
                occlusionRepository.removeRule(FullScreenRule(RuleHolder()))
            }
        }

        // Canvas used to draw on the provided Bitmap
        var canvas: Canvas

        // # region Sensitive Views
        // Loop through all the filtered views to apply occlusion rules
        for (view in viewsFiltered) {

            val viewLeft = view.bounds.left

            val viewTop = view.bounds.top

            // Initialize the Canvas for drawing occlusions
            canvas = Canvas(bitmap)

            // Get the scaling factor for the screen
            val scalingFactorPx = scalingFactor.scalingFactor

            // Translate the canvas to the view's coordinates and apply scaling
            canvas.translate(viewLeft * scalingFactorPx, viewTop * scalingFactorPx)
            // Translation is applied before scale, so the view offset is in bitmap pixels while
            // later drawing coordinates are in device pixels.
            canvas.scale(scalingFactorPx, scalingFactorPx)

            // Calculate the width and height of the drawing area
            val width = (bitmap.width / scalingFactorPx).toInt()
            // Width and height are the bitmap size converted back to device pixels, e.g. a 540px
            // bitmap at 0.5 scale gives 1080.
            val height = (bitmap.height / scalingFactorPx).toInt()

            // Create a Paint object with the desired style for occlusion
            val paint =
                Paint().apply {
                    isAntiAlias = true
                    color = Color.BLACK
                    style =
                        Paint.Style.FILL
                }

            // Create a rectangle area for occlusion based on the device's screen size
            val rect = Rect(0, scalingFactor.top, width, height)
            canvas.drawRect(rect, paint)

            // Set the occlusion height based on the scaling factor
            screenshotStateHolder.occlusionHeight = (rect.height() * scalingFactorPx).toInt()

            // Check if Flutter view is visible and apply Flutter-specific occlusion logic
            val isFlutterViewVisible = screenshotStateHolder.flutterViewVisible

            // Retrieve any additional occlusion rectangles
            val rects = screenshotStateHolder.occlusionRects

            if (isFlutterViewVisible) {
                // Flutter-specific occlusion logic for temporary occlusion
                if (screenshotStateHolder.clearTempRects) {
                    // A pending clearTempRects request replaces the cached set with this frame's
                    // rects, so later frames that bring no rects can keep drawing the last known
                    // Flutter occlusion areas.
                    if (::tempRects.isInitialized) tempRects.clear() else tempRects = linkedSetOf()

                    if (rects != null) tempRects.addAll(rects)

                    screenshotStateHolder.clearTempRects = false
                } else {
                    if (!::tempRects.isInitialized) tempRects = linkedSetOf()
                    if (tempRects.isNotEmpty()) {
                        val currValue = tempRects.first()
                        // A zero-sized first entry is treated as a reset marker: it empties the
                        // cached set, so no stale Flutter occlusion is drawn.
                        if (currValue == Rect(0, 0, 0, 0)) tempRects.clear()
                    }
                }

                // Draw Flutter-specific occluded rectangles on the canvas
                x_2.h(canvas, tempRects.toList())

                // The shared occlusionRects list is emptied after each draw, so rects reported for
                // one frame are not applied to the next; on the Flutter path only tempRects
                // survives.
                rects.clear()

            } else {
                // Draw static occlusion rectangles when Flutter view is not visible
                x_2.h(canvas, rects)

                rects.clear()
            }
        }

        // #endregion

        // Keyboard overlay parameters
        val rectColor = Paint().apply {
            color = Color.LTGRAY
            strokeWidth = 3f // Set the width of the rectangle border
        }

        val paint = Paint().apply {
            color = Color.BLACK // Set the text color
            isAntiAlias = true
            textSize = 16f
        }

        val keyboardAreaTop = screenshotStateHolder.keyboardTop
        val scale = screenShotBitmapUtil.scalingFactor
        canvas = Canvas(bitmap)

        // keyboardTop is 0 when the keyboard is hidden and -1 is never stored, so only a positive
        // value draws the overlay.
        if (keyboardAreaTop > 0) {

            // keyboardTop is in window pixels and is converted to bitmap pixels with the util's
            // scale.
            val top = (keyboardAreaTop * scale).toInt()

            try {
                // Draw the rectangle on the canvas
                canvas.drawRect(
                    0f, top.toFloat(),
                    canvas.width.toFloat(), canvas.height.toFloat(), rectColor
                )

                // Calculate the screen center
                val centerX = canvas.width / 2

                // Measure the text width
                val textWidth = paint.measureText("Keyboard").toInt()

                // Calculate the top-left of the text
                val textX = centerX - (textWidth / 2)
                // The label is vertically centred in the band between the keyboard top and the
                // bitmap bottom.
                val textY = top + (canvas.height - top) / 2

                // Draw the text on the canvas
                canvas.drawText("Keyboard",
                    textX.toFloat(),
                    textY.toFloat(),
                    paint)

            } catch (error: Exception) {
                // If drawing fails, the whole bitmap is flooded with a solid colour so the failed
                // area is not left visible.
                canvas.drawColor(-0xff01)
                error.printStackTrace()
            }
        }

        // Check if any occlusion rule or force occlusion is set
        val hasOcclusionRuleScreenName =
            occlusionRepository.hasRule(screenName) || screenshotStateHolder.forceOcclusion

        // wasOccluded is updated before it is compared, so one extra capture after a rule
        // disappears still enters the rule branch.
        val occlusionWasFound = screenshotStateHolder.wasOccluded  // check if occlusion occurred in last screenshot
        screenshotStateHolder.wasOccluded =
            hasOcclusionRuleScreenName   // save the current screenshot occlusion state

        // map the occlusion state from previous screenshot
        var hasSensitiveChanged =
            occlusionWasFound || hasOcclusionRuleScreenName  // check if an occlusion rule is present or if there was one present on the previous screenshot

        val webViewOcclusionAction = RotatedBitmapTask(this, bitmap, activity, completion, isLandscape)

        if (hasSensitiveChanged) {
            // Retrieve the current occlusion rule and handle full-screen or blur
            canvas = Canvas(bitmap)
            var occlusionRule = occlusionRepository.getRule(screenName)

            // Handle the cachedBlurRule for occlusionRule
            occlusionRule = occlusionRule?.also { screenshotStateHolder.cachedBlur = it }
                ?: run { screenshotStateHolder.cachedBlur.apply { screenshotStateHolder.cachedBlur = null } }

            val context = ClassPresence.applicationContext()

            occlusionRule?.let { rule ->
                // Handle the full-screen occlusion
                if (rule.javaClass == FullScreenRule::class.java) {
                    // Exact class comparison is used, so subclasses of either rule fall through
                    // without delivering; only the two exact types reach rotateAndDeliver.
                    rule as FullScreenRule
                    canvas.drawColor(Color.RED)
                    webViewOcclusionAction.rotateAndDeliver()
                    // Handle blur occlusion
                } else if (rule.javaClass == BlurRule::class.java) {
                    rule as BlurRule
                    // The blur is scaled by density relative to 160 dpi, e.g. blur 10 at 480 dpi
                    // gives radius 30.
                    val blurRadius =
                        rule.blur * (context.resources.displayMetrics.densityDpi / 160f)

                    // Apply blur task
                    val blur = BlurTask(
                        blurRadius,
                        bitmap,
                        webViewOcclusionAction
                    )
                    // The blur runs off the calling thread; delivery then happens from BlurTask
                    // through webViewOcclusionAction.
                    Executors.newSingleThreadExecutor().submit(blur)
                }
                // If no rule applied, rotate the bitmap
            } ?: run {
                webViewOcclusionAction.rotateAndDeliver()
            }
        } else {
            // Rotate bitmap if no occlusion is detected
            webViewOcclusionAction.rotateAndDeliver()
        }
    }

    /**
     * Updates the keyboard's top position based on the current window size.
     *
     * This method calculates the height of the visible display frame and compares it with the last recorded height.
     * If the window shrank by more than a threshold, the keyboard is considered visible and its top is the frame's bottom;
     * if the window grew by more than the threshold, the keyboard is considered hidden.
     * The keyboard top is only stored in the state holder when the orientation is unchanged.
     *
     * @param activity The current [Activity] containing the view hierarchy.
     */
    fun updateKeyboardHeight(activity: Activity) {
        // Get the root view of the activity's layout
        val contentView = activity.findViewById<View>(android.R.id.content)
        val rootView = contentView.rootView

        // Previous window height
        val windowHeight = screenshotStateHolder.lastWindowHeight

        // Rectangle to hold the window's visible frame
        val rect = Rect()

        // Get the visible frame of the window
        rootView.getWindowVisibleDisplayFrame(rect)

        // Calculate the new window height
        val newWindowHeight = rect.height()

        // By default, windowAreaTop is set to no_keyboard
        val noKeyboard = -1
        var windowAreaTop = noKeyboard

        // If it's not the first run, proceed with window area calculations
        if (windowHeight != 0) {
            // If the previous height is higher by more than 150, it means the keyboard is visible
            if (windowHeight > newWindowHeight + 150) {
                // Track the keyboard by updating windowAreaTop
                windowAreaTop = rect.bottom
            } else if (windowHeight + 150 < newWindowHeight) {
                // The window grew by more than 150, so the keyboard was hidden
                windowAreaTop = 0
            }
        }

        // Update the last recorded window height
        screenshotStateHolder.lastWindowHeight = newWindowHeight

        // If the keyboard state changed and orientation is the same, set the keyboard top
        if (windowAreaTop != noKeyboard &&
            screenshotStateHolder.lastOrientation == activity.resources.configuration.orientation) {
            // keyboardTop is only stored when the orientation matches lastOrientation, so a height
            // change caused by rotation is not mistaken for the keyboard.
            screenshotStateHolder.keyboardTop = windowAreaTop
        }
    }

    override fun captureScreenshotSafely(completion: ScreenshotCallback,
                                         activity: Activity?,
                                         drawBorder: Boolean?,
                                         screenName: String,
                                         viewsFiltered: List<ViewEntry>) {
        try {
            activity?.let {
                // The list is copied so the capture works on a snapshot even if the caller's list
                // changes.
                captureScreenshot(completion, it, drawBorder, screenName, viewsFiltered.toList())
            } ?: run {
                // Without an activity, the callback still receives a null bitmap, so callers are
                // not left waiting.
                completion.onBitmapReady(null)
                FragmentHelper.onCaptureSkipped(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
