/*
 * Encodes bitmaps as PNG bytes. One method builds a fully transparent 48 by 48 image, and the
 * other takes the caller's bitmap; both write into an in-memory stream and return its contents.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.core.graphics.createBitmap
import java.io.ByteArrayOutputStream
import java.io.IOException

object BlankImageUtils {

    fun createBlankPngBytes(): ByteArray {
        val bitmap = createBitmap(
            48,
            48,
            Bitmap.Config.ARGB_8888
        )

        // Every pixel is cleared to transparent, so the encoded image shows nothing.
        bitmap.eraseColor(Color.TRANSPARENT)

        val stream = ByteArrayOutputStream()
        val pngBytes = try {
            bitmap.compress(
                Bitmap.CompressFormat.PNG,
                100,
                stream
            )
            stream.toByteArray()
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                // A failed close is only logged, and the bytes already copied are still returned.
                Log.e(BlankImageUtils::class.java.simpleName, "ByteArrayOutputStream was not closed")
            }
        }

        return pngBytes
    }

    /** The bitmap as PNG bytes. */
    fun bitmapToByteArray(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().use { stream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        }
}
