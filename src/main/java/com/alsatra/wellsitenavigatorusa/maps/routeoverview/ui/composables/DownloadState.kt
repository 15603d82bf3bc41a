/*
 * Three stages of a map download that pick the route overview entry's label, icon and tint.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables

internal enum class DownloadState {
    NOT_DOWNLOADED,
    DOWNLOADING,
    DOWNLOADED
}
