/*
 * Bundles every argument of one drawOcclusions call so that call can be made later; run() passes
 * them to the capturer unchanged, including the rotated flag and view key.
 */
package app.capture2

import android.app.Activity
import android.graphics.Bitmap

class ViewRootCaptureTask(
    private val capturer: ScreenshotOcclusion,
    private val activity: Activity,
    private val viewRootDataList: ArrayList<ViewRootData>,
    private val bitmap: Bitmap,
    private val scalingFactor: ScalingFactor,
    private val viewKey: String,
    private val callback: BitmapCallback,
    private val rotated: Boolean
) {
    fun run() {
        capturer.drawOcclusions(activity, bitmap, callback, scalingFactor, viewKey, viewRootDataList, rotated)
    }
}
