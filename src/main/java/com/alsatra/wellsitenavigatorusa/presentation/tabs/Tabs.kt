/*
 * Names the seven tabs, in declaration order, that the tabbed screen can show.
 */
package com.alsatra.wellsitenavigatorusa.presentation.tabs

enum class Tabs {
    MAP, FAVORITES, SEARCH, MORE, ROUTE_LIST, CUSTOM_MARKERS, CHAT
}
