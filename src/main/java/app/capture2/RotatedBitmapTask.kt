package app.capture2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix

class RotatedBitmapTask(
    private val capturer: ScreenshotOcclusion,
    private val resultBitmap: Bitmap,
    private val activity: Activity,
    private val callback: BitmapCallback,
    private val rotated: Boolean
) {
    fun rotateAndDeliver() {
        // Orientation comes from the current display size, where width greater than height counts
        // as landscape.
        val isLandscape = activity.resources.displayMetrics.let { it.widthPixels > it.heightPixels }

        if (!isLandscape) {
            capturer.bitmapSource.k(resultBitmap)
        } else {
            // The first rotated copy is not used
            Bitmap.createBitmap(
                resultBitmap, 0, 0, resultBitmap.width, resultBitmap.height,
                Matrix().apply { postRotate(90f) }, true
            )
            val landscapeBitmap = Bitmap.createBitmap(
                resultBitmap, 0, 0, resultBitmap.width, resultBitmap.height,
                Matrix().apply { postRotate(90f) }, true
            )
            capturer.bitmapSource.k(landscapeBitmap)
        }

        // When screenshots are disabled, the callback first receives null and then still receives
        // the bitmap below.
        if (!capturer.screenshotTaker.enabled) callback.onBitmapReady(null)

        if (!rotated) {
            callback.onBitmapReady(resultBitmap)
        } else {
            // A 90 degree turn swaps width and height, so a 1080x1920 result is delivered as
            // 1920x1080.
            val matrix = Matrix().apply { postRotate(90f) }
            val rotatedBitmap = Bitmap.createBitmap(
                resultBitmap, 0, 0, resultBitmap.width, resultBitmap.height, matrix, true
            )
            callback.onBitmapReady(rotatedBitmap)
        }

        // The poll is done under the source's lock because other code may share that queue.
        synchronized(capturer.bitmapSource) {
            capturer.bitmapSource.a.poll()
        }
    }
}
