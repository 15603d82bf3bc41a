/*
 * Draws the map screen inside a Box: the map itself, the control buttons over it, a loading
 * spinner and at most one bottom sheet at a time. State arrives from the view model as a
 * WellsiteMapsState plus a separately collected rendering state. User actions go back only through
 * small handler objects, each built around the view model. Which sheet is open lives in saveable
 * local state, which a LaunchedEffect keeps in step with the note configs. The two control columns
 * report their widths back so the view model can pad the camera.
 */
@file:JvmName("MapScreenHost")

package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToStatus
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.StopListItemContent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState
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
    // The tile service is passed as a provider lambda, so the map reads it from the view model
    // when it calls the lambda rather than when this function composes.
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
    // Called after the map so the controls are drawn above it in the same box.
    MapControls(mapViewModel, state)

    // Read from this composition's state; both the effect below and the NOTE branch use it.
    val noteDisplayStatus = state.uiConfig.noteDisplayConfig
    // Which bottom sheet is open; survives configuration changes.
    val bottomSheetState = rememberSaveable { mutableStateOf(BottomSheetState.CLOSED) }
    // Follow the note sheets requested by the view model's UI config.
    LaunchedEffect(state.uiConfig) {
        // Runs whenever the UI config object changes: a note to edit or to show opens its sheet,
        // and a note sheet closes once the model no longer asks for it.
        bottomSheetState.value = when {
            // Order matters: when both note configs are visible, the editor wins and the preview
            // is not shown.
            state.uiConfig.noteCreateOrEditConfig.visible -> BottomSheetState.CREATE_OR_EDIT_NOTE
            noteDisplayStatus.visible -> BottomSheetState.NOTE
            // With neither note config visible, an open note sheet closes, while STYLE or CLOSED
            // is left as it is.
            bottomSheetState.value == BottomSheetState.NOTE ||
                bottomSheetState.value == BottomSheetState.CREATE_OR_EDIT_NOTE -> BottomSheetState.CLOSED
            else -> bottomSheetState.value
        }
    }
    // One sheet state is shared by the style sheet and the note preview; with partial expansion
    // skipped, they open fully expanded.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Drawn after the map so the indicator sits above it in the box.
    if (state.isLoading) {
        // Modifier.align is available because the function's receiver is BoxScope.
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
            // NOTE can still be set for one composition after the config stops being visible,
            // because the effect runs after composition; nothing is drawn until it closes.
            if (noteDisplayStatus.visible) {
                // A null title or description is shown as an empty string, while the image and
                // audio paths are passed on as they are, nulls included.
                val title = noteDisplayStatus.title ?: ""
                val description = noteDisplayStatus.description ?: ""
                val image = noteDisplayStatus.image
                val audio = noteDisplayStatus.audio

                // On dismiss, the view model's selection is cleared before the local state closes;
                // otherwise the next uiConfig change would re-run the effect and reopen the
                // preview.
                NotePreviewBottomSheet(
                    noteTitleSubtitle = title,
                    note = description,
                    imagePath = image,
                    audioPath = audio,
                    bottomSheetState = sheetState,
                    onDismiss = {
                        mapViewModel.clearSelectedNote()
                        bottomSheetState.value = BottomSheetState.CLOSED
                    },
                )
            }
        }

        BottomSheetState.CREATE_OR_EDIT_NOTE -> {
            val createOrEditConfig = state.uiConfig.noteCreateOrEditConfig
            // The editor gets no sheet state and no dismiss callback here, so it closes only when
            // the create-or-edit config stops being visible and the effect sets CLOSED.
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

        else -> Unit

    }
}

/**
 * The map's own controls, drawn over the map as the view model's UI config asks: back, voice and
 * the recording buttons on the left; zoom, recenter, add note and the navigation buttons on the
 * right; the skip-stops sheet while off route. Each column's width is the camera's padding on its
 * side, so the user's position stays clear of the buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BoxScope.MapControls(mapViewModel: MapViewModel, state: WellsiteMapsState) {
    val uiConfig = state.uiConfig
    // Used to turn each column's measured pixel width into dp before it is reported.
    val density = LocalDensity.current
    Column(
        Modifier.align(Alignment.TopStart).padding(16.dp)
            .onSizeChanged { LeftPaddingHandler(mapViewModel)(with(density) { it.width.toDp().value.toInt() }) },
    ) {
        if (uiConfig.showBackButton) MapControlButton(R.string.map_control_back, MapBackClickHandler(mapViewModel))
        if (uiConfig.voiceCommandConfig.visible) {
            val voice = uiConfig.voiceCommandConfig.state
            // The label names the action, not the state: while voice is ON the button reads voice
            // off and sends OFF.
            MapControlButton(
                if (voice == VoiceCommandState.ON) R.string.map_control_voice_off else R.string.map_control_voice_on,
            ) { VoiceCommandHandler(mapViewModel)(if (voice == VoiceCommandState.ON) VoiceCommandState.OFF else VoiceCommandState.ON) }
        }
        val recording = uiConfig.recordingButtonsConfig
        if (recording.visible) {
            // The recorder's buttons follow its status: start a new one, pause or resume a started
            // one, and stop it either way.
            when (recording.recordingStatus) {
                // DRAFT and CREATED both offer start, and COMPLETED offers no button at all.
                DradeToStatus.DRAFT, DradeToStatus.CREATED -> MapControlButton(R.string.map_control_start_recording, StartDradeToHandler(mapViewModel))
                DradeToStatus.RECORDING -> MapControlButton(R.string.map_control_pause_recording, PauseDradeToHandler(mapViewModel))
                DradeToStatus.PAUSED -> MapControlButton(R.string.map_control_resume_recording, ResumeDradeToHandler(mapViewModel))
                DradeToStatus.COMPLETED -> Unit
            }
            // Stop is added beside pause or resume, and only while a recording is in progress or
            // paused.
            if (recording.recordingStatus == DradeToStatus.RECORDING || recording.recordingStatus == DradeToStatus.PAUSED) {
                MapControlButton(R.string.map_control_stop_recording, StopDradeToHandler(mapViewModel))
            }
        }
    }
    Column(
        Modifier.align(Alignment.TopEnd).padding(16.dp)
            .onSizeChanged { RightPaddingHandler(mapViewModel)(with(density) { it.width.toDp().value.toInt() }) },
        horizontalAlignment = Alignment.End,
    ) {
        if (uiConfig.zoomConfig.visible) {
            MapControlButton(R.string.map_control_zoom_in, ZoomInHandler(mapViewModel))
            MapControlButton(R.string.map_control_zoom_out, ZoomOutHandler(mapViewModel))
        }
        // A recenter config that is visible but not enabled draws no button rather than a disabled
        // one.
        if (uiConfig.recenterConfig.visible && uiConfig.recenterConfig.enabled) {
            MapControlButton(R.string.map_control_recenter, RecenterHandler(mapViewModel))
        }
        if (uiConfig.showAddNotes) MapControlButton(R.string.map_control_add_note, AddNoteHandler(mapViewModel))
        if (uiConfig.showResumeNavigationButton) MapControlButton(R.string.map_control_resume_navigation, ResumeNavigationHandler(mapViewModel))
        // Off-route buttons need the feature enabled and the user currently off route.
        if (uiConfig.offRouteConfig.enabled && uiConfig.offRouteConfig.isOffRoute) {
            MapControlButton(R.string.map_control_return_to_route, ReturnToRouteHandler(mapViewModel))
            // Opens the skip-stops sheet through the view model's flag rather than local state.
            MapControlButton(R.string.map_control_skip_stops) { SkipStopsVisibilityHandler(mapViewModel)(true) }
        }
    }
    // Visibility comes only from the view model; dismissing sends false back, and nothing here
    // hides the sheet locally.
    if (uiConfig.showSkipStopsBottomSheet) {
        val stops = state.navigationState.routeState.stops
        ModalBottomSheet(onDismissRequest = { SkipStopsVisibilityHandler(mapViewModel)(false) }) {
            Text(stringResource(R.string.map_control_skip_stops), Modifier.padding(horizontal = 16.dp))
            LazyColumn {
                items(stops.size) { index ->
                    StopListItemContent(index, stops, emptyMap(), null) { _, _ ->
                        OffRouteStopHandler(mapViewModel)(stops[index].index)
                        SkipStopsVisibilityHandler(mapViewModel)(false)
                    }
                }
            }
        }
    }
}

@Composable
private fun MapControlButton(label: Int, onClick: () -> Unit) {
    // label is a string resource id, resolved on each composition.
    FilledTonalButton(onClick = onClick, modifier = Modifier.padding(vertical = 4.dp)) { Text(stringResource(label)) }
}
