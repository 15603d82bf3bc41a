/*
 * Serializable login reply with a success flag; data, error, message and title decode to null when
 * their keys are absent.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.SSOMobileLoginApiResponse")
data class SSOMobileLoginApiResponse(
    val success: Boolean,
    val data: SSOMobileLoginResponseData? = null,
    val error: String? = null,
    val message: String? = null,
    val title: String? = null,
)
