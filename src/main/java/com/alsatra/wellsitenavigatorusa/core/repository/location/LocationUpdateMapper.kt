package com.alsatra.wellsitenavigatorusa.core.repository.location

import android.location.Location
import geo.GeoPoint
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that maps each raw [Location] it receives to a domain [GeoPoint]
 * and forwards it to the wrapped collector.
 */
class LocationUpdateMapper(
    private val upstream: FlowCollector<GeoPoint>,
    private val mapper: LocationMapper
) : FlowCollector<Location> {
    /**
     * Each fix is mapped and forwarded in order; mapping never filters, so every upstream emission
     * reaches the wrapped collector.
     */
    override suspend fun emit(value: Location) {
        upstream.emit(mapper.toLocationData(value))
    }
}
