/*
 * Request body holding an email and a flowStart value, both required strings.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable(with = CheckEmailRequestDataSerializer::class)
data class CheckEmailRequestData(
    val email: String,
    val flowStart: String
)
