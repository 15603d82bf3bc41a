package com.alsatra.wellsitenavigatorusa.data.database

/**
 * Sync state stored in the `status` column of favorites and custom markers: COMPLETED once the
 * server holds the row, ONLY_LOCAL while it exists on this device only.
 */
enum class DatabaseFavoriteStatus(val value: Int) {
    COMPLETED(0),
    ONLY_LOCAL(1),
}
