package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import kotlinx.coroutines.withContext

/**
 * Method to initialize the route recording session
 *
 * @param viewModel the route recording view model
 */
suspend fun initializeDradeTo(viewModel: DradeToViewModel) {
    // Init runs on the view model's main dispatcher, whatever context the caller is in.
    withContext(viewModel.dispatcherProvider.main) {
        viewModel.runDradeToInit()
    }
}
