/*
 * Holds a route's id, name, optional description and hazmat flag.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.navigation_record

data class RecordRoute(
    val id : Int,
    val name: String,
    val description: String?,
    val isHazmat: Boolean,
)
