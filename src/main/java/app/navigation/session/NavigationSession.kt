/*
 * Immutable snapshot of one navigation session: the route, the current leg and step indices, the
 * next stop, and the session's category, state, type, id and route type.
 */
package app.navigation.session

import app.route.model.Route
import app.route.model.RouteStop

import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType

data class NavigationSession(
    val route: Route,
    val currentLegIndex: Int,
    val stepIndex: Int,
    val upcomingStop: RouteStop?,
    val routeCategory: NavigationRouteCategory,
    val state: NavigationSessionState,
    val sessionType: NavigationSessionType,
    val navigationSessionId: String,
    val navigationRouteType: NavigationRouteType
) {
    /**
     * Returns a copy in which only the route is replaced; every index, stop and state value is
     * kept, so callers must re-derive them if the new route changes.
     */
    fun copyWithRoute(route: Route): NavigationSession {
        return this.copy(route = route)
    }
}
