/*
 * Dispatches through unchecked casts, so target and value must be the types each branch expects,
 * or the call fails with a ClassCastException. For both kinds 0 and 1 the target must be a
 * (MyLocation) -> Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkerSearchResponse
import retrofit2.Response
import com.google.firebase.analytics.ParametersBuilder

/**
 * Callback shared by several map flows; [kind] selects which one runs:
 * 0 forwards a location, 1 handles an online marker search response,
 * anything else fills the analytics parameters of an entrance.
 */
class MapResultHandler(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> (target as (MyLocation) -> Unit).invoke(value as MyLocation)
            1 -> {
                val next = value as Response<*>
                // An unsuccessful response does nothing, and the location callback is not called.
                if (next.raw().isSuccessful) {
                    // Every field forced with !! must be present, or a NullPointerException aborts
                    // the call before the callback runs; distance pairs the raw distance with its
                    // unit.
                    val payload = (next.body() as OnlineMarkerSearchResponse).data.marker
                    (target as (MyLocation) -> Unit).invoke(
                        MyLocation(
                            payload.id.toString(),
                            payload.lat!!,
                            payload.lng!!,
                            payload.geoHash!!,
                            "",
                            payload.name!!,
                            payload.apiNum!!,
                            payload.status!!,
                            "",
                            payload.county!!,
                            distance = payload.distance to payload.unit
                        )
                    )
                }
            }
            else -> {
                val builder = value as ParametersBuilder
                builder.param("name", (target as Entrance).name)
                // markerId is written only when present; name, latitude and longitude are always
                // written.
                target.markerId?.let {
                    builder.param("markerId", it)
                }
                builder.param("latitude", target.latitude)
                builder.param("longitude", target.longitude)
            }
        }
    }
}
