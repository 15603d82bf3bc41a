@file:JvmName("AddressRecentKt")

package com.alsatra.wellsitenavigatorusa.data.entities.recent

import app.database.queries.RecentAddress

/**
 * Every row gets id 0, and the entry's string id goes into addressId; an empty list yields an
 * empty list.
 */
fun List<AddressRecent>.asDatabaseModel(): List<RecentAddress> {
    return map {
        RecentAddress(
            id = 0,
            userId = it.userId,
            addressId = it.id,
            latitude = it.latitude,
            longitude = it.longitude,
            name = it.name,
            description = it.description
        )
    }
}
