/*
 * Six plain constants, each naming one hazmat profile input, with no attached value.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

enum class HazmatSelectInput {
    TRANSPORT_MODE,
    SHIPPED_HAZARDOUS_GOODS,
    WEIGHT_PER_AXLE_GROUP,
    VEHICLE_TYPE,
    TUNNEL_CATEGORY,
    VEHICLE_CATEGORY,
}
