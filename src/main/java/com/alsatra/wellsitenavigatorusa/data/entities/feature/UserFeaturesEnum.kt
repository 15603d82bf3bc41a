/*
 * Enumerates seven user features; each constant carries a key string spelled exactly like the
 * constant's own name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.feature

enum class UserFeaturesEnum(val key: String) {
    SENTINEL("SENTINEL"),
    UPDATES("UPDATES"),
    TURNBYTURN("TURNBYTURN"),
    CUSTOM_ROUTES("CUSTOM_ROUTES"),
    RECORD_ROUTES("RECORD_ROUTES"),
    ROUTE_LIST_ENABLED("ROUTE_LIST_ENABLED"),
    GLOBAL_COMPANY_FAVORITES("GLOBAL_COMPANY_FAVORITES");
}
