/*
 * Three download states for a route: none, full, or partial.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

enum class RouteDownloadStatus {
    NOT_DOWNLOADED, DOWNLOADED, PARTIALLY_DOWNLOADED
}
