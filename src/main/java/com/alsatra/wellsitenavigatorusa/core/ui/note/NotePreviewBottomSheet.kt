/*
 * Compose UI for viewing and editing a note that holds text, at most one image and at most one
 * audio recording. NotePreviewBottomSheet shows a read-only note in a modal sheet, keeps its media
 * hidden until the user taps a toggle, and stops the shared audio player on every dismiss path.
 * NoteEditorScreen shows NoteEditorSheet while the config is visible and owns the image-source
 * dialog, the gallery and camera launchers, and the preview dialog for the existing image, sending
 * every picked or captured image to saveImageToNote. NoteEditorEntry only starts voice recording
 * once the microphone permission has been granted. The note itself is read from
 * NoteCreateOrEditConfig and changed only through the caller's callbacks, so this file keeps
 * nothing but short-lived UI flags.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.button.AppButton
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.button.AppIconButton
import coil3.toCoilUri
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.media.MediaDialog
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.media.MediaDialogUrl
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayer
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.rememberAudioPlayerActions
import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.rememberPermissionsController
import com.alsatra.wellsitenavigatorusa.core.ui.image.ImageSourceDialog
import com.alsatra.wellsitenavigatorusa.core.ui.image.rememberCameraLauncher
import com.alsatra.wellsitenavigatorusa.core.ui.image.rememberGalleryLauncher
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.domain_model.media.toUri
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.sheet.AppModalBottomSheet

/**
 * Draws nothing unless showDetails is true. Then the image comes first and the audio player
 * second, each after a 12dp gap and each skipped when its path is null.
 */
@Composable
private fun NoteMedia(
  showDetails: Boolean,
  imagePath: MediaPath?,
  audioPath: MediaPath?,
  audioPlayer: AudioPlayer
) {
  if (showDetails) {
    if (imagePath != null) {
      Spacer(Modifier.height(12.dp))
      // isFullScreen is remembered inside the image branch, so it resets to false whenever the
      // image or the details section leaves composition.
      var isFullScreen by remember { mutableStateOf(false) }
      // Keyed on imagePath, so the Coil URI is rebuilt only when the path changes and not on every
      // recomposition.
      val uri = remember(imagePath) { imagePath.toUri().toCoilUri() }

      MediaDialogUrl(
        mediaUri = uri,
        contentDescription = stringResource(R.string.note_photo),
        modifier = Modifier.fillMaxWidth().height(250.dp).clickable { isFullScreen = true }
      )

      // Tapping the 250dp preview opens the same URI full screen, and dismissing that dialog
      // clears the flag.
      if (isFullScreen) {
        MediaDialog(
          contentDescription = stringResource(R.string.note_photo_tap_to_close),
          mediaUri = uri,
          onDismiss = { isFullScreen = false }
        )
      }
    }
    if (audioPath != null) {
      Spacer(Modifier.height(12.dp))
      AudioPlayer(audioPath, Modifier, audioPlayer)
    }
  }
}

/**
 * Both dialog flags use rememberSaveable, so an open source picker or image preview survives
 * configuration changes such as rotation. Cancel and dismiss on the sheet both go to onClearNote.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteEditorScreen(
  notesEditConfig: NoteCreateOrEditConfig,
  onNoteDescriptionChanged: (String) -> Unit,
  onSaveNote: () -> Unit,
  onClearNote: () -> Unit,
  onRecordAudio: () -> Unit,
  saveImageToNote: (MediaPath) -> Unit,
  saveAudioToNote: (MediaPath) -> Unit,
  deleteImageFromNote: () -> Unit,
  onDeleteAudioRecording: () -> Unit
) {
  var showImageSourceDialog by rememberSaveable { mutableStateOf(false) }
  var showImagePreview by rememberSaveable { mutableStateOf(false) }
  val context = LocalContext.current
  val coroutineScope = rememberCoroutineScope()

  if (notesEditConfig.visible) {
    NoteEditorSheet(
      notesData = notesEditConfig,
      onDescriptionChanged = onNoteDescriptionChanged,
      onImagePreviewClicked = { showImagePreview = true },
      onSave = onSaveNote,
      onCancel = onClearNote,
      onRecordVoice = onRecordAudio,
      onRecordImage = { showImageSourceDialog = true },
      onDismissRequest = onClearNote,
      onAudioRecorded = { audio -> coroutineScope.launch { saveAudioToNote(audio) } },
      onDeleteAudioRecording = onDeleteAudioRecording
    )
  }

  // Both launchers pass the picked or captured MediaPath straight to saveImageToNote. A failure
  // only shows a short toast, with a different message for the gallery and for the camera.
  val galleryLauncher = rememberGalleryLauncher(
    onPhotoPicked = saveImageToNote,
    onError = { Toast.makeText(context, R.string.note_image_pick_error, Toast.LENGTH_SHORT).show() }
  )
  val cameraLauncher = rememberCameraLauncher(
    onPhotoCaptured = saveImageToNote,
    onError = { Toast.makeText(context, R.string.note_image_capture_error, Toast.LENGTH_SHORT).show() }
  )

  // Lets the user pick the note's image from the gallery or take it with the camera
  if (showImageSourceDialog) {
    // The arguments are positional: dismiss, then gallery, then camera. Each choice clears the
    // flag before launching, so the dialog leaves composition while the picker or camera is open.
    ImageSourceDialog(
      { showImageSourceDialog = false },
      {
        showImageSourceDialog = false
        galleryLauncher.launch()
      },
      {
        showImageSourceDialog = false
        cameraLauncher.launch()
      }
    )
  }

  // View existing image in a dialog
  if (showImagePreview) {
    // When the note has no image, nothing is drawn but showImagePreview stays true. The edit icon
    // swaps this preview for the source dialog so another image can be picked. The delete icon
    // calls deleteImageFromNote and closes the preview.
    notesEditConfig.image?.let { image ->
      val imageUri = image.toUri().toCoilUri()
      MediaDialog(
        contentDescription = "",
        mediaUri = imageUri,
        showDeleteIcon = true,
        showEditIcon = true,
        onDelete = {
          deleteImageFromNote()
          showImagePreview = false
        },
        onClick = {
          showImagePreview = false
          showImageSourceDialog = true
        },
        onDismiss = { showImagePreview = false }
      )
    }
  }
}

/**
 * Renders nothing if either string is blank; for example, label "Depth" with value " " draws no
 * row. Each text goes through a format resource and is limited to one line. Using weight with fill
 * = false caps each text at half the row without stretching shorter text.
 */
@Composable
internal fun NoteInfoRow(label: String, value: String) {
  if (label.isNotBlank() && value.isNotBlank()) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceEvenly
    ) {
      Text(
        text = stringResource(R.string.note_info_label, label),
        modifier = Modifier.weight(1f, fill = false).padding(8.dp),
        maxLines = 1,
        fontWeight = FontWeight.W900
      )
      Text(
        text = stringResource(R.string.note_info_value, value),
        modifier = Modifier.weight(1f, fill = false).padding(8.dp),
        maxLines = 1,
        fontWeight = FontWeight.W900
      )
    }
  }
}

/**
 * The caller owns bottomSheetState. The effect is keyed on Unit, so show() runs once when the
 * sheet first enters composition. audioPlayer defaults to a remembered instance and is passed to
 * the content, so dismiss() here acts on the same player the content drives.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotePreviewBottomSheet(
  noteTitleSubtitle: String,
  note: String,
  imagePath: MediaPath?,
  audioPath: MediaPath?,
  bottomSheetState: SheetState,
  audioPlayer: AudioPlayer = rememberAudioPlayerActions(),
  onDismiss: () -> Unit
) {
  LaunchedEffect(Unit) {
    bottomSheetState.show()
  }

  // A dismiss from a swipe or outside tap stops playback before notifying the caller. The close
  // icon also stops playback before calling onDismiss.
  ModalBottomSheet(
    onDismissRequest = {
      audioPlayer.dismiss()
      onDismiss()
    },
    modifier = Modifier,
    sheetState = bottomSheetState
  ) {
    NotePreviewContent(
      noteTitleSubtitle = noteTitleSubtitle,
      noteText = note,
      imagePath = imagePath,
      audioPath = audioPath,
      audioPlayer = audioPlayer,
      onClose = {
        audioPlayer.dismiss()
        onDismiss()
      }
    )
  }
}

/**
 * showDetails starts false, so the media stays hidden until the toggle text is tapped. The label
 * then switches from note_play_audio to note_pause_audio, and tapping again hides the media.
 */
@Composable
private fun NotePreviewContent(
  noteTitleSubtitle: String,
  noteText: String,
  imagePath: MediaPath?,
  audioPath: MediaPath?,
  audioPlayer: AudioPlayer,
  onClose: () -> Unit
) {
  val context = LocalContext.current
  var showDetails by remember { mutableStateOf(false) }

  // The toggle appears when the note has an image, audio or both, so a note with only a photo also
  // gets it.
  val showAudioSection = remember(imagePath, audioPath) { imagePath != null || audioPath != null }
  // Joins the subtitle and the header string with " | ". For example, "Pad 7" becomes "Pad 7 | "
  // followed by the note_header text. Because the value is keyed only on the subtitle, the header
  // string is read again only when the subtitle changes.
  val title = remember(noteTitleSubtitle) {
    "$noteTitleSubtitle | ${context.getString(R.string.note_header)}"
  }

  Column(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).padding(bottom = 12.dp)
  ) {
    NoteSectionHeader(
      title = title,
      onClick = onClose
    )
    Spacer(Modifier.height(12.dp))
    Text(
      text = noteText,
      fontWeight = FontWeight.W200
    )

    if (showAudioSection) {
      NoteMedia(
        showDetails = showDetails,
        imagePath = imagePath,
        audioPath = audioPath,
        audioPlayer = audioPlayer
      )
      val playPauseText = if (showDetails) {
        stringResource(R.string.note_pause_audio)
      } else {
        stringResource(R.string.note_play_audio)
      }
      Text(
        text = playPauseText,
        modifier = Modifier.padding(top = 8.dp).clickable { showDetails = !showDetails },
        fontWeight = FontWeight.W400,
        fontSize = 16.sp,
        color = MaterialTheme.colorScheme.inverseOnSurface
      )
    }
  }
}

/**
 * The default state skips the half-expanded stop, so the sheet is either fully open or closed.
 * Zero window insets leave inset handling to the content. NoteSheetContent receives its callbacks
 * by position, so reordering either list changes which callback each slot gets.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoteEditorSheet(
  bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
  notesData: NoteCreateOrEditConfig,
  onDescriptionChanged: (String) -> Unit,
  onImagePreviewClicked: () -> Unit,
  onSave: () -> Unit,
  onCancel: () -> Unit,
  onRecordVoice: () -> Unit,
  onRecordImage: () -> Unit,
  onDismissRequest: () -> Unit,
  onAudioRecorded: (MediaPath) -> Unit,
  onDeleteAudioRecording: () -> Unit
) {
  AppModalBottomSheet(
    onDismissRequest = onDismissRequest,
    sheetState = bottomSheetState,
    containerColor = MaterialTheme.colorScheme.background,
    contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
  ) {
    NoteSheetContent(
      onDescriptionChanged,
      notesData,
      onImagePreviewClicked,
      onAudioRecorded,
      onRecordVoice,
      onRecordImage,
      onSave,
      onCancel,
      onDeleteAudioRecording
    )
  }
}

/**
 * The title takes all the width left over by the close icon, which sits at the end of the row and
 * calls onClick.
 */
@Composable
private fun NoteSectionHeader(title: String, onClick: () -> Unit) {
  Row(verticalAlignment = Alignment.CenterVertically) {
    Text(
      text = title,
      modifier = Modifier.weight(1f),
      fontWeight = FontWeight.W500,
      fontSize = 20.sp
    )
    IconButton(onClick = onClick) {
      Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface
      )
    }
  }
}

/**
 * Cancel and OK use the platform's string resources and split the row equally by weight, with an
 * 8dp gap between them.
 */
@Composable
internal fun NoteTextAction(
  text: String,
  onSave: () -> Unit,
  onCancel: () -> Unit
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceEvenly
  ) {
    AppButton(
      onClick = onCancel,
      modifier = Modifier.weight(1f),
      shape = MaterialTheme.shapes.extraLarge,
      content = { Text(stringResource(android.R.string.cancel)) }
    )
    Spacer(Modifier.width(8.dp))
    // Saving is only possible once the note has some text
    AppButton(
      onClick = onSave,
      modifier = Modifier.weight(1f),
      colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary
      ),
      enabled = text.isNotBlank(),
      shape = MaterialTheme.shapes.extraLarge,
      content = { Text(stringResource(android.R.string.ok)) }
    )
  }
}

/**
 * Two equal-width icon buttons, microphone first and camera second, separated by an 8dp gap. Their
 * enabled flags come from the caller.
 */
@Composable
private fun NoteRecordingButtons(
  isAudioEnabled: Boolean,
  isImageEnabled: Boolean,
  onRecordVoice: () -> Unit,
  onRecordImage: () -> Unit
) {
  Row(horizontalArrangement = Arrangement.SpaceEvenly) {
    AppIconButton(
      onRecordVoice,
      { Icon(Icons.Filled.Mic, contentDescription = null) },
      Modifier.weight(1f),
      isAudioEnabled
    )
    Spacer(Modifier.width(8.dp))
    AppIconButton(
      onRecordImage,
      { Icon(Icons.Filled.PhotoCamera, contentDescription = null) },
      Modifier.weight(1f),
      isImageEnabled
    )
  }
}

/**
 * Each media slot can be filled once. The microphone button is enabled only while the config has
 * no audio, and the camera button only while it has no image.
 */
@Composable
internal fun NoteEditorEntry(
  notesEditConfig: NoteCreateOrEditConfig,
  onRecordVoice: () -> Unit,
  onRecordImage: () -> Unit
) {
  // Holds the latest permission result reported by the controller. While it is true, first { it }
  // returns without suspending.
  val audioPermissionGranted = remember { MutableStateFlow(false) }
  // Starts as an empty Job so the first tap can cancel it without a null check.
  var permissionJob by remember { mutableStateOf<Job>(Job()) }
  val coroutineScope = rememberCoroutineScope()

  val audioPermission = rememberPermissionsController(
    "android.permission.RECORD_AUDIO",
    false,
    stringResource(R.string.record_audio_permission_title),
    stringResource(R.string.record_audio_permission_message),
    onPermissionResult = { audioPermissionGranted.value = it }
  )

  NoteRecordingButtons(
    isAudioEnabled = notesEditConfig.audio == null,
    isImageEnabled = notesEditConfig.image == null,
    onRecordVoice = {
      // Ask for the microphone permission and start recording once it is granted
      permissionJob.cancel()
      permissionJob = coroutineScope.launch {
        // The previous job is cancelled first, so repeated taps never stack. Only the newest
        // request can reach onRecordVoice, and it does so at most once.
        audioPermission.request()
        // Suspends until a granted result arrives. If the permission is denied, the job waits
        // until a later grant, until the next tap cancels it, or until the scope ends when this
        // entry leaves composition.
        audioPermissionGranted.first { it }
        onRecordVoice()
      }
    },
    onRecordImage = onRecordImage
  )
}
