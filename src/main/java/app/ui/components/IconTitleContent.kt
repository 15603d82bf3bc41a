/*
 * Emits two nested nodes, a box and then a column inside it. Each goes through the same sequence:
 * c0(), then k(createNode) or m0() depending on S, then the measure policy, locals, key hash and
 * modifier are written with z_2.B and the g setters. The setter values fetched while building the
 * box (setMeasurePolicy, setLocals, setKeyHash, setModifier) are reused for the column. The icon
 * and text are emitted only after both nodes are set up. As in ActionRowContent, invoke calls R()
 * instead when O(...) returns false.
 */
package app.ui.components

import androidx.compose.foundation.h_2
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.E
import androidx.compose.ui.m_2
import androidx.compose.ui.node.g

import composition.HashCombiner

import helpers.FragmentHelper

/**
 * Full-size box with a background colour and a centred column holding an icon above a text.
 */
class IconTitleContent(
    val backgroundColor: Long,
    val iconRes: Int,
    val iconTint: Long,
    val contentDescription: String?,
    val text: String?,
    val textColor: Long
) : Function2<n_2, Int, Unit> {

    override fun invoke(composer: n_2, changed: Int) {
        // This is the same decision as in ActionRowContent. For changed = 6, 6 and 3 is 2, so
        // shouldCompose is false, and flags is 0 because bit 0 is clear.
        val shouldCompose = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as s_2
        if (composerImpl.O(flags, shouldCompose)) {
            val modifier = m_2.a
            val fillMaxSize = F0_2.c
            val shape = E.a
            // Only the box gets backgroundColor, through h_2.f with shape E.a. The column below
            // starts from the plain modifier m_2.a.
            val backgroundModifier = h_2.f(fillMaxSize, backgroundColor, shape)
            val boxMeasurePolicy = r_2.d(androidx.compose.ui.d_2.e, false)
            val boxKeyHash = composerImpl.T.hashCode()
            val boxLocals = composerImpl.l()
            val boxModifier = androidx.compose.ui.a_2.c(composerImpl, backgroundModifier)
            val createNode = g.b
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = g.f
            z_2.B(composerImpl, boxMeasurePolicy, setMeasurePolicy)
            val setLocals = g.e
            z_2.B(composerImpl, boxLocals, setLocals)
            val setKeyHash = g.g
            if (composerImpl.S || composerImpl.L() != boxKeyHash) {
                HashCombiner.updateCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            val setModifier = g.d
            z_2.B(composerImpl, boxModifier, setModifier)
            // The column's measure policy is built from its own arguments. columnKeyHash and
            // columnLocals are read afresh from T and l() after the box node was started, not
            // copied from the box values.
            val columnMeasurePolicy = B_2.a(
                androidx.compose.foundation.layout.m_2.e,
                androidx.compose.ui.d_2.n,
                composerImpl,
                54
            )
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocals = composerImpl.l()
            val columnModifier = androidx.compose.ui.a_2.c(composerImpl, modifier)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(createNode)
            } else {
                composerImpl.m0()
            }
            z_2.B(composerImpl, columnMeasurePolicy, setMeasurePolicy)
            z_2.B(composerImpl, columnLocals, setLocals)
            if (composerImpl.S || composerImpl.L() != columnKeyHash) {
                HashCombiner.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            z_2.B(composerImpl, columnModifier, setModifier)
            // The same 30f value is passed as both numeric arguments of F0_2.m, so the two stay
            // equal. Change iconSize rather than editing one literal.
            val iconSize = 30f
            val iconModifier = F0_2.m(modifier, iconSize, iconSize)
            val painter = FragmentHelper.painterResource(iconRes, composerImpl, 0)
            com.google.android.material.sidesheet.a_2.e(48, 0, iconTint, composerImpl, iconModifier, painter, contentDescription)
            // The text gets an explicit fontSize from b_2.x(12) in the sixth argument, where
            // ActionRowContent passes 0L. It also passes null where ActionRowContent passes
            // labelModifier.
            val fontSize = com.google.firebase.b_2.x(12)
            com.google.android.material.sidesheet.a_2.i(
                text, null, 0, 0, null, fontSize, null, textColor, 0, 0L, null, composerImpl,
                196608, 0, 1886
            )
            // There are two p(true) calls: the first matches the column's c0() and the second the
            // box's. Removing either would leave the counts of c0() and p(true) unequal.
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
    }
}
