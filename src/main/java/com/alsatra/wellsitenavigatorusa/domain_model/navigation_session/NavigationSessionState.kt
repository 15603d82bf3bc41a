/*
 * Enumerates the three states a navigation session value may take.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.navigation_session

enum class NavigationSessionState {
    OVERVIEW,
    NAVIGATING,
    NAVIGATION_ENDED
}
