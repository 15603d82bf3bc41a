/*
 * Maps a RouteNavigationState to its next state by type: 0 uses navigatingState, 1 uses
 * stoppedState, and any other value sets isFolderMenuExpanded to true.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

class StateReducer(val type: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> `RouteNavigationViewModel$endNavigation$1`.navigatingState(p1 as RouteNavigationState)
            1 -> `RouteNavigationViewModel$endNavigation$1`.stoppedState(p1 as RouteNavigationState)
            else -> (p1 as RouteNavigationState).copy(isFolderMenuExpanded = true)
        }
    }
}
