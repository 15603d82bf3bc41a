/*
 * Request body of a route rating, whose JSON nests the two ends of the route under missingRoute as
 * a source and a destination point.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route

import com.squareup.moshi.Json

/**
 * A route rating; a skipped rating sends only the coordinates of the route.
 */
data class RouteRatingBody(
    @Json(name = "rating") val rating: Int? = null,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "skipped") val skipped: Boolean,
    @Json(name = "missingRoute") val missingRoute: RouteRatingCoordinates
)

/**
 * missingRoute is not nullable, so every rating carries both ends, whether or not it is skipped.
 */
data class RouteRatingCoordinates(
    @Json(name = "source") val source: RouteRatingPoint,
    @Json(name = "destination") val destination: RouteRatingPoint
)

data class RouteRatingPoint(
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "longitude") val longitude: Double
)
