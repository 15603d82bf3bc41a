/*
 * Serializable model of one map item: its kind, title, description, latitude and longitude
 * position, and any attached content entries.
 */
package app.network.dto

import com.alsatra.wellsitenavigatorusa.core.network.data.api.DradeToItemType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When the content key is absent from input, it decodes to an empty list.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.DradeToItem")
data class DradeToItem(
    val type: DradeToItemType,
    val title: String,
    val description: String,
    val lat: Double,
    val lng: Double,
    val content: List<DradeToItemContent> = emptyList(),
)
