/*
 * Builds the note editor's sheet body inside the caller's column. From top to bottom it shows a
 * description field, an optional image preview, an optional recorder button and an optional audio
 * row, then the location row, the editor actions and the text actions. The description text lives
 * in remembered local state seeded from the config, and each keystroke updates that state and is
 * also sent out through onDescriptionChanged. Every other section reads straight from the config.
 * Which optional sections appear is therefore decided on each recomposition by config.image,
 * config.showAudioRecorder and config.audio. User actions leave only through the passed callbacks.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.tonalIconButton
import coil3.toCoilUri
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.media.MediaDialogUrl
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderButton
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.uriOf

/**
 * The note editor sheet's content: the description field, the image, the audio recorder or the
 * recorded audio, the location and the actions.
 */
@Composable
fun ColumnScope.NoteSheetContent(
    onDescriptionChanged: (String) -> Unit,
    config: NoteCreateOrEditConfig,
    onImageClick: () -> Unit,
    onAudioRecorded: (MediaPath) -> Unit,
    onSave: () -> Unit,
    onDismiss: () -> Unit,
    onLocationChanged: () -> Unit,
    onDescriptionDone: () -> Unit,
    onAudioSeek: () -> Unit
) {
        // A bare Modifier is the starting point for every child, so each chain below builds its
        // own modifier from it rather than sharing decorations.
        val modifier = Modifier
        Spacer(modifier.height(12.dp))

        // remember has no key here, so config.description seeds the field only on first
        // composition; a later config carrying a different description leaves the typed text as it
        // is.
        val descriptionState = remember { mutableStateOf(config.description) }
        val description = descriptionState.value

        // The same 8 dp serves both as the text field's vertical padding and as the gap spacers
        // around each optional section.
        val spacing = 8.dp
        // Each edit first writes the local state so the field shows it at once, then reports the
        // same string to the caller.
        OutlinedTextField(
            value = description,
            onValueChange = { descriptionState.value = it; onDescriptionChanged(it) },
            modifier = modifier.fillMaxWidth().heightIn(min = 150.dp).padding(vertical = spacing),
            label = { Text(stringResource(R.string.note_header)) },
            minLines = 3,
        )

        // The image Uri is recomputed only when the config's image changes
        // Keyed on config.image, so a new image path gives a fresh Uri while an unchanged one
        // reuses the remembered value.
        val imageUri: Uri? = remember(config.image) { config.image?.uriOf() }

        // Skipped entirely when config.image is null, since imageUri is then null too.
        if (imageUri != null) {
            Spacer(modifier.height(spacing))

            Text(stringResource(2132083149))

            // A tap anywhere on the framed preview calls onImageClick.
            Surface(
                modifier = modifier.fillMaxWidth()
                    .border(1.dp, MaterialTheme.colorScheme.outline, MaterialTheme.shapes.medium)
                    .clickable(onClick = onImageClick),
                shape = MaterialTheme.shapes.extraLarge,
            ) {
                // The platform Uri is converted with toCoilUri before it reaches MediaDialogUrl.
                MediaDialogUrl(
                    mediaUri = imageUri.toCoilUri(),
                    contentDescription = stringResource(R.string.note_photo),
                    modifier = modifier.fillMaxWidth(),
                )
            }

            Spacer(modifier.height(spacing))
        }

        // Unlike the image and audio sections, the recorder's visibility is an explicit flag, so
        // it can appear alongside an existing audio row.
        if (config.showAudioRecorder) {
            Spacer(modifier.height(spacing))

            // A finished recording goes out as a MediaPath via onAudioRecorded; this composable
            // does not put it into config.audio itself.
            AudioRecorderButton(onAudioRecorded = onAudioRecorded)

            Spacer(modifier.height(spacing))
        }

        val audio = config.audio
        // With no audio nothing is drawn.
        if (audio != null) {
            Spacer(modifier.height(spacing))

            // Row holding the audio player and its edit button
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the player all the width that the 4 dp gap and the button
                // leave; it starts from a fresh Modifier because weight comes from the RowScope.
                AudioPlayer(audio, Modifier.weight(1.0f))

                Spacer(modifier.width(4.dp))

                // With a transparent container the tonal button shows only its icon, and
                // contentColorFor picks the icon color for that container color.
                val containerColor = Color.Transparent
                val buttonColors = IconButtonDefaults.filledTonalIconButtonColors(
                    containerColor = containerColor,
                    contentColor = contentColorFor(containerColor),
                    disabledContainerColor = Color.Unspecified,
                    disabledContentColor = Color.Unspecified,
                )

                tonalIconButton(colors = buttonColors, onClick = onAudioSeek) {
                    Icon(Icons.Filled.Delete, contentDescription = null)
                }
            }
            Spacer(modifier.height(spacing))
        }

        // Latitude and longitude are shown in their plain toString form, with no rounding or
        // formatting here.
        NoteInfoRow(config.location.lat.toString(), config.location.lon.toString())

        NoteEditorEntry(config, onSave, onDismiss)

        // NoteTextAction receives config.description, not the locally edited text, so it matches
        // the field only if the caller feeds onDescriptionChanged back into the config.
        NoteTextAction(config.description, onLocationChanged, onDescriptionDone)
}
