/*
 * Eight transport modes, ranging from car and truck to bus.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.route

enum class TransportMode {
    CAR,
    TRUCK,
    PEDESTRIAN,
    BICYCLE,
    SCOOTER,
    TAXI,
    PRIVATE_BUS,
    BUS,
}
