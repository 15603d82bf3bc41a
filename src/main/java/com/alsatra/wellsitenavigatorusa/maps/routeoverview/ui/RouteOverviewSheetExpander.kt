/*
 * Expands a route overview bottom sheet on demand. Invoking it reads the sheet's current value
 * and, only when that is not Expanded, sets the shared more-text state to a fixed string resource
 * before suspending on the sheet's expand call. An already expanded sheet leaves both the text and
 * the sheet untouched.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

@OptIn(ExperimentalMaterial3Api::class)
internal class RouteOverviewSheetExpander(
    private val bottomSheetState: SheetState,
    private val moreTextDelegate: MutableState<TextResource>,
) {
    /**
     * If the bottom sheet is not expanded, updates the more text and then moves the bottom sheet.
     */
    suspend operator fun invoke() {
        val currentState = bottomSheetState.currentValue
        val isNotExpanded = currentState != SheetValue.Expanded
        if (isNotExpanded) {
            moreTextDelegate.value = IdTextResource(2132083901)
            // The text is set before expand suspends, so it stays changed even if the calling
            // coroutine is cancelled mid-expansion.
            bottomSheetState.expand()
        }
    }
}
