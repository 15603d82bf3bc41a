/*
 * Lists the kinds of welcome pop-up the map can show.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

enum class WelcomePopUpType {
    MANAGE_SUBSCRIPTIONS,
    DOWNLOAD_DATA,
    DOWNLOAD_LAYERS,
    BUSINESS
}
