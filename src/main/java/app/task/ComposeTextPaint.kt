/*
 * Extends TextPaint with cached Compose paint state. Each setter compares the new value with the
 * cached one and touches the Android paint only when it differs. Color and brush exclude each
 * other: setting a color clears shader, brush and size, and a shader brush clears color. A
 * PaintAdapter wrapper is created on first use and reused for blend mode, shader and stroke
 * settings.
 */
package app.task

import app.gesture.PaintAdapter
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import androidx.compose.runtime.J_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.E
import androidx.compose.ui.graphics.O_2
import androidx.compose.ui.graphics.U_2
import androidx.compose.ui.graphics.V_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.graphics.drawscope.f
import androidx.compose.ui.graphics.drawscope.h_2
import androidx.compose.ui.graphics.drawscope.i_2
import geometry.PackedSize
import io.sentry.config.a_2
import kotlin.NoWhenBranchMatchedException
import textstyle.DecorationFlags

class ComposeTextPaint(flags: Int) : TextPaint(flags) {

    @JvmField var blendMode: Int = 0

    @JvmField var color: w_2? = null
    @JvmField var shader: J_2? = null
    @JvmField var brush: r_2? = null
    @JvmField var size: PackedSize? = null

    @JvmField var textDecoration: DecorationFlags? = null

    @JvmField var nativePaint: PaintAdapter? = null

    @JvmField var shadow: V_2? = null
    @JvmField var drawStyle: f? = null

    /**
     * The adapter is created once and stored in nativePaint, so later calls return the same
     * instance.
     */
    fun getNativePaint(): O_2 = nativePaint ?: PaintAdapter(this).also { nativePaint = it }

    fun setBlendMode(value: Int) {
        if (value == blendMode) return
        (getNativePaint() as PaintAdapter).setBlendMode(value)
        blendMode = value
    }

    /**
     * A null brush clears the brush, size and shader state. A Y_2 becomes a plain color, with
     * alpha merged in through a_2.B. A U_2 keeps or rebuilds its shader and applies alpha to the
     * paint separately.
     */
    fun applyBrush(value: r_2?, size: Long, alpha: Float) {
        if (value == null) {
            shader = null
            brush = null
            this.size = null
            setShader(null)
            return
        }

        when (value) {
            is Y_2 -> setComposeColor(
                a_2.B(alpha, value.a))
            is U_2 -> {
                val currentSize = this.size
                // Worked example: the same brush with an equal size keeps the cached shader. A new
                // brush, or the same brush with a new size, builds a shader through BackgroundTask
                // kind 0, which calls b(size) on the brush.
                if (
                    !(brush == value && currentSize != null &&
                            PackedSize.isEqual(currentSize.packedValue, size))
                ) {
                    // 9205357640488583168 is the packed value of an unspecified size
                    if (size != 9205357640488583168L) {
                        brush = value
                        this.size = PackedSize(size)
                        shader = z_2.j(BackgroundTask(0, size, value))
                    }
                }
                (getNativePaint() as PaintAdapter).setShader(shader?.value as Shader?)
                color = null
                TextPaintAlpha.setAlpha(this, alpha)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // 16 is the packed value of an unspecified color
    fun setComposeColor(value: Long) {
        val current = color
        // The update is skipped when the value equals the cached color or is unspecified.
        // Otherwise the color replaces any brush, so all shader state is dropped.
        if ((current == null || !w_2.c(current.a, value)) && value != 16L)
        { color = w_2(value); setColor(E.D(value)); shader = null; brush = null; size = null; setShader(null) }
    }

    fun setDrawStyle(value: f?) {
        if (value == null || drawStyle == value) return
        drawStyle = value

        // h_2.a selects fill. An i_2 sets stroke style together with its width, miter, join, cap
        // and path effect. Any other type throws, after drawStyle has already been stored.
        if (value == h_2.a) {
            style = Paint.Style.FILL
            return
        } else if (value is i_2) {
            (getNativePaint() as PaintAdapter).setStyle(1)
            (getNativePaint() as PaintAdapter).setStrokeWidth(value.a)
            ((getNativePaint() as PaintAdapter).internalPaint as Paint).strokeMiter = value.b
            (getNativePaint() as PaintAdapter).setStrokeJoin(value.d)
            (getNativePaint() as PaintAdapter).setStrokeCap(value.c)
            (getNativePaint() as PaintAdapter).setPathEffect(value.e)
            return
        }
        throw NoWhenBranchMatchedException()
    }

    fun setShadow(value: V_2?) {
        if (value != null && shadow != value) {
            shadow = value
            // V_2.d clears the shadow. Otherwise a blur radius of 0 is raised to Float.MIN_VALUE,
            // because Android's setShadowLayer removes the layer when the radius is 0. The x
            // offset comes from the high 32 bits of b and the y offset from the low 32 bits.
            if (shadow == V_2.d) clearShadowLayer() else setShadowLayer(
                shadow!!.c.let { if (it == 0f) Float.MIN_VALUE else it }, Float.fromBits((shadow!!.b shr 32).toInt()),
                Float.fromBits((shadow!!.b and 0xffffffffL).toInt()), E.D(shadow!!.a)
            )
        }
    }
    fun setTextDecoration(value: DecorationFlags?) {
        if (value != null && textDecoration != value) {
            textDecoration = value
            // mask or n == mask tests whether bit n is set. For example, mask 3 turns on both
            // underline and strike-through, and mask 2 turns on strike-through only.
            setUnderlineText(textDecoration!!.mask or 1 == textDecoration!!.mask)
            setStrikeThruText(textDecoration!!.mask or 2 == textDecoration!!.mask)
        }
    }
}
