/*
 * Serializable content entry that pairs a type string with a data string; id may be null.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.DradeToItemContent")
data class DradeToItemContent(
    val type: String,
    val data: String,
    val id: String?
)
