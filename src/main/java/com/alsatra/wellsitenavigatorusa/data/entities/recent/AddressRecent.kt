/*
 * A Recent entry with an extra recentId; the other values are passed up to Recent.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.recent

/**
 * description is non-null here; distance stays with this override, since Recent's constructor
 * receives none.
 */
open class AddressRecent(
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
