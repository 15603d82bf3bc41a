/*
 * A cache key made of a shape, a packed size, a layout direction, a density and an optional
 * ShadowParams. equals and hashCode both cover all five fields. The fields are mutable, so
 * changing one after the key is stored in a hash map changes its hash.
 */
package app.shadow

import hashing.Hashing

import geometry.Sizes

import androidx.compose.animation.N_2
import androidx.compose.ui.graphics.W_2
import androidx.compose.ui.unit.LayoutDirection

class ShadowKey(
    var shape: W_2,
    var size: Long,
    var layoutDirection: LayoutDirection,
    var density: Float,
    var shadow: ShadowParams?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowKey) return false

        if (!shape.equals(other.shape)) return false
        // Size is a packed Long and is compared through Sizes.equal, not with ==.
        if (!Sizes.equal(size, other.size)) return false
        if (layoutDirection != other.layoutDirection) return false
        // Float compareTo counts NaN as equal to NaN and tells 0.0 apart from -0.0.
        if (density.compareTo(other.density) != 0) return false
        // Two null shadows are equal; otherwise ShadowParams.equals decides.
        if (shadow != other.shadow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = N_2.c(shape.hashCode() * 31, 31, size)
        result = Hashing.combine((layoutDirection.hashCode() + result) * 31, density, 31)
        // A null shadow adds 0 to the hash.
        return result + (shadow?.hashCode() ?: 0)
    }

    override fun toString(): String
        = "ShadowKey(shape=$shape, size=${Sizes.format(size)}, layoutDirection=$layoutDirection, density=$density, shadow=$shadow)"
}
