package com.alsatra.wellsitenavigatorusa.presentation.search

private suspend fun countStates(viewModel: SearchViewModel) {
    // Stores only the count, not the loaded states.
    viewModel.stateCount = viewModel.stateRepository.loadStates().size
}
