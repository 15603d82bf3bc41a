@file:JvmName("MapScreenHost")

package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsatra.wellsitenavigatorusa.core.ui.note.NoteEditorScreen
import com.alsatra.wellsitenavigatorusa.core.ui.note.NotePreviewBottomSheet
import com.alsatra.wellsitenavigatorusa.wellsitemaps.WellsiteMaps
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.MapStyleSheet
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.BottomSheetState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.renderMap(
    mapViewModel: MapViewModel,
    state: WellsiteMapsState,
    innerPadding: PaddingValues,
) {
    // Collected with lifecycle awareness, so rendering updates are not applied while the screen is
    // stopped.
    val renderingState by mapViewModel.renderingState.collectAsStateWithLifecycle()
    WellsiteMaps(
        contentPadding = innerPadding,
        mapState = state,
        renderingState = renderingState,
        mapTileCachingHttpServiceProvider = { mapViewModel.tileCachingService },
        onZoomChangeListener = ZoomChangeHandler(mapViewModel),
        onMoveGestureListener = MoveGestureHandler(mapViewModel),
        onMoveGestureEndListener = MoveGestureEndHandler(mapViewModel),
        onClickListener = ClickHandler(mapViewModel),
        onLongClickListener = LongClickHandler(mapViewModel),
        onPointAnnotationClickListener = PointAnnotationClickHandler(mapViewModel),
        onViewAnnotationClickListener = ViewAnnotationClickHandler(mapViewModel),
        onDoubleClickListener = DoubleClickHandler(mapViewModel),
        onCenterChangeListener = CenterChangeHandler(mapViewModel),
        onMatchedUserLocationUpdate = MatchedUserLocationHandler(mapViewModel),
        onRawUserLocationUpdate = RawUserLocationHandler(mapViewModel),
        onTopPaddingUpdated = TopPaddingHandler(mapViewModel),
    )

    val noteDisplayStatus = state.uiConfig.noteDisplayConfig
    // Which bottom sheet is open; survives configuration changes.
    val bottomSheetState = rememberSaveable { mutableStateOf(BottomSheetState.CLOSED) }
    // Follow the note sheets requested by the view model's UI config.
    LaunchedEffect(state.uiConfig) {
        // Runs whenever the UI config object changes: a note to edit or to show opens its sheet,
        // and a note sheet closes once the model no longer asks for it.
        bottomSheetState.value = when {
            state.uiConfig.noteCreateOrEditConfig.visible -> BottomSheetState.CREATE_OR_EDIT_NOTE
            noteDisplayStatus.visible -> BottomSheetState.NOTE
            bottomSheetState.value == BottomSheetState.NOTE ||
                bottomSheetState.value == BottomSheetState.CREATE_OR_EDIT_NOTE -> BottomSheetState.CLOSED
            else -> bottomSheetState.value
        }
    }
    // One sheet state is shared by the style and note sheets; skipping the half-expanded stop
    // means they open fully or not at all.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Drawn after the map so the indicator sits above it in the box.
    if (state.isLoading) {
        CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
    // Only one sheet shows at a time; the local state, not the view model, decides which, so local
    // toggles such as style work without a round trip.
    when (bottomSheetState.value) {
        BottomSheetState.STYLE -> {
            MapStyleSheet(
                selectedStyleType = state.styleConfig.styleType,
                sheetState = sheetState,
                onStyleSelected = StyleChangeHandler(mapViewModel),
                onDismiss = {
                    bottomSheetState.value = BottomSheetState.CLOSED
                },
            )
        }

        BottomSheetState.NOTE -> {
            // A NOTE request with no visible note draws nothing rather than an empty sheet.
            if (noteDisplayStatus.visible) {
                val title = noteDisplayStatus.title ?: ""
                // A missing description is shown as empty text.
                val description = noteDisplayStatus.description ?: ""
                val image = noteDisplayStatus.image
                val audio = noteDisplayStatus.audio

                NotePreviewBottomSheet(
                    noteTitleSubtitle = title,
                    note = description,
                    imagePath = image,
                    audioPath = audio,
                    bottomSheetState = sheetState,
                    // The clear is launched asynchronously, so the sheet closes before the note
                    // has been cleared.
                    onDismiss = {
                        mapViewModel.clearSelectedNote()
                        bottomSheetState.value = BottomSheetState.CLOSED
                    },
                )
            }
        }

        BottomSheetState.CREATE_OR_EDIT_NOTE -> {
            val createOrEditConfig = state.uiConfig.noteCreateOrEditConfig
            NoteEditorScreen(
                notesEditConfig = createOrEditConfig,
                onNoteDescriptionChanged = NoteDescriptionHandler(mapViewModel),
                onSaveNote = SaveNoteHandler(mapViewModel),
                onClearNote = ClearNoteHandler(mapViewModel),
                onRecordAudio = RecordAudioHandler(mapViewModel),
                saveImageToNote = SaveImageToNoteHandler(mapViewModel),
                saveAudioToNote = SaveAudioToNoteHandler(mapViewModel),
                deleteImageFromNote = DeleteImageFromNoteHandler(mapViewModel),
                onDeleteAudioRecording = DeleteAudioRecordingHandler(mapViewModel)
            )
        }

        // Nothing is drawn when closed.
        else -> Unit

    }
}
