/*
 * Email-check reply; isInUse and method are required, while redirectUrl and provider default to
 * null.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable(with = CheckEmailResponseDataSerializer::class)
data class CheckEmailResponseData(
    val isInUse: Boolean,
    val method: String,
    val redirectUrl: String? = null,
    val provider: String? = null
)
