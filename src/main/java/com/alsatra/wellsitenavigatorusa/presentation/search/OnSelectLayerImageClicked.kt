/*
 * Sets the view model's sync marker to FetchUtils, then emits an action-only navigation value as
 * the next resource event.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import androidx.navigation.ActionOnlyNavDirections as ResourceEvent

internal fun onSelectLayerImageClicked(viewModel: SearchViewModel) {
    viewModel.syncInProgress = FetchUtils
    viewModel.resourceEvents.value = ResourceEvent(2131427499)
}
