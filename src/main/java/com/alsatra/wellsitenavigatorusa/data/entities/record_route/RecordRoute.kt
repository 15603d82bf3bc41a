/*
 * Converts the server's record-route JSON models into app models. A list of route summaries or an
 * edit response becomes RecordRoute, and a route detail becomes NavigationCustomData for
 * navigation. Date strings go through parseDateFromJson and media types through getContentType. No
 * state is shared: each function builds new objects from its receiver.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.record_route

import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ContentMedia
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.Geometry
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.Polylines
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.TypeItemNavigation
import com.alsatra.wellsitenavigatorusa.data.entities.route_note.ContentType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Expects UTC form such as "2024-01-02T03:04:05.678Z"; the 'Z' is a literal, and the time is read
 * in UTC. parse throws ParseException on mismatch.
 */
fun parseDateFromJson(jsonDate: String): Date {
    // A new formatter is built on every call because SimpleDateFormat is not thread-safe, so one
    // shared instance would need synchronization.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    // The 'Z' in the pattern is only a quoted literal, so without this line the time would be read
    // in the device's default zone.
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.parse(jsonDate)
}

/**
 * Only the summary fields are copied; geoJson and items are dropped, and a malformed createdAt
 * throws instead of falling back.
 */
fun RecordRouteEditResponse.asRecordRoute(): RecordRoute {
    return RecordRoute(
        id = this.id,
        name = this.name,
        description = this.description,
        isHazmat = this.isHazmat,
        createdAt = parseDateFromJson(this.createdAt)
    )
}

fun List<RecordRouteBody>.asRecordRouteModel(): List<RecordRoute> {
    return map {
        // A null createdAt becomes the current time, but a malformed non-null one still throws
        // ParseException and fails the whole list.
        RecordRoute(
            id = it.id,
            name = it.name,
            description = it.description,
            isHazmat = it.isHazmat,
            createdAt = it.createdAt?.let { dateString -> parseDateFromJson(dateString) } ?: Date()
        )
    }
}

/**
 * id, isHazmat and createdAt are not carried over, and a null description becomes "". An item's
 * type must match a TypeItemNavigation constant name exactly, or valueOf throws
 * IllegalArgumentException. Null content stays null.
 */
fun RecordRouteDetailBody.asNavigationCustomData(): NavigationCustomData {
    return NavigationCustomData(
        name = this.name,
        description = this.description ?: "",
        items = this.items.map { itemData ->
            com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.ItemData(
                type = TypeItemNavigation.valueOf(itemData.type),
                lat = itemData.lat,
                lng = itemData.lng,
                title = itemData.title,
                description = itemData.description,
                radius = itemData.radius,
                content = itemData.content?.map { contentMedia ->
                    ContentMedia(
                        type = getContentType(contentMedia.type),
                        data = contentMedia.data,
                        id = contentMedia.id,
                        transcription = contentMedia.transcription
                    )
                }
            )
        },
        polylines = Polylines(
            type = this.geoJson.type,
            features = this.geoJson.features.map { feature ->
                com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.FeatureData(
                    type = feature.type,
                    geometry = Geometry(
                        type = feature.geometry.type,
                        coordinates = feature.geometry.coordinates
                    )
                )
            }
        )
    )
}

// Matches the part after the last "/" of the type; anything unknown is treated as a voice record
fun getContentType(type: String?): ContentType {
    // For example, "a/b/x" becomes "x". A type with no "/" is kept whole, and a null type stays
    // null and falls to the else branch.
    val shortType = type?.substringAfterLast("/") ?: type
    return when (shortType) {
        ContentType.VOICE_RECORD.value -> ContentType.VOICE_RECORD
        ContentType.IMAGE.value -> ContentType.IMAGE
        else -> ContentType.VOICE_RECORD
    }
}

/**
 * A recorded route in the list of the user's recordings; createdAt is when it was recorded.
 */
data class RecordRoute(
    val id: Int,
    val name: String,
    val description: String?,
    val isHazmat: Boolean,
    val createdAt: Date
)
