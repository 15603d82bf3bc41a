/*
 * Keys for the control parameters attached to shared-route links.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

internal enum class ShareRouteKey(val value: String) {
    ID("id"),
    ACTION("action"),
    ROUTES("routes"),
}
