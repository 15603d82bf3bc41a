/*
 * Runs one of two callbacks chosen by a. Branch 0 places every placeable of each page in b. Any
 * other value appends the string argument to b, so b holds pages in one case and strings in the
 * other.
 */
package androidx.compose.foundation.pager

import androidx.compose.ui.layout.k0_2
import androidx.compose.ui.layout.l0_2

import checks.StateChecks

import geometry.PackedOffsets

import java.util.ArrayList

import kotlin.jvm.internal.Intrinsics

class u_2(
    @JvmField val a: Int,
    @JvmField val b: ArrayList<Any?>
) : Function1<Any?, Any?> {

    override fun invoke(argument: Any?): Any? {
        return when (this.a) {
            0 -> {
                val scope = argument as k0_2
                val pages = this.b
                val size = pages.size
                for (pageIndex in 0 until size) {
                    val page = pages[pageIndex] as h_2
                    // Each page must be positioned before branch 0 runs. A k of Int.MIN_VALUE
                    // means it was not, and failCheck is raised.
                    if (page.k == Int.MIN_VALUE) {
                        StateChecks.failCheck("position() should be called first")
                    }
                    val placeables = page.b
                    val placeableCount = placeables.size
                    for (placeableIndex in 0 until placeableCount) {
                        val placeable = placeables[placeableIndex] as l0_2
                        // Offsets in i are interleaved x, y per placeable, so placeable 1 reads
                        // i[2] and i[3]. Masking y with 0xffffffff keeps a negative y from
                        // overwriting the high half that holds x, before page.c is added.
                        val offsetIndex = placeableIndex * 2
                        val offsets = page.i
                        // x and y are packed into the high and low halves of one long.
                        val position = PackedOffsets.plus(
                            (offsets[offsetIndex].toLong() shl 32) or (offsets[offsetIndex + 1].toLong() and 0xffffffffL),
                            page.c
                        )
                        // page.g picks k0_2.C over k0_2.y for every placeable on that page.
                        if (page.g) {
                            k0_2.C(scope, placeable, position)
                        } else {
                            k0_2.y(scope, placeable, position)
                        }
                    }
                }
                Unit
            }
            1 -> {
                val value = argument as String
                Intrinsics.checkNotNullParameter(value, "it")
                this.b.add(value)
                Unit
            }
            else -> {
                val value = argument as String
                Intrinsics.checkNotNullParameter(value, "it")
                this.b.add(value)
                Unit
            }
        }
    }
}
