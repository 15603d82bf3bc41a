/*
 * Lists four location priority levels, from high accuracy down to passive.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.location

enum class LocationPriority {
    HIGH_ACCURACY,
    BALANCED_POWER_ACCURACY,
    LOW_POWER,
    PASSIVE
}
