package com.alsatra.wellsitenavigatorusa.data.database

/**
 * The `status` column of custom markers holds the same sync states as that of favorites.
 */
typealias DatabaseCustomMarkerStatus = DatabaseFavoriteStatus
