/*
 * Chooses the details-sheet content for a tab: the details tab shows editable title fields and the
 * notes tab shows the notes content.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.runtime.Composable
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components.DradeToDetailTab
import forms.RenderTitleFields
import notes.RecordingNotesContent

internal fun RecordingDetailsTabsContent(
    state: DradeToDetailsState,
    onNameChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onHazmatToggle: (Boolean) -> Unit,
    onAddMediaClick: () -> Unit,
): @Composable (DradeToDetailTab) -> Unit = { tab ->
    when (tab) {
        // Every value is read from the state captured when this lambda was built, so new values
        // appear only once a lambda is built from a newer state.
        DradeToDetailTab.DETAILS -> RenderTitleFields(
            name = state.routeName,
            description = state.routeDescription,
            isHazmat = state.isHazmat,
            titleCharCount = state.titleCount,
            titleCharCountMax = state.titleMaxLength,
            onNameChange = onNameChange,
            onDescriptionChange = onDescriptionChange,
            onHazmatToggle = onHazmatToggle,
        )

        // Only the add-media callback is passed here, so the notes tab gets no state from this
        // function.
        DradeToDetailTab.NOTES -> RecordingNotesContent(onAddMediaClick)
    }
}
