/*
 * GraphQL enum of transport modes whose constants keep the schema's lowercase and camelCase
 * spellings, such as privateBus, because rawValue must match the server string exactly.
 */
package com.alsatra.wellsitenavigatorusa.core.network.generated.type

import com.apollographql.apollo.api.EnumType

enum class APITransportMode(val rawValue: String) {
    car("car"),
    truck("truck"),
    pedestrian("pedestrian"),
    bicycle("bicycle"),
    scooter("scooter"),
    taxi("taxi"),
    privateBus("privateBus"),
    bus("bus"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Eight registered values; UNKNOWN__ is excluded.
         */
        private val type: EnumType = EnumType("APITransportMode", listOf(
              car.rawValue,
              truck.rawValue,
              pedestrian.rawValue,
              bicycle.rawValue,
              scooter.rawValue,
              taxi.rawValue,
              privateBus.rawValue,
              bus.rawValue
        ))
    }
}
