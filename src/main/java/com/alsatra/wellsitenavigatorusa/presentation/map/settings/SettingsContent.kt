/*
 * Builds the Compose settings screen for SettingsFragment. It reads view-model state: route
 * recording, cache stats and the client ID. It turns these into section data whose row texts come
 * from SettingsCallbacks case 0 and whose clicks go to a remembered SettingsCallback. A local nav
 * controller tracks the drawer destination. Back from the home destination pops the fragment's own
 * nav controller, otherwise the local one. The client ID LiveData is bridged into a Compose state,
 * which both the screen and ClipboardCopier read.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.findNavController
import app.theme.AppTheme
import com.alsatra.wellsitenavigatorusa.R
import settings.ui.RoutingHome
import settings.ui.navigationDestinations
import settings.ui.SettingsScreen
import settings.ui.SettingSectionData
import settings.ui.SettingsSubSectionData

// Compose content of SettingsFragment: the themed settings screen with its
// sections, drawer navigation and the client ID copy action.
class SettingsContent(
    val fragment: SettingsFragment,
    val view: ComposeView,
) {
    @Composable
    operator fun invoke() {
        AppTheme.ThemedContent(false) {
            // Remembered, so the in-screen back stack survives recompositions but is owned by this
            // composition, separate from the fragment's nav controller.
            val nav = rememberNavController()

            // Recomposes whenever the local back stack changes, which in turn updates
            // selectedDestination. It is null before the first entry exists, giving RoutingHome.
            val selectedRoute by nav.currentBackStackEntryAsState()
            // Falls back to the home destination when the current one is not in the list.
            val selectedDestination =
                navigationDestinations.find { selectedRoute?.destination?.hasRoute(it::class) == true } ?: RoutingHome

            // Collected as state, so toggling this flag recomposes the block and rebuilds dataList
            // with or without the route-recording row.
            val recordRoutesDisabled by fragment.viewModel.recordRoutesDisabled.collectAsState()

            //needed to copy the client ID to clipboard//
            val clientIdLiveData = fragment.viewModel.clientId
            val lifecycleOwnerSettings = LocalLifecycleOwner.current
            // If the LiveData has never been set, the state starts as "" rather than null. The
            // observer below then replaces it once a value arrives.
            val clientIdState = remember {
                mutableStateOf(if (clientIdLiveData.isInitialized) clientIdLiveData.value else "")
            }

            // Keyed on the LiveData and lifecycle owner. If either changes, the old observer is
            // removed before a new one is added, so updates are never delivered twice.
            DisposableEffect(clientIdLiveData, lifecycleOwnerSettings) {
                // Passes null through unchanged; display and copy each handle null separately.
                val observer = Observer<String?> { clientIdState.value = it }
                clientIdLiveData.observe(lifecycleOwnerSettings, observer)
                onDispose { clientIdLiveData.removeObserver(observer) }
            }

            // Collected as state, so new cache stats recompose the screen.
            val cacheStatsState by fragment.viewModel.cacheStatsState.collectAsState()

            // Remembered per fragment and nav controller, so every row closure below calls the
            // same instance across recompositions.
            val onItemClick = remember(fragment, nav) { SettingsCallback(fragment, nav, 5) }

            // Maps a row's string resource to the value shown for it.
            val setState = remember(fragment) { SettingsCallbacks(fragment, 0) }

            // Built anew on every recomposition of this block. Each row's text is whatever
            // setState returns at that moment, and a row's click passes its own ID to onItemClick.
            val dataList = listOf(
                SettingSectionData(
                    2132083760,
                    listOf(
                        SettingsSubSectionData(setState(2132083660) as String, 2132083660, { onItemClick(2132083660) })
                    )
                ),
                SettingSectionData(
                    2132083817,
                    listOf(
                        SettingsSubSectionData(setState(2132083318) as String, 2132083318, { onItemClick(2132083318) }),
                        SettingsSubSectionData(setState(2132083317) as String, 2132083317, { onItemClick(2132083317) }),
                    )
                ),
                SettingSectionData(
                    2132083320,
                    listOfNotNull(
                        if (!recordRoutesDisabled) {
                            // Yields null when recording is disabled, which listOfNotNull then
                            // drops. The section keeps only the two remaining rows.
                            SettingsSubSectionData(setState(2132083477) as String, 2132083477, { onItemClick(2132083477) })
                        } else {
                            null
                        },
                        SettingsSubSectionData(setState(2132083806) as String, 2132083806, { onItemClick(2132083806) }),
                        SettingsSubSectionData(setState(2132083130) as String, 2132083130, { onItemClick(2132083130) }),
                    )
                ),
                SettingSectionData(
                    2132083472,
                    listOf(
                        SettingsSubSectionData(
                            setState(R.string.settings_userProfile_firstname) as String,
                            R.string.settings_userProfile_firstname,
                            { onItemClick(2132083096) }
                        ),
                        SettingsSubSectionData(
                            setState(R.string.settings_userProfile_lastname) as String,
                            R.string.settings_userProfile_lastname,
                            { onItemClick(2132083198) }
                        ),
                        SettingsSubSectionData(
                            setState(R.string.settings_userProfile_email) as String,
                            R.string.settings_userProfile_email,
                            { onItemClick(2132083021) }
                        ),
                        SettingsSubSectionData(
                            setState(R.string.settings_userProfile_phoneNumber) as String,
                            R.string.settings_userProfile_phoneNumber,
                            { onItemClick(2132083565) }
                        ),
                        SettingsSubSectionData(
                            setState(R.string.settings_userProfile_employer) as String,
                            R.string.settings_userProfile_employer,
                            { onItemClick(2132083022) }
                        ),
                        SettingsSubSectionData(
                            setState(R.string.settings_userProfile_role) as String,
                            R.string.settings_userProfile_role,
                            { onItemClick(2132083851) }
                        ),
                        SettingsSubSectionData(setState(2132083537) as String, 2132083537, { onItemClick(2132083537) }),
                    )
                ),
                SettingSectionData(
                    2132082935,
                    listOf(
                        SettingsSubSectionData(
                            setState(R.string.settings_support_header) as String,
                            2132082935,
                            { onItemClick(2132083027) }
                        )
                    )
                ),
                SettingSectionData(
                    2132083086,
                    listOf(
                        SettingsSubSectionData(setState(2132083073) as String, 2132083073, { onItemClick(2132083073) })
                    )
                ),
                SettingSectionData(
                    2132082722,
                    listOf(
                        SettingsSubSectionData(setState(2132082914) as String, 2132082914, { onItemClick(2132082914) }),
                        SettingsSubSectionData(
                            setState(2132083621) as String,
                            2132083621,
                            { onItemClick(2132083621) }
                        ),
                        SettingsSubSectionData(
                            setState(2132082839) as String,
                            2132082839,
                            { onItemClick(2132082839) }
                        ),
                        SettingsSubSectionData(setState(2132083835) as String, 2132083835, { onItemClick(2132083835) }),
                        SettingsSubSectionData(setState(2132083916) as String, 2132083916, { onItemClick(2132083916) }),
                    )
                ),
            )

            // Rebuilt whenever the selected destination changes, so the drawer always highlights
            // the current route.
            // Back leaves settings from the home destination, otherwise returns to the list.
            val onDrawer: (Any) -> Unit = remember(selectedDestination, view, nav) {
                { destination -> if (destination == RoutingHome) view.findNavController().popBackStack() else nav.popBackStack() }
            }

            // Keyed on the remembered clientIdState, so one copier lives as long as that state. It
            // reads the value only on click, never at creation.
            val onCopyClientId = remember(fragment, clientIdState) { ClipboardCopier(fragment, clientIdState) }

            // The displayed client ID is "" when the state is null, while the copier passes the
            // raw value to the clipboard.
            SettingsScreen(
                nav,
                selectedDestination,
                onDrawer,
                dataList,
                fragment.viewModel,
                null,
                clientIdState.value ?: "",
                onCopyClientId,
                cacheStatsState,
            )
        }
    }
}
