/*
 * Open SearchListable item for a place suggestion, with a nullable description and a distance pair
 * that defaults to null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.markers

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable

open class PlaceAutocomplete(
    override val id: String,
    override val name: String,
    override val description: String?,
    override val distance: Pair<Double, String>? = null
) : SearchListable {
    /**
     * No coordinates are held, so latitude and longitude always return null.
     */
    override val latitude: Double?
        get() = null
    override val longitude: Double?
        get() = null
}
