/*
 * Two unit systems, each carrying its lowercase name as value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

enum class UnitsType(val value: String) {
    IMPERIAL("imperial",),
    METRIC("metric")
}
