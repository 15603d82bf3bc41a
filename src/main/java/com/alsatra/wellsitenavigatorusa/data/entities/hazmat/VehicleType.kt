/*
 * Lists two vehicle types, and each one keeps its spaced, capitalised label in value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

enum class VehicleType(val value: String) {
    straightTruck("Straight Truck"),
    tractor("Tractor")
}
