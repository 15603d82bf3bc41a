/*
 * Checks four user features through the view model's use case, then writes the derived feature
 * flags, available tabs, default tab and record-button visibility into state in one update. Tabs
 * exist only when route list is enabled together with company or recorded routes. When neither
 * pairing holds, a sentinel effect is sent before the update, and the update still runs with an
 * empty tab list.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import com.alsatra.wellsitenavigatorusa.domain_model.user.user_features.UserFeature
import com.alsatra.wellsitenavigatorusa.domain_model.user.user_features.UserFeatures
import app.util.sentinel.Sentinel

internal class SetUserFeatureRoutine(
    private val viewModel: RouteListViewModel
) {
    suspend fun invoke() {
        // Each check is wrapped in a suspend lambda and invoked in sequence below, so the four
        // queries run one after another, not concurrently.
        val isRouteListFeatureSupported = suspend {
            viewModel.isUserFeatureSupportedUseCase(UserFeatures.ROUTE_LIST_ENABLED)
        }

        val isRecordedEnabledSupported = suspend {
            viewModel.isUserFeatureSupportedUseCase(UserFeatures.RECORD_ROUTES)
        }

        val isCompanyRoutesEnabledSupported = suspend {
            viewModel.isUserFeatureSupportedUseCase(UserFeatures.GLOBAL_COMPANY_ROUTES)
        }

        val isChatSupported = suspend {
            viewModel.isUserFeatureSupportedUseCase(UserFeatures.CHAT)
        }
        val isRouteListEnabled = isRouteListFeatureSupported()
        val isRecordingEnabled = isRecordedEnabledSupported()
        val isCompanyEnabled = isCompanyRoutesEnabledSupported()
        val isChatEnabled = isChatSupported()
        // && binds tighter than ||, so this reads (routeList && company) || (routeList &&
        // recording); e.g. routeList=true, company=false, recording=true gives true.
        val isFeatureSupported = isRouteListEnabled && isCompanyEnabled || isRouteListEnabled && isRecordingEnabled
        // No route tab is available for this user
        if (!isFeatureSupported) {
            viewModel.sendEffect(Sentinel.first)
        }
        viewModel.updateState {
            val userFeature = UserFeature(
                isRouteListEnabled,
                isRecordingEnabled,
                isCompanyEnabled,
                isChatEnabled)
            // Company is added before Recorded, so with both enabled the tabs are [Company,
            // Recorded].
            val availableTabs = buildList {
                if (isCompanyEnabled && isRouteListEnabled) {
                    add(RouteCategoryTab.Company)
                }
                if (isRecordingEnabled && isRouteListEnabled) {
                    add(RouteCategoryTab.Recorded)
                }
            }
            // Picks the first available tab in the same priority as the list; when no tab is
            // available it still falls back to Company while tabs stays empty.
            val defaultTab = when {
                isCompanyEnabled && isRouteListEnabled -> RouteCategoryTab.Company
                isRecordingEnabled && isRouteListEnabled -> RouteCategoryTab.Recorded
                else -> RouteCategoryTab.Company
            }
            // Inside the update lambda, routeListContext is the current state's value, so only
            // selectedTab changes and its other fields are kept.
            copy(userFeature = userFeature,
                tabs = availableTabs,
                routeListContext = routeListContext.copy(
                    selectedTab = defaultTab
                ),
                recordRouteButtonVisibility = isRecordingEnabled && isRouteListEnabled)
        }
    }
}
