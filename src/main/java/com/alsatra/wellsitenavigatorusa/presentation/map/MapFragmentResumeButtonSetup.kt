/*
 * Shows or hides the map screen's resume-session control and wires its click to reopen a session.
 * start hands the view model a callback, and the view model decides in the given scope which
 * ResumeButtonType applies. The callback then reads an extra from the hosting activity's intent
 * and sets the button's visibility and click listener. A click opens MapsHostLauncher with
 * Navigation or with a Recording that has no prefill details.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.view.View
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import app.recording.prefill.Navigation
import app.recording.prefill.Recording
import kotlinx.coroutines.CoroutineScope

/**
 * Manages the resume-session button on [MapFragment].
 */
internal class MapFragmentResumeButtonSetup(
    private val fragment: MapFragment,
) {

    /**
     * Lets the view model find out in [scope] which session can be resumed
     * and updates the button with the result in [updateResumeButton].
     */
    fun start(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // The application context is passed because it is not tied to the fragment's own
        // lifecycle.
        val application = fragment.requireContext().applicationContext
        // This callback may run later than start returns, so the fragment must still be attached
        // then, because requireActivity throws otherwise.
        val showButton = { type: ResumeButtonType ->
            updateResumeButton(fragment, type)
        }
        viewModel.shouldShowResumeNavigationButton(application, scope, showButton)
    }

    companion object {
        private fun updateResumeButton(
            fragment: MapFragment,
            type: ResumeButtonType,
        ) {
            // A missing extra reads as true, so the normal visibility rules apply unless the
            // intent explicitly sets the flag to false.
            val skipResumeSessionCheck = fragment.requireActivity().intent.getBooleanExtra(
                "skipResumeSessionCheck", true
            )

            // When the flag is false, the whole resumeSessionView container is hidden, whatever
            // the type, and no click listener is set.
            if (!skipResumeSessionCheck) {
                fragment.binding?.resumeSessionView?.visibility = View.GONE
                return
            }

            // Safe calls mean nothing changes if the binding or the button is null, for example
            // when the view is gone.
            fragment.binding?.resumeSessionButton?.apply {
                visibility = when (type) {
                    ResumeButtonType.Navigation, ResumeButtonType.Recording -> View.VISIBLE
                    ResumeButtonType.None -> View.GONE
                }
                // The listener is set for every type, including None, where a click does nothing.
                setOnClickListener { v: View -> onResumeButtonClick(type, fragment, v) }
            }
        }

        private fun onResumeButtonClick(
            type: ResumeButtonType,
            fragment: MapFragment,
            view: View,
        ) {
            when (type) {
                ResumeButtonType.None -> return

                ResumeButtonType.Navigation -> {
                    // Navigation is passed as a single object, with no per-session data.
                    MapsHostLauncher.launch(fragment.requireContext(), Navigation)
                }

                ResumeButtonType.Recording -> {
                    // sessionPrefillDetails is null, so the recording starts without prefilled
                    // session details.
                    MapsHostLauncher.launch(
                        fragment.requireContext(),
                        Recording(sessionPrefillDetails = null)
                    )
                }
            }
        }
    }
}
