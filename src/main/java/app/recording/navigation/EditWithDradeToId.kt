/*
 * Carries a required string id as one kind of DradeToDetailsLaunchedFor.
 */
package app.recording.navigation

import kotlinx.serialization.Serializable

@Serializable(with = EditWithDradeToIdSerializer::class)
data class EditWithDradeToId(
    val dradeToId: String
) : DradeToDetailsLaunchedFor
