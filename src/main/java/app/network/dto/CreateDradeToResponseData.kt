/*
 * Serializable response record holding two integer ids and an optional name.
 */
package app.network.dto

import kotlinx.serialization.Serializable

@Serializable
data class CreateDradeToResponseData(
    val id: Int,
    val newId: Int,
    val name: String?
)
