/*
 * Common contract for searchable list entries: identity, text, optional distance and coordinates.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.common

interface SearchListable {
    val id: String
    val name: String
    val description: String?
    val distance: Pair<Double, String>?
    val latitude: Double?
    val longitude: Double?
}
