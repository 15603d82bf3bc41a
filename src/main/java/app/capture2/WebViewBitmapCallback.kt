/*
 * Receives a captured bitmap and decides how occlusions get drawn on it. When the stored web view
 * is visible and has a nonzero size, the remaining drawOcclusions call is wrapped in a
 * ViewRootCaptureTask and stored on the capturer's webViewOcclusion, and a runnable is posted to
 * the web view. Otherwise drawOcclusions runs right away. The capturer's stateHolder and
 * webViewOcclusion are shared state that this class reads and writes.
 */
package app.capture2

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View

class WebViewBitmapCallback(
    private val capturer: ScreenshotOcclusion,
    private val activity: Activity,
    private val callback: BitmapCallback,
    private val rotated: Boolean,
    private val viewRootDataList: ArrayList<ViewRootData>,
    private val viewKey: String,
    private val scalingFactor: ScalingFactor,
) : BitmapCallback {
    override fun onBitmapReady(bitmap: Bitmap?) {
        // A null bitmap ends processing here, so the wrapped callback is not invoked from this
        // method.
        if (bitmap == null) return

        val webView = capturer.stateHolder.webViewRef?.get()

        // A web view that is cleared, INVISIBLE or GONE, or zero in either dimension falls through
        // to the direct draw at the end.
        if (webView != null &&
            webView.visibility == View.VISIBLE &&
            webView.width > 0 && webView.height > 0
        ) {
            val vKey = viewKey

            // The rest of the pipeline is kept as the web view occlusion's pending task
            val pendingTask = ViewRootCaptureTask(
                capturer = capturer,
                activity = activity,
                viewRootDataList = viewRootDataList,
                bitmap = bitmap,
                scalingFactor = scalingFactor,
                viewKey = vKey,
                callback = callback,
                rotated = rotated
            )

            capturer.webViewOcclusion.b = pendingTask

            val currentHolder = capturer.stateHolder
            val currentWebViewRef = currentHolder.webViewRef
            val occlusions = capturer.occlusionRepository.occlusionsFor(vKey)

            // Handler for the calling thread, if it has a looper
            val currentLooper = Looper.myLooper()
            val workerHandler = if (currentLooper != null) {
                Handler(currentLooper)
            } else {
                null
            }

            // The web view is fetched from stateHolder again. If it has been cleared since the
            // check above, nothing is posted, and the method still returns without drawing.
            val webView = currentWebViewRef?.get()

            if (webView != null) {
                webView.post(
                    com.mapbox.maps.renderer.b_2(
                        2,
                        capturer.webViewOcclusion,
                        webView,
                        occlusions,
                        workerHandler,
                        currentLooper != null
                    )
                )
            }

            // Returning here skips the direct drawOcclusions call below.
            return
        }

        // Fallback when there is no visible web view
        capturer.drawOcclusions(activity, bitmap, callback, scalingFactor, viewKey, viewRootDataList, rotated)
    }
}
