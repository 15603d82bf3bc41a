/*
 * Immutable state for a screen listing RouteItem entries, with its search text and the loading
 * flag that ScreenState requires.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.myRoute.contract

import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.legacy.RouteItem
import kotlinx.parcelize.Parcelize

/**
 * Defaults describe an empty, idle screen with no query.
 */
@Parcelize
data class MyRoutesState(
    val searchQuery: String = "",
    val routeList: List<RouteItem> = emptyList(),
    override val isLoading: Boolean = false
) : ScreenState
