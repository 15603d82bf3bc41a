/*
 * Adapts route-list UI callbacks to a single one-argument function type. Each instance is built
 * with a fixed actionType, and every call to invoke casts its argument to the type that branch
 * expects before acting on it. Most branches wrap the value in an action object, hand it to the
 * view model's onAction, and return Unit, so the caller gets nothing back. One branch instead
 * returns a flow for the caller to collect.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilterChanged
import com.alsatra.wellsitenavigatorusa.presentation.CompanyRouteListFilters
import com.alsatra.wellsitenavigatorusa.presentation.DownloadRouteForIdAction
import com.alsatra.wellsitenavigatorusa.presentation.FolderSearchQueryChangedAction
import com.alsatra.wellsitenavigatorusa.presentation.FolderSelectedFromBottomSheetAction
import com.alsatra.wellsitenavigatorusa.presentation.HazmatRouteChanged
import com.alsatra.wellsitenavigatorusa.presentation.NewRouteDescriptionChangedAction
import com.alsatra.wellsitenavigatorusa.presentation.NewRouteTitleChangedAction
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import com.alsatra.wellsitenavigatorusa.presentation.SearchQueryChanged
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Forwards UI callbacks to the view model; actionType selects which action is sent.
class RouteListActionHandler(
    val viewModel: RouteListViewModel,
    val actionType: Int,
) : Function1<Any, Any> {

    /**
     * A value of the wrong type for the chosen branch makes the cast throw ClassCastException
     * before the view model is touched; for example, actionType 4 given a String fails at the
     * RouteFolder cast.
     */
    override fun invoke(value: Any): Any {
        when (actionType) {
            0 -> {
                val query = value as String
                viewModel.onAction(SearchQueryChanged(query))
                return Unit
            }
            1 -> {
                val filters = value as CompanyRouteListFilters
                viewModel.onAction(CompanyRouteListFilterChanged(filters))
                return Unit
            }
            2 -> {
                val routeId = value as String
                // Returns a flow of this one route ID's entry from the map of all downloads, so a
                // missing key yields null. distinctUntilChanged drops re-emissions when other
                // routes change but this entry stays equal.
                return viewModel.routeTileDownloadsState.map { downloads -> downloads[routeId] }.distinctUntilChanged()
            }
            3 -> {
                val query = value as String
                viewModel.onAction(FolderSearchQueryChangedAction(query))
                return Unit
            }
            4 -> {
                val selected = value as RouteFolder
                viewModel.onAction(FolderSelectedFromBottomSheetAction(selected))
                return Unit
            }
            5 -> {
                val routeId = value as String
                viewModel.onAction(DownloadRouteForIdAction(routeId))
                return Unit
            }
            6 -> {
                val title = value as String
                viewModel.onAction(NewRouteTitleChangedAction(title))
                return Unit
            }
            7 -> {
                val description = value as String
                viewModel.onAction(NewRouteDescriptionChangedAction(description))
                return Unit
            }
            else -> {
                // Any actionType other than 0 to 7, such as 8 or a negative number, lands here and
                // expects a Boolean.
                val hazmat = value as Boolean
                viewModel.onAction(HazmatRouteChanged(hazmat))
                return Unit
            }
        }
    }
}
