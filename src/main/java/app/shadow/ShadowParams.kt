/*
 * An immutable shadow description made of a radius, a spread, a packed offset, a packed color and
 * an alpha clamped when the object is built. equals and hashCode use these fields so the object
 * can be part of a ShadowKey. toString also prints a blendMode value built from the constant 3 and
 * a fixed brush=null.
 */
package app.shadow

import hashing.Hashing

import androidx.compose.animation.N_2
import androidx.compose.ui.graphics.n_2
import androidx.compose.ui.graphics.w_2

import units.Dimensions
import units.Offsets

class ShadowParams(val radius: Float, val spread: Float, val offset: Long, val color: Long, alpha: Float) {

    /**
     * Clamping happens once at construction, for example 1.5 becomes 1.0 and -0.2 becomes 0.0, so
     * equality and hashing only ever see the clamped value.
     */
    val alpha: Float = alpha.coerceIn(0.0f, 1.0f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowParams) return false

        if (!Dimensions.equal(radius, other.radius)) return false
        if (!Dimensions.equal(spread, other.spread)) return false
        // The packed offset is compared with plain ==, unlike radius and spread, which go through
        // Dimensions.equal.
        if (offset != other.offset) return false
        if (alpha != other.alpha) return false
        if (!w_2.c(color, other.color)) return false
        if (null != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = Hashing.combine(radius.hashCode() * 31, spread, 31)
        result = N_2.c(result, 31, offset)
        result = Hashing.combine(result, alpha, 31)
        // This mixes in the same constant 3 that toString uses for the blendMode field, so the
        // hash covers that fixed field too.
        result = N_2.b(3, result, 31)
        return N_2.c(result, 31, color)
    }

    override fun toString(): String {
        val builder = StringBuilder("ShadowParams(radius=")
        N_2.w(radius, ", spread=", builder)
        N_2.w(spread, ", offset=", builder)
        return builder.append(Offsets.format(offset)).append(", alpha=").append(alpha).append(", blendMode=")
            .append(n_2.a(3)).append(", color=").append(w_2.i(color)).append(", brush=null)")
            .toString()
    }
}
