/*
 * Two navigation session types, each carrying its own fixed integer id.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.navigation_session

enum class NavigationSessionType(val id: Int) {
    PRIMARY(1),
    SECONDARY(2)
}
