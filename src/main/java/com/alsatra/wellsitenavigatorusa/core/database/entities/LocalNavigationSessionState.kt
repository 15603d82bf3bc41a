/*
 * Names three stored navigation session states: overview, navigating, navigation ended.
 */
package com.alsatra.wellsitenavigatorusa.core.database.entities

enum class LocalNavigationSessionState {
    OVERVIEW,
    NAVIGATING,
    NAVIGATION_ENDED
}
