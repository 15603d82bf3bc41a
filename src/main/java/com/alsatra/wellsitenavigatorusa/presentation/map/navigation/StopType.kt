/*
 * Enumerates the kinds of stop on a route; each prints as its stored name through toString.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

enum class StopType(val stopType: String) {
    START("START"),
    COORDINATE("COORDINATE"),
    MARKER("MARKER"),
    USER("USER"),
    WAYPOINT("WAYPOINT");

    companion object {}

    override fun toString(): String {
        return stopType
    }
}
