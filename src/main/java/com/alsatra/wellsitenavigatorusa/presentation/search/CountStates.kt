/*
 * Records on the view model how many states the state repository loads.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

internal fun countStates(viewModel: SearchViewModel) {
    viewModel.stateCount = viewModel.stateRepository.loadStates().size
}
