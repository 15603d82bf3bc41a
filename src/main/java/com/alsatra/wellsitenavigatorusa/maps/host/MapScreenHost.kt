@file:JvmName("MapScreenHost")

package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsatra.wellsitenavigatorusa.core.ui.note.NoteEditorScreen
import com.alsatra.wellsitenavigatorusa.core.ui.note.NotePreviewBottomSheet
import com.alsatra.wellsitenavigatorusa.wellsitemaps.WellsiteMaps
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.ManeuverBannerComposables
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.MapStyleSheet
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.BottomSheetState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import loading.LoadingIndicator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.renderMap(
    mapViewModel: MapViewModel,
    state: WellsiteMapsState,
    innerPadding: PaddingValues,
) {
    // Collected with lifecycle awareness, so events are not applied while the screen is stopped;
    // the map reports handling back through onEventConsumed.
    val mapEvent by mapViewModel.pendingEventFlow.collectAsStateWithLifecycle()
    WellsiteMaps(
        renderEvent = mapEvent,
        paddingValues = innerPadding,
        state = state,
        onEventConsumed = mapViewModel::consumeEvent,
        onInitializeMaps = mapViewModel::initializeMaps,
        onInitializeMapComponent = mapViewModel::initializeMapComponent,
        onCameraChanged = mapViewModel::onCameraChanged,
        onLocationUpdated = mapViewModel::onLocationUpdated,
        onEditWellsite = mapViewModel::onEditWellsite,
        onLongPress = mapViewModel::onLongPress,
        onCreateNewWellsite = mapViewModel::onCreateNewWellsite,
        onDeleteWellsite = mapViewModel::onDeleteWellsite,
        onNoteTypeSelected = mapViewModel::onNoteTypeSelected,
        trailImportExportView = mapViewModel::onTrailImportExport,
        onNavigatedInstructionBackPressed = mapViewModel::onNavigatedInstructionBackPressed,
        onMeasuringToolChanged = mapViewModel::onMeasuringToolChanged,
        onMapReady = { mapViewModel.onMapReady() }
    )

    val noteDisplayStatus = state.uiConfig.noteDisplayConfig
    // Which bottom sheet is open; survives configuration changes.
    val bottomSheetState = rememberSaveable { mutableStateOf(BottomSheetState.CLOSED) }
    // Follow the sheet requested by the view model's UI config.
    LaunchedEffect(state.uiConfig) {
        // Runs whenever the UI config object changes, so a view model request overwrites any sheet
        // the user opened locally, including closing it.
        bottomSheetState.value = state.uiConfig.bottomSheetState
    }
    // Back presses on this screen always go to the view model, which decides whether to close a
    // panel or leave.
    BackHandler { mapViewModel.onBackPressed() }

    // One sheet state is shared by the style and note sheets; skipping the half-expanded stop
    // means they open fully or not at all.
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    ManeuverBannerComposables.NavigationBanner(
        modifier = Modifier.padding(innerPadding),
        uiConfig = state.uiConfig,
        onCurrentLocationClicked = mapViewModel::onCurrentLocationClicked,
        onNoteClicked = mapViewModel::onNoteClicked,
        onTrailOptions = mapViewModel::onTrailOptions,
        onTrailExpandClicked = mapViewModel::onTrailExpandClicked,
        onTrailInfoExpanded = mapViewModel::onTrailInfoExpanded,
        onVoiceInstructionClicked = mapViewModel::onVoiceClickedEvent,
        onDirectionSelectionListener = mapViewModel::onDirectionSelected,
        onTrailInfoHide = mapViewModel::onTrailInfoHide,
        onTrailInfoCollapse = mapViewModel::onTrailInfoCollapse,
        onInstructionListViewClicked = mapViewModel::onInstructionListViewClicked,
        onBackPressClicked = mapViewModel::onBackPressClicked,
        onExpand = mapViewModel::onExpand,
        navigationState = state.navigationState,
        onNightMode = mapViewModel::onNightMode,
        onInstructionListViewGesture = mapViewModel::onInstructionListViewGesture,
        onNavigationOptionSelected = mapViewModel::onNavigationOptionSelected,
        onMapStyleClicked = {
            bottomSheetState.value = BottomSheetState.STYLE
        },
        onVoiceClicked = {
            if (bottomSheetState.value == BottomSheetState.VOICE)
                bottomSheetState.value = BottomSheetState.CLOSED
            else
                bottomSheetState.value = BottomSheetState.VOICE
        }
    )
    // Drawn after the map and banner so the indicator sits above them in the box.
    if (state.isLoading) {
        LoadingIndicator()
    }
    // Only one sheet shows at a time; the local state, not the view model, decides which, so local
    // toggles such as style and voice work without a round trip.
    when (bottomSheetState.value) {
        BottomSheetState.STYLE -> {
            MapStyleSheet(
                currentStyle = state.styleConfig.styleType,
                sheetState = sheetState,
                onChangeStyle = mapViewModel::onChangeStyle,
                onDismiss = {
                    bottomSheetState.value = BottomSheetState.CLOSED
                },
            )
        }

        BottomSheetState.VOICE -> {
            // The voice bar only makes sense during navigation; if navigation is off, the VOICE
            // state draws nothing but stays set until changed.
            if (state.navigationState.enabled) {
                val voiceCommandState = state.navigationState.voiceInstructionsState.state
                ManeuverBannerComposables.VoiceCommandBar(
                    state = voiceCommandState,
                    onVoiceCommand = mapViewModel::onVoiceCommand,
                    onCancel = { bottomSheetState.value = BottomSheetState.CLOSED },
                    onDismiss = { bottomSheetState.value = BottomSheetState.CLOSED }
                )
            }
        }

        BottomSheetState.NOTE -> {
            // A NOTE request with no visible note draws nothing rather than an empty sheet.
            if (noteDisplayStatus.visible) {
                val title = noteDisplayStatus.title
                // A missing description is shown as empty text.
                val description = noteDisplayStatus.description ?: ""
                val image = noteDisplayStatus.image
                val audio = noteDisplayStatus.audio

                NotePreviewBottomSheet(
                    title = title,
                    description = description,
                    image = image,
                    audio = audio,
                    sheetState = sheetState,
                    onFinished = {
                        bottomSheetState.value = BottomSheetState.CLOSED
                        mapViewModel.changeBottomSheetState(BottomSheetState.CLOSED)
                    }
                )
            }
        }

        BottomSheetState.CREATE_OR_EDIT_NOTE -> {
            val createOrEditConfig = state.uiConfig.noteCreateOrEditConfig
            NoteEditorScreen(
                noteCreateOrEditConfig = createOrEditConfig,
                onCreateTextNote = mapViewModel::onCreateTextNote,
                onCreateImageNote = mapViewModel::onCreateImageNote,
                onCreateRecordNote = mapViewModel::onCreateRecordNote,
                onShowAudioMediaRecorder = mapViewModel::onStartMediaRecording,
                onCreateOrEditConfirmed = mapViewModel::onCreateOrEditConfirmed,
                onEditNoteCancelled = mapViewModel::onEditNoteCancelled,
                onEditImageNoteCancelled = mapViewModel::onEditImageNoteCancelled,
                onEditAudioNoteCancelled = mapViewModel::onEditAudioNoteCancelled
            )
        }

        // Nothing is drawn when closed.
        BottomSheetState.CLOSED -> Unit

    }
}
