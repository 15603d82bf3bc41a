/*
 * Same shape as AddressRecent: a Recent subtype that adds recentId.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.recent

/**
 * Reads go to the overrides, so distance keeps its value even though Recent's constructor gets the
 * default null.
 */
open class MyLocationRecent(
    val recentId: Int,
    override val userId: Int,
    override val id: String,
    override val latitude: Double,
    override val longitude: Double,
    override val name: String,
    override val description: String,
    override val distance: Pair<Double, String>? = null
) :
    Recent(
        id = id,
        userId = userId,
        latitude = latitude,
        longitude = longitude,
        name = name,
        description = description
    )
