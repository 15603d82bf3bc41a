/*
 * Response envelope pairing edit result data with a success flag, via a custom serializer.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable(with = EditDradeToResponseSerializer::class)
data class EditDradeToResponse(
    val data: EditDradeToResponseData,
    val success: Boolean
)
