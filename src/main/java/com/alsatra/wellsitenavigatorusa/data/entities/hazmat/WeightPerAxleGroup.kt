/*
 * Defines three axle grouping constants with lowercase names, and each one carries a capitalised
 * label in value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

enum class WeightPerAxleGroup(val value: String) {
    single("Single"),
    tandem("Tandem"),
    triple("Triple")
}
