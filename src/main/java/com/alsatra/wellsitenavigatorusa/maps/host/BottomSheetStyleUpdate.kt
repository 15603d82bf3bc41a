/*
 * Maps note visibility flags from a WellsiteMapsState onto a shared bottom-sheet style held in a
 * Compose MutableState, and leaves the style unchanged when neither note panel is visible.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.BottomSheetState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import kotlinx.coroutines.CoroutineScope

private class BottomSheetStyleUpdate(
    private val state: WellsiteMapsState,
    private val bottomSheetStyle: MutableState<BottomSheetState>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.uiConfig.noteDisplayConfig.visible) {
            bottomSheetStyle.value = BottomSheetState.NOTE
        }

        // This check runs second, so when both configs are visible CREATE_OR_EDIT_NOTE overwrites
        // NOTE and wins.
        if (state.uiConfig.noteCreateOrEditConfig.visible) {
            bottomSheetStyle.value = BottomSheetState.CREATE_OR_EDIT_NOTE
        }
    }
}
