/*
 * Renders one of two small pieces chosen by kind, casting the untyped fields to whatever that
 * branch needs. Kind 0 lays out a row of a PlayerIconButton, an AudioProgressText fed color, and
 * an AmplitudeVisualizer that takes the remaining width, separated by 8f spacers. Any other kind
 * treats state as text, onClick as a painter and icon as a modifier, and hands them together with
 * color to one a_2.e call.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import composition.KeyHashHelper
import kotlin.Unit
import preconditions.Require

/**
 * The fields are Any? because their meaning depends on kind; a caller must supply values matching
 * the casts of the branch it selects, or the `as` casts in invoke fail.
 */
class MediaRowLambda(
    val onClick: Any?,
    val icon: Any?,
    val color: Long,
    val state: Any?,
    val kind: Int,
) : Function2<n_2, Int, Unit> {
    override fun invoke(
        composerParam: n_2,
        changedParam: Int,
    ) {
        when (this.kind) {
            0 -> {
                val composer = composerParam
                val changed = changedParam
                val parametersChanged = (changed and 3) != 2
                val forceFlag = changed and 1
                composer as s_2
                // When O returns false the else branch calls R and the row is not emitted.
                if (composer.O(forceFlag, parametersChanged)) {
                    val modifier = androidx.compose.ui.m_2.a
                    val paddedModifier =
                        androidx.compose.foundation.layout.g.t(modifier, 8f)
                    val verticalCenter = androidx.compose.ui.d_2.k
                    val rowPolicy = x0_2.a(androidx.compose.foundation.layout.m_2.a, verticalCenter, composer, 48)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, paddedModifier)
                    val constructor = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.m0()
                    }
                    z_2.B(composer, rowPolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composer, localMap, androidx.compose.ui.node.g.e)
                    val setKeyHash = androidx.compose.ui.node.g.g
                    if (composer.S || hashCode != composer.L()) {
                        KeyHashHelper.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    z_2.B(composer, materialized, androidx.compose.ui.node.g.d)
                    val iconVector = icon as androidx.compose.ui.graphics.vector.f
                    // In this branch PlayerIconButton always gets true as its first flag, with
                    // onClick cast to a no-argument function.
                    PlayerIconButton(
                        true,
                        onClick as () -> Unit,
                        iconVector,
                        composer,
                        6,
                    )
                    androidx.compose.foundation.layout.g.e(
                        composer,
                        F0_2.p(modifier, 8f),
                    )
                    // AudioProgressText receives color in the slot AudioPlayerBarLambda fills with
                    // durationMs, then 0L and false.
                    AudioProgressText(
                        modifier,
                        color,
                        0L,
                        false,
                        composer,
                        3462,
                    )
                    androidx.compose.foundation.layout.g.e(
                        composer,
                        F0_2.p(modifier, 8f),
                    )
                    val visualizerSize = F0_2.c(modifier, 32f)
                    // The weight is the literal 1.0f, so this check never fails; the rule rejects
                    // any weight of 0 or below.
                    if (!(1.0f > 0.0)) {
                        Require.fail("invalid weight; must be greater than zero")
                    }
                    // Height is fixed at 32f through F0_2.c, and LayoutWeightElement(1.0f, true)
                    // makes the visualizer take the width left after the button, text and spacers.
                    val visualizerModifier = visualizerSize.then(LayoutWeightElement(1.0f, true))
                    // Here state must be the flow type i_2; in the other branch the same field
                    // must be a String.
                    AmplitudeVisualizer(
                        state as kotlinx.coroutines.flow.i_2,
                        visualizerModifier,
                        0L,
                        0.0f,
                        composer,
                        384,
                    )
                    androidx.compose.foundation.layout.g.e(
                        composer,
                        F0_2.p(modifier, 8f),
                    )
                    // One p(true) closes the row; this branch opens no optional group.
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            else -> {
                val composer = composerParam
                val changed = changedParam
                val parametersChanged = (changed and 3) != 2
                val forceFlag = changed and 1
                composer as s_2
                if (composer.O(forceFlag, parametersChanged)) {
                    // In this branch state is the text, onClick the painter and icon the modifier.
                    val text = state as String
                    val painter = onClick as androidx.compose.ui.graphics.painter.a_2
                    val modifier = icon as androidx.compose.ui.m_2
                    com.google.android.material.sidesheet.a_2.e(0, 0, color, composer, modifier, painter, text)
                } else {
                    composer.R()
                }
            }
        }
    }
}
