package app.network.dto

import kotlinx.serialization.Serializable

/**
 * Response payload of an edited route recording: its id and the id the server now holds.
 */
@Serializable(with = EditDradeToResponseDataSerializer::class)
data class EditDradeToResponseData(
    val id: Int,
    val newId: Int
)
