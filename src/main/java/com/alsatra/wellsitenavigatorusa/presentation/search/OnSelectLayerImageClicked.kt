package com.alsatra.wellsitenavigatorusa.presentation.search

import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import events.ResourceEvent

private suspend fun onSelectLayerImageClicked(viewModel: SearchViewModel) {
    // The sync flag is set before the event is emitted.
    viewModel.syncInProgress = FetchUtils
    viewModel.resourceEvents.value = ResourceEvent(2131427499)
}
