/*
 * Starts listening for map callbacks in a caller-supplied scope and returns the launched Job.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun DradeToDetailsViewModel.init(
    coroutineScope: CoroutineScope,
) = coroutineScope.launch {
    listenMapCallbacks()
}
