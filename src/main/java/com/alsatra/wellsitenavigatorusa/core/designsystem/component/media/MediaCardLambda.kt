/*
 * Builds a media card in two stages chosen by kind: kind 0 reads a shape from T2_2.a and calls
 * A3_2.a with a nested MediaCardLambda of kind 1 as its content, and every other kind lays out
 * that content. The content is a column holding a header row (title text plus a control wired to
 * onClick), a MediaImage of imageUri, and an actions row with up to two ActionIconButton calls
 * gated by showProgress and showSecondary. The column and both rows follow the same order: compute
 * a policy, start the node with c0, write policy, local map, key hash and modifier, emit children,
 * then close with p(true).
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.material3.A3_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.T2_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.text.font.v_2
import app.ui2.ActionButtonsKt
import coil3.Uri
import composition.KeyHashHelper
import kotlin.Unit

/**
 * kind selects the branch in invoke; the other fields are only read by the content branch, after
 * kind 0 copies them into its nested instance.
 */
class MediaCardLambda(
    val imageUri: Uri,
    val title: String,
    val onClick: () -> Unit,
    val showProgress: Boolean,
    val onPrimaryAction: () -> Unit,
    val showSecondary: Boolean,
    val onSecondaryAction: () -> Unit,
    val kind: Int,
) : Function2<n_2, Int, Unit> {
    override fun invoke(
        composerParam: n_2,
        changedParam: Int,
    ) {
        // Any kind other than 0 falls to the else branch, so 1, 2 or any other value all draw the
        // card content.
        when (this.kind) {
            0 -> {
                val composer = composerParam
                val changed = changedParam
                val parametersChanged = (changed and 3) != 2
                val forceFlag = changed and 1
                composer as s_2
                if (composer.O(forceFlag, parametersChanged)) {
                    // The card shape is field c of the object read from T2_2.a; the remaining
                    // A3_2.a arguments are nulls and zeros.
                    val cardShape = (composer.j(T2_2.a)).c
                    val secondaryShown = showSecondary
                    val secondaryAction = onSecondaryAction
                    // The content is a fresh MediaCardLambda copying every field but with kind 1,
                    // so calling it lands in the else branch of this same invoke.
                    A3_2.a(
                        null,
                        cardShape,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        androidx.compose.runtime.internal.b_2.d(
                            -787343577,
                            true,
                            MediaCardLambda(
                                imageUri,
                                title,
                                onClick,
                                showProgress,
                                onPrimaryAction,
                                secondaryShown,
                                secondaryAction,
                                1,
                            ),
                            composer,
                        ),
                        composer,
                        12582912,
                        125,
                    )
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
                // When O returns false the else branch calls R and no column, rows or image are
                // emitted.
                if (composer.O(forceFlag, parametersChanged)) {
                    val horizontalAlignment = androidx.compose.ui.d_2.n
                    val modifier = androidx.compose.ui.m_2.a
                    val columnPolicy =
                        B_2.a(
                            androidx.compose.foundation.layout.m_2.c,
                            horizontalAlignment,
                            composer,
                            48,
                        )
                    // Same node sequence as each layout here: capture the key hash, start with c0,
                    // branch on S between k(constructor) and m0, then write policy, local map, key
                    // hash and modifier.
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = androidx.compose.ui.a_2.c(composer, modifier)
                    val constructor = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.m0()
                    }
                    // The setters are kept in locals because the header and actions rows below
                    // reuse the same four, together with constructor.
                    val setMeasurePolicy = androidx.compose.ui.node.g.f
                    z_2.B(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g.e
                    z_2.B(composer, localMap, setLocalMap)
                    val setKeyHash = androidx.compose.ui.node.g.g
                    if (composer.S || hashCode != composer.L()) {
                        KeyHashHelper.updateKeyHash(hashCode, composer, hashCode, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.g.d
                    z_2.B(composer, materialized, setModifier)
                    // fullWidth is F0_2.b with 1.0f, padded by spacing (8f) for the header; the
                    // actions row rebuilds the same modifier on its own.
                    val fullWidth = F0_2.b(modifier, 1.0f)
                    val spacing = 8f
                    val headerModifier = androidx.compose.foundation.layout.g.t(fullWidth, spacing)
                    val verticalCenter = androidx.compose.ui.d_2.k
                    val headerPolicy =
                        androidx.compose.foundation.layout.x0_2.a(
                            androidx.compose.foundation.layout.m_2.g,
                            verticalCenter,
                            composer,
                            54,
                        )
                    // Each nested row reads its own hash right before its node starts and compares
                    // it with the value read back after its local map is written.
                    val hashCode1 = composer.T.hashCode()
                    val headerLocalMap = composer.l()
                    val headerMaterialized = androidx.compose.ui.a_2.c(composer, headerModifier)
                    composer.c0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.m0()
                    }
                    z_2.B(composer, headerPolicy, setMeasurePolicy)
                    z_2.B(composer, headerLocalMap, setLocalMap)
                    if (composer.S || hashCode1 != composer.L()) {
                        KeyHashHelper.updateKeyHash(hashCode1, composer, hashCode1, setKeyHash)
                    }
                    z_2.B(composer, headerMaterialized, setModifier)
                    // Only the first padding value is non-zero (6f); the other three are 0.0f and
                    // 14 is passed last to g.x.
                    val titleModifier =
                        androidx.compose.foundation.layout.g.x(modifier, 6f, 0.0f, 0.0f, 0.0f, 14)
                    // The title style is field h read from C4_2.a and its weight is v_2.i.
                    val titleStyle = (composer.j(C4_2.a)).h
                    val titleWeight = v_2.i
                    com.google.android.material.sidesheet.a_2.i(
                        title,
                        titleModifier,
                        0,
                        0,
                        titleWeight,
                        0L,
                        titleStyle,
                        0L,
                        0,
                        0L,
                        null,
                        composer,
                        24624,
                        0,
                        1964,
                    )
                    // isEnabled is the literal false; it goes to a_2.c with a tint from field q of
                    // s0_2.a and with onClick, which nothing else in this branch uses.
                    val isEnabled = false
                    val tint = (composer.j(s0_2.a)).q
                    com.google.android.material.sidesheet.a_2.c(null, null, isEnabled, tint, null, onClick, composer, 0, 23)
                    // p(true) closes the header row before the image, so the image becomes a
                    // direct child of the column.
                    composer.p(true)
                    // The image description comes from a_2.U with a fixed Int argument.
                    val imageDescription = com.google.android.material.sidesheet.a_2.U(composer, 2132083148)
                    // The image spans the full width, and F0_2.d receives 200f and 400f as its two
                    // size values.
                    val imageSize = F0_2.d(F0_2.b(modifier, 1.0f), 200f, 400f)
                    val imagePadding = 16f
                    // Padding is 16f in three slots with 0.0f in the second slot, and 2 is passed
                    // last.
                    val imageModifier =
                        androidx.compose.foundation.layout.g.x(imageSize, imagePadding, 0.0f, imagePadding, imagePadding, 2)
                    MediaImage(
                        imageUri,
                        imageDescription,
                        imageModifier,
                        androidx.compose.ui.layout.j_2.b,
                        composer,
                        3072,
                        0,
                    )
                    val actionsModifier = androidx.compose.foundation.layout.g.t(F0_2.b(modifier, 1.0f), spacing)
                    // The actions row uses m_2.f for arrangement, unlike the header's m_2.g, with
                    // the same vertical centering and mask.
                    val actionsPolicy =
                        androidx.compose.foundation.layout.x0_2.a(
                            androidx.compose.foundation.layout.m_2.f,
                            verticalCenter,
                            composer,
                            54,
                        )
                    val hashCode2 = composer.T.hashCode()
                    val actionsLocalMap = composer.l()
                    val actionsMaterialized = androidx.compose.ui.a_2.c(composer, actionsModifier)
                    composer.c0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.m0()
                    }
                    z_2.B(composer, actionsPolicy, setMeasurePolicy)
                    z_2.B(composer, actionsLocalMap, setLocalMap)
                    if (composer.S || hashCode2 != composer.L()) {
                        KeyHashHelper.updateKeyHash(hashCode2, composer, hashCode2, setKeyHash)
                    }
                    z_2.B(composer, actionsMaterialized, setModifier)
                    // Each optional button sits in a group opened by Y; both else branches pass
                    // 1500548620, and the p(false) after each if closes whichever group was
                    // opened, so neither block leaves a group open.
                    if (showProgress) {
                        composer.Y(1503902789)
                        val buttonModifier = androidx.compose.foundation.layout.g.t(modifier, spacing)
                        // The button content is the fixed primaryActionContent or
                        // secondaryActionContent value rather than one built from this card's
                        // fields, so only the click handler depends on the card's data.
                        val primaryContent = primaryActionContent
                        ActionButtonsKt.ActionIconButton(
                            onPrimaryAction,
                            buttonModifier,
                            false,
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            primaryContent,
                            composer,
                            100663344,
                            252,
                        )
                    } else {
                        composer.Y(1500548620)
                    }
                    composer.p(false)
                    // For kind 1, showSecondary and onSecondaryAction hold the values kind 0
                    // copied into this instance.
                    if (showSecondary) {
                        composer.Y(1504223205)
                        val buttonModifier = androidx.compose.foundation.layout.g.t(modifier, spacing)
                        val secondaryContent = secondaryActionContent
                        ActionButtonsKt.ActionIconButton(
                            onSecondaryAction,
                            buttonModifier,
                            false,
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            secondaryContent,
                            composer,
                            100663344,
                            252,
                        )
                    } else {
                        composer.Y(1500548620)
                    }
                    composer.p(false)
                    // These two p(true) calls close the actions row and then the column, the
                    // reverse of the order they were started.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.R()
                }
            }
        }
    }
}
