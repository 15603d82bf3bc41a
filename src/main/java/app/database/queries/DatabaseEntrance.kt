/*
 * Room entity for a named entrance point at a latitude and longitude, tied to a marker by
 * markerId.
 */
package app.database.queries

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "entrances")
data class DatabaseEntrance(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val onlineId: Int?,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val markerId: Int
) {
    /**
     * id 0 marks an unsaved entrance, so autoGenerate assigns a real id on insert.
     */
    constructor(
        onlineId: Int?,
        name: String,
        latitude: Double,
        longitude: Double,
        markerId: Int
    ) : this(
        id = 0L,
        onlineId = onlineId,
        name = name,
        latitude = latitude,
        longitude = longitude,
        markerId = markerId
    )
}
