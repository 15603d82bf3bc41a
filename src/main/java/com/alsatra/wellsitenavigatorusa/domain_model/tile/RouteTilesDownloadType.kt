/*
 * Kinds of route tile download: a fresh download, an update or a reroute.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.tile

enum class RouteTilesDownloadType {
    DOWNLOAD,
    UPDATE,
    REROUTE
}
