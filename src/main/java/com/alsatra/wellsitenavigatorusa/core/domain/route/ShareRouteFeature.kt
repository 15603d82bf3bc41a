/*
 * Supplies the action value that marks links as shared routes.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

internal enum class ShareRouteFeature(val value: String) {
    SHARE_ROUTE("shareRoute")
}
