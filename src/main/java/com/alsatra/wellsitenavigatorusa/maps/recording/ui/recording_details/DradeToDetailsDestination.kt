/*
 * Shows the details of a recording in a bottom sheet scaffold whose sheet opens expanded and
 * cannot be hidden. On first composition the destination starts map callback listening and effect
 * collection on the view model, and it reports each change of the sheet offset as a
 * BottomSheetHeightChanged event. One remembered MutableState flag for the delete dialog is shared
 * by the back handler, the effect collector and the dialog itself. Back press runs
 * dismissRecording, so a new recording asks for deletion while a saved one sends
 * NavigateBackEvent. A pager composable turns tab edits into view model events and decides when
 * its next button is enabled.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import bottombar.BottomBar
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.AlertDialogContent
import com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet.rememberBottomSheetOffset
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components.DradeToDetailTab
import app.recording.navigation.NoRecordingId
import app.recording.navigation.DradeToDetails as RouteRecordingDetailsArgs

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DradeToDetailsDestination(
    args: RouteRecordingDetailsArgs,
    recordingDetailsViewModel: DradeToDetailsViewModel = hiltViewModel<DradeToDetailsViewModel, RecordingDetailsViewModelFactory>(
        creationCallback = { it.create(args) }
    ),
    onBackPress: () -> Unit,
    onFinishActivity: () -> Unit
) {
    // Remembered so the flag survives recomposition. It is passed as a MutableState to
    // dismissRecording and collectEffects so they can open the dialog, and the dialog's buttons
    // close it.
    var showDeleteConfirmationDialog = remember { mutableStateOf(false) }

    BackHandler {
        dismissRecording(args, recordingDetailsViewModel, showDeleteConfirmationDialog)
    }

    // Any change to Hidden is refused, so a swipe can collapse the sheet but never dismiss it.
    val bottomSheetState = rememberStandardBottomSheetState(
        initialValue = SheetValue.Expanded,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = bottomSheetState
    )
    val sheetPeekHeight by bottomSheetScaffoldState.rememberBottomSheetOffset()

    // Keyed on the offset, so the effect restarts on each change. The float is truncated to Int,
    // so an offset of 312.7 is sent as 312.
    LaunchedEffect(sheetPeekHeight) {
        recordingDetailsViewModel.onEvent(BottomSheetHeightChanged(sheetPeekHeight.value.toInt()))
    }

    // The Unit key starts this once when the destination enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        recordingDetailsViewModel.listenMapCallbacks()
    }
    // The view model's effects close, go back or ask for the delete dialog.
    LaunchedEffect(Unit) {
        collectEffects(recordingDetailsViewModel, onBackPress, onFinishActivity, recordingDetailsViewModel, showDeleteConfirmationDialog)
    }
    // True when launchedFor holds a real recording id. It is recomputed only when args change.
    val listenMode = remember(args) { args.launchedFor != NoRecordingId }
    BottomSheetScaffold(
        scaffoldState = bottomSheetScaffoldState,
        sheetContent = {
            val state by recordingDetailsViewModel.stateFlow.collectAsStateWithLifecycle()
            RecordingDetailsSheetContent(
                showNameDescription = listenMode,
                viewModel = recordingDetailsViewModel,
                host = onBackPress
            )(state)
        },
    ) {
        // The dialog is composed only while the flag is set. Delete clears the flag first so the
        // dialog closes before deleteRecordingSession runs.
        if (showDeleteConfirmationDialog.value) {
            DeleteRouteDialog(
                onDismiss = { showDeleteConfirmationDialog.value = false },
                onDelete = {
                    showDeleteConfirmationDialog.value = false
                    recordingDetailsViewModel.deleteRecordingSession()
                }
            )
        }
    }
}

/**
 * Back from a new recording asks whether to delete it; back from a saved one just goes back.
 */
private fun dismissRecording(
    args: RouteRecordingDetailsArgs,
    viewModel: DradeToDetailsViewModel,
    showDeleteDialog: MutableState<Boolean>,
) {
    if (args.launchedFor == NoRecordingId) showDeleteDialog.value = true else viewModel.onEvent(NavigateBackEvent)
}

/**
 * Pages through one tab per DradeToDetailTab entry inside a BottomBar. Name, description and
 * hazmat changes go out as events through three separate callbacks.
 */
@Composable
internal fun DradeToDetailsPager(
    isListeningMode: Boolean,
    state: DradeToDetailsState,
    onBackToEdit: () -> Unit,
    onClose: () -> Unit,
    onDelete: () -> Unit,
    onSave: () -> Unit,
    onTabAction: (RecordingDetailsEvent) -> Unit,
    onNotesAction: (RecordingDetailsEvent) -> Unit,
    onStateAction: (RecordingDetailsEvent) -> Unit,
) {
    // The page count comes from the enum, and each page index picks entries[page], so tab order
    // follows enum ordinal.
    val pagerState = rememberPagerState(pageCount = { DradeToDetailTab.entries.size })
    val currentPageIndex = pagerState.currentPage
    // Used as a remember key below, so enablement is recomputed when this flag changes as well as
    // when the page does.
    val isLoadingProgress = state.isNextButtonEnabled

    // Notes page can always move on; details page depends on the state, other pages never.
    val isNextEnabled = remember(currentPageIndex, isLoadingProgress) {
        if (currentPageIndex == DradeToDetailTab.NOTES.ordinal) {
            true
        } else {
            currentPageIndex == DradeToDetailTab.DETAILS.ordinal && state.isNextButtonEnabled
        }
    }

    // Next is wired to onClose and dismiss to onBackToEdit. The pager state is shared so the bar
    // can follow the current page.
    BottomBar(
        showNavigation = isListeningMode,
        pagerState = pagerState,
        isNextButtonEnabled = isNextEnabled,
        onDismiss = onBackToEdit,
        onNextClick = onClose,
        onSaveClick = onSave,
        pages = {
            HorizontalPager(state = pagerState) { page ->
            RecordingDetailsTabsContent(
                state = state,
                onNameChange = { onTabAction(UpdateTitle(it)) },
                onDescriptionChange = { onNotesAction(UpdateDescription(it)) },
                onHazmatToggle = { onStateAction(UpdateHazmatEvent(it)) },
                onAddMediaClick = onDelete
            )(DradeToDetailTab.entries[page])
            }
        }
    )
}

/**
 * Cancel and a dismiss request both call onDismiss, so only the confirm button calls onDelete.
 */
@Composable
fun DeleteRouteDialog(
    onDismiss: () -> Unit,
    onDelete: () -> Unit
) {
    AlertDialogContent(
        title = stringResource(R.string.recording_details_delete_biking_title),
        text = stringResource(R.string.recording_details_delete_biking_message),
        confirmButtonText = stringResource(R.string.common_button_delete),
        dismissButtonText = stringResource(R.string.common_button_cancel),
        onDismissClick = onDismiss,
        onConfirmClick = onDelete,
        onDismissRequest = onDismiss
    )
}
