/*
 * Pairs each vehicle category constant with a readable label held in value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

enum class VehicleCategory(val value: String) {
    lightTruck("Light Truck"),
    undefined("Undefined")
}
