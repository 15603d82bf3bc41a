/*
 * Draws a full-size box holding three children in a fixed order. First comes an image painted from
 * imageRes. Next is a switch whose colours are built by u_2.u from checkedColor and uncheckedColor
 * and whose taps call onToggle. Last is the label drawn with labelColor. The instance is itself
 * the composable lambda. invoke either emits the box and its children or, when O(...) returns
 * false, calls R() instead.
 */
package app.ui.components

import androidx.compose.foundation.h_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.material3.u_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.layout.j_2
import androidx.compose.ui.m_2
import androidx.compose.ui.node.g

import app.ui2.switchItem

import composition.HashCombiner

import helpers.FragmentHelper

/**
 * Box filled with an image, with a switch and a label aligned on top of it.
 */
class ActionRowContent(
    val imageRes: Int,
    val contentDescription: String?,
    val checkedColor: Long,
    val uncheckedColor: Long,
    val checked: Boolean,
    val onToggle: () -> Unit,
    val label: String?,
    val labelColor: Long
) : Function2<n_2, Int, Unit> {

    override fun invoke(composer: n_2, changed: Int) {
        // Only the low two bits of changed matter here. For changed = 2, 2 and 3 is 2, so
        // shouldCompose is false and flags is 0. For changed = 3, shouldCompose is true and flags
        // is 1. Both values go to O, whose result picks the branch.
        val shouldCompose = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as s_2
        if (composerImpl.O(flags, shouldCompose)) {
            val modifier = m_2.a
            val fillMaxSize = F0_2.c
            val boxMeasurePolicy = r_2.d(androidx.compose.ui.d_2.a, false)
            val boxKeyHash = composerImpl.T.hashCode()
            val boxLocals = composerImpl.l()
            val boxModifier = androidx.compose.ui.a_2.c(composerImpl, fillMaxSize)
            val createNode = g.b
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.m0()
            }
            z_2.B(composerImpl, boxMeasurePolicy, g.f)
            z_2.B(composerImpl, boxLocals, g.e)
            val setKeyHash = g.g
            // The key hash is updated when S is set or when L() no longer equals boxKeyHash. With
            // S false and an equal L(), the call is skipped.
            if (composerImpl.S || composerImpl.L() != boxKeyHash) {
                HashCombiner.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            z_2.B(composerImpl, boxModifier, g.d)
            val boxScope = w_2.a
            val painter = FragmentHelper.painterResource(imageRes, composerImpl, 0)
            val contentScale = j_2.e
            h_2.c(painter, contentDescription, fillMaxSize, null, contentScale, 0.0f, null, composerImpl, 24960, 104)
            // The switch and the label are both placed through boxScope.align, but with different
            // d_2 anchors: c for the switch, g for the label. The image is emitted before either
            // of them.
            switchItem(
                boxScope.align(modifier, androidx.compose.ui.d_2.c),
                u_2.u(checkedColor, uncheckedColor, composerImpl),
                checked,
                onToggle,
                composerImpl,
                0
            )
            val labelModifier = boxScope.align(
                androidx.compose.foundation.layout.g.x(modifier, 4f, 0.0f, 0.0f, 0.0f, 14),
                androidx.compose.ui.d_2.g
            )
            com.google.android.material.sidesheet.a_2.i(
                label, labelModifier, 0, 0, null, 0L, null, labelColor, 0, 0L, null, composerImpl, 0, 0, 1916
            )
            // p(true) is called once, matching the single c0() that started the box above.
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
    }
}
