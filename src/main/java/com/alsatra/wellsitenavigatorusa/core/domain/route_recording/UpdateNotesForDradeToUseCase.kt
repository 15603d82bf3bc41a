/*
 * Declares a suspending note-update entry point keyed by a string recording id.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording

class UpdateNotesForDradeToUseCase() {

    suspend operator fun invoke(dradeToId: String, notes: List<String>): Result<Unit> {
        throw(NullPointerException())
    }

}
