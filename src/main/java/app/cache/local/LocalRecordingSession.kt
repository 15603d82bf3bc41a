/*
 * Holds a snapshot of a recording session with its status, polyline, stops, notes and timestamps.
 * Construction throws IllegalArgumentException unless id is 1.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToStatus

data class LocalRecordingSession(
	val id: Int,
	val name: String,
	val description: String,
	val isHazmat: Boolean,
	val recordingStatus: LocalDradeToStatus,
	val polyline: String,
	val stops: List<LocalDradeToStop>,
	val notes: List<LocalDradeToNote>,
	val createdAt: Long,
	val updatedAt: Long
) {
	init {
		require(id == 1) { "There can only be one recording session" }
	}
}
