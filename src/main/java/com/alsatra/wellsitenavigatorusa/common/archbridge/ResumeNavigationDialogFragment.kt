/*
 * Shows the resume choices as a Compose dialog inside a navigation destination. Each choice does
 * its work and then pops the dialog off the back stack. Resume and end act at once. Overview first
 * loads the stored primary session in a coroutine. Repositories and the navigation controller come
 * from the application component through an entry point.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.darkmode.DarkModeTheme
import app.navigation.session.NavigationSession
import app.recording.prefill.Navigation
import app.recording.prefill.Overview
import app.route.model.NavigationStop
import com.alsatra.wellsitenavigatorusa.common.activities.RepositoryEntryPoint
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.core.domain.navigation_session.GetNavigationSessionUseCase
import com.alsatra.wellsitenavigatorusa.core.repository.navigation_session.NavigationSessionRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.ResumeNavigationSessionDialog
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import dagger.hilt.android.EntryPointAccessors as EntryPointAccessor
import kotlinx.coroutines.launch

/**
 * The main graph's resume dialog for a navigation that was still running when the app last closed
 * (MainActivity shows it on a cold start): resume opens the maps host's navigation, overview opens
 * the route's overview, end ends the navigation and its session. The content is
 * ResumeNavigationComposable's (ResumeNavigationSessionDialog), as a source composable.
 */
class ResumeNavigationDialogFragment : DialogFragment() {

    /**
     * Resolved through requireContext on each access, so it is only usable while the fragment is
     * attached.
     */
    private val component
        get() = EntryPointAccessor.fromApplication(requireContext().applicationContext, RepositoryEntryPoint::class.java) as ApplicationComponentImpl

    /**
     * The theme is fixed to light. onDismiss does nothing, so leaving the dialog without a choice
     * starts no action.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                DarkModeTheme.MainTheme(false) {
                    ResumeNavigationSessionDialog(
                        onResumeNavigation = ::onResumeNavigation,
                        onReturnToRoutePreview = ::onReturnToRoutePreview,
                        onEndNavigation = ::onEndNavigation,
                        onDismiss = {},
                    )
                }
            }
        }

    /**
     * Opens the maps host first, then removes this dialog from the back stack.
     */
    internal fun onResumeNavigation() {
        MapsHostLauncher.launch(requireContext(), Navigation)
        findNavController().popBackStack()
    }

    /** The overview of the session's route: a saved route by its id, a planned one by its stops. */
    internal fun onReturnToRoutePreview() {
        // lifecycleScope cancels the load if the fragment is destroyed first. If no session is
        // found, or the load fails, nothing opens and the dialog stays.
        lifecycleScope.launch {
            val repository = component.navigationSessionRepositoryProvider.get() as NavigationSessionRepositoryImpl
            val session = GetNavigationSessionUseCase(ApplicationComponentImpl.dispatcherProvider(), repository)
                .invoke(NavigationSessionType.PRIMARY).getOrNull() ?: return@launch
            val route = session.route
            // Every stop is rebuilt as a plain STOP, with its id turned into text.
            val stops = route.stops.map {
                NavigationStop(StopType.STOP, it.coordinate, it.isCurrentLocation, it.order, name = it.name, id = it.id.toString())
            }
            MapsHostLauncher.launch(
                requireContext(),
                Overview(route.id, if (route.id == null) stops else emptyList(), session.navigationRouteType, session.routeCategory),
            )
            findNavController().popBackStack()
        }
    }

    /**
     * Ends the navigation on the shared controller before the dialog closes. The argument true is
     * passed as it stands.
     */
    internal fun onEndNavigation() {
        (component.wellsiteNavigationControllerProvider.get() as WellsiteNavigationController).endNavigation(true)
        findNavController().popBackStack()
    }
}
