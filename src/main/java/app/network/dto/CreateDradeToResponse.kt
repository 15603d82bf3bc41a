/*
 * Response envelope pairing the created CreateDradeToResponseData with a success flag.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable(with = CreateDradeToResponseSerializer::class)
data class CreateDradeToResponse(
    val data: CreateDradeToResponseData,
    val success: Boolean
)
