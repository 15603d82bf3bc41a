/*
 * Turn-by-turn provider options, each with a value string equal to its constant name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.tracking

enum class TrackTurnByTurnProviderProvider(val value: String) {
    GOOGLE_MAPS("GOOGLE_MAPS"),
    WN("WN");
}
