package com.alsatra.wellsitenavigatorusa.core.ui.note

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.layout.z0_2
import androidx.compose.foundation.r_2
import androidx.compose.foundation.text.v_2
import androidx.compose.material3.A3_2
import androidx.compose.material3.R2_2
import androidx.compose.material3.T2_2
import androidx.compose.material3.j1_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import app.ui2.ActionButtonsKt
import app.ui3.FieldComposables
import checks.Checks
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerKt
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPathKt
import compose.KeyHashHelpers
import content.UriContent
import recorder.AudioRecorderKt
import theme.Colors
import tokens.TonalButtonTokens

class NoteSheetContent(
    val onDescriptionChanged: (String) -> Unit,
    val config: NoteCreateOrEditConfig,
    val onImageClick: () -> Unit,
    val onAudioRecorded: (MediaPath) -> Unit,
    val onSave: () -> Unit,
    val onDismiss: () -> Unit,
    val onLocationChanged: () -> Unit,
    val onDescriptionDone: () -> Unit,
    val onAudioSeek: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl

        // Skips the whole body when the changed bits show no parameter changed and the composer
        // allows skipping.
        if (!composerImpl.O(changed and 1, changed and 0x11 != 16)) {
            composerImpl.R()
            return
        }

        val modifier = androidx.compose.ui.m_2.a
        androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(modifier, 12f))

        // Remembers the description state across recompositions, seeded once from
        // config.description; later config changes do not reset it.
        var rememberedDescription = composerImpl.L()
        val empty: i0_2 = androidx.compose.runtime.m_2.a
        if (rememberedDescription === empty) {
            rememberedDescription = z_2.t(config.description)
            composerImpl.j0(rememberedDescription)
        }
        val descriptionState = rememberedDescription as MutableState<*>
        val description = descriptionState.value as String

        val textFieldModifier: p_2 = F0_2.e(F0_2.b(modifier, 1.0f), 150f, 0.0f, 2)
        val spacing = 8f
        val paddedModifier: p_2 = androidx.compose.foundation.layout.g.v(textFieldModifier, 0.0f, spacing, 1)
        // The value-change lambda is rebuilt only when onDescriptionChanged changes, so the text
        // field keeps a stable callback otherwise.
        val descriptionCallbackChanged = composerImpl.f(onDescriptionChanged)
        var rememberedOnValueChange = composerImpl.L()
        if (descriptionCallbackChanged || rememberedOnValueChange === empty) {
            rememberedOnValueChange = v_2(onDescriptionChanged, descriptionState)
            composerImpl.j0(rememberedOnValueChange)
        }
        FieldComposables.valueTextField(
            paddedModifier, description, rememberedOnValueChange as (String) -> Unit, NoteComposables.headerContent,
            null, null, null, null, 3, 0, false, null, null, composerImpl, 100666374, 0, 7920
        )

        // The image Uri is recomputed only when the config's image changes
        val imageChanged = composerImpl.f(config.image)
        // Keyed on config.image, so a new image path gives a fresh Uri while an unchanged one
        // reuses the remembered value.
        var rememberedUri = composerImpl.L()
        if (imageChanged || rememberedUri === empty) {
            val image = config.image
            rememberedUri = if (image != null) MediaPathKt.uriOf(image) else null
            composerImpl.j0(rememberedUri)
        }
        val imageUri = rememberedUri as Uri?

        if (imageUri != null) {
            // Each branch opens a group with its own key and closes it with p(false), so slot
            // positions stay aligned whichever branch runs.
            composerImpl.Y(1766717284)
            androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(modifier, spacing))

            com.google.android.material.sidesheet.a_2.i(
                com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083149),
                null, 0, 0, null, 0L, null, 0L, 0, 0L, null, composerImpl, 0, 0, 2046
            )

            val fillWidth: p_2 = F0_2.b(modifier, 1.0f)
            val border: r_2 = androidx.compose.foundation.h_2.a(1f, Colors.borderColor)
            val localShapes: q1_2 = T2_2.a
            val borderShape = (composerImpl.j(localShapes) as R2_2).c
            val brush: Y_2 = border.b
            A3_2.a(
                androidx.compose.foundation.v_2.d(
                    androidx.compose.foundation.h_2.g(fillWidth, border.a, brush, borderShape),
                    true, null, onImageClick, 14
                ),
                (composerImpl.j(localShapes) as R2_2).e,
                0L, 0L, 0.0f, 0.0f, null,
                androidx.compose.runtime.internal.b_2.d(-2138873100, true, UriContent(imageUri, 15), composerImpl),
                composerImpl, 12582912, 124
            )

            androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(modifier, spacing))
            composerImpl.p(false)
        } else {
            // The absent-image branch still opens and closes a group so the slot table shape
            // matches across branches.
            composerImpl.Y(1761274552)
            composerImpl.p(false)
        }

        // The group opened in either branch is closed once by the p(false) after this if.
        if (config.showAudioRecorder) {
            composerImpl.Y(1767400121)
            androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(modifier, spacing))

            AudioRecorderKt.AudioRecorderButton(null, onAudioRecorded, null, composerImpl, 0)

            androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(modifier, spacing))
        } else {
            // This key matches the empty image branch; the group is closed by the shared p(false)
            // below.
            composerImpl.Y(1761274552)
        }
        composerImpl.p(false)

        val audio = config.audio
        // With no audio nothing is drawn and only an empty group is recorded.
        if (audio == null) {
            composerImpl.Y(1767634480)
            composerImpl.p(false)
        } else {
            composerImpl.Y(1767634481)
            androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(modifier, spacing))

            // Row holding the audio player and its edit button
            val rowModifier: p_2 = F0_2.b(modifier, 1.0f)
            val verticalAlignment: androidx.compose.ui.h_2 = androidx.compose.ui.d_2.k
            val measurePolicy: z0_2 = x0_2.a(androidx.compose.foundation.layout.m_2.a, verticalAlignment, composerImpl, 48)
            // The key hash ties this Row node to its position so it is matched to the same node on
            // the next pass.
            val keyHash = composerImpl.T.hashCode()
            val localMap: androidx.compose.runtime.x0_2 = composerImpl.l()
            val materializedModifier: p_2 = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
            val nodeFactory = androidx.compose.ui.node.g.b
            composerImpl.c0()
            // S is true while inserting: the node is created on the first pass and reused
            // afterwards.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
            z_2.B(composerImpl, localMap, androidx.compose.ui.node.g.e)
            val setKeyHash = androidx.compose.ui.node.g.g
            // The key hash is written on insertion or when it differs from the remembered one.
            if (composerImpl.S || composerImpl.L() != keyHash) {
                KeyHashHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            z_2.B(composerImpl, materializedModifier, androidx.compose.ui.node.g.d)
            // Weight 1.0 always passes this check; a weight of zero or less would throw here.
            if (!(1.0f > 0.0)) {
                Checks.failRequirement("invalid weight; must be greater than zero")
            }

            // The player takes the remaining row width so the edit button keeps its own size.
            AudioPlayerKt.AudioPlayer(audio, LayoutWeightElement(1.0f, true), null, composerImpl, 0, 4)

            androidx.compose.foundation.layout.g.e(composerImpl, F0_2.p(modifier, 4f))

            val containerColor = w_2.g
            val contentColor = s0_2.b(containerColor, composerImpl)
            val disabledColor = w_2.h
            val colorScheme = composerImpl.j(s0_2.a) as q0_2
            var tonalColors = colorScheme.d0
            // Default tonal colors are built once from the tokens and cached on the color scheme
            // for later calls.
            if (tonalColors == null) {
                val defaultContainer = s0_2.d(colorScheme, TonalButtonTokens.containerColor)
                val defaultContent = s0_2.d(colorScheme, TonalButtonTokens.contentColor)
                val disabledContainerBase = s0_2.d(colorScheme, TonalButtonTokens.disabledContainerColor)
                val defaultDisabledContainer = w_2.b(TonalButtonTokens.disabledContainerOpacity, disabledContainerBase)
                val disabledContentBase = s0_2.d(colorScheme, TonalButtonTokens.disabledContentColor)
                val defaultDisabledContent = w_2.b(TonalButtonTokens.disabledContentOpacity, disabledContentBase)
                tonalColors = j1_2(defaultContainer, defaultContent, defaultDisabledContainer, defaultDisabledContent)
                colorScheme.d0 = tonalColors
            }
            // The disabled container and content both use the same color.
            val buttonColors: j1_2 = tonalColors.a(containerColor, contentColor, disabledColor, disabledColor)

            ActionButtonsKt.tonalIconButton(
                null, false, buttonColors, onAudioSeek, NoteComposables.editContent, composerImpl, 24576, 3
            )

            // Closes the Row node
            composerImpl.p(true)
            androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(modifier, spacing))
            composerImpl.p(false)
        }

        // Coordinates are shown as plain Double.toString output, with no rounding.
        NoteEditorKt.NoteInfoRow(config.location.lat.toString(), config.location.lon.toString(), composerImpl, 0)

        NoteEditorKt.NoteEditorEntry(config, onSave, onDismiss, composerImpl, 0)

        // Passes config.description, not the edited state, so this action sees the text as it was
        // when the sheet opened.
        NoteEditorKt.NoteTextAction(config.description, onLocationChanged, onDescriptionDone, composerImpl, 0)
    }
}
