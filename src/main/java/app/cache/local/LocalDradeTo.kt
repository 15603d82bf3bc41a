/*
 * Immutable cached record bundling its stops, notes, encoded polyline string, sync status and
 * created and updated timestamps.
 */
package app.cache.local

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus

data class LocalDradeTo(
    val id: String,
    val recordedRouteId: Int?,
    val travelLengthMeters: Int,
    val name: String,
    val description: String,
    val isHazmat: Boolean,
    val syncStatus: LocalDradeToSyncStatus,
    val polyline: String,
    val stops: List<LocalDradeToStop>,
    val notes: List<LocalDradeToNote>,
    val createdAt: Long,
    val updatedAt: Long
)
