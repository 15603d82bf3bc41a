package app.database.queries

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "folders")
internal data class DatabaseFolder(
    @PrimaryKey(autoGenerate = true) val folderId: Long,
    val name: String,
    val onlineId: Int?,
    val userId: Int,
    val layerId: String
) {
    /**
     * Uses folderId 0 so Room generates the key on insert. The parameter order differs from the
     * primary constructor's field order.
     */
    constructor(
        userId: Int,
        onlineId: Int?,
        name: String,
        layerId: String
    ) : this(
        folderId = 0L,
        onlineId = onlineId,
        name = name,
        userId = userId,
        layerId = layerId
    )
}

/**
 * markerId is the primary key, so a marker has at most one favorites row and inserting it again
 * collides.
 */
@Entity(
    tableName = "favorites",
    primaryKeys = ["markerId"]
)
internal data class DatabaseFavorite(
    val markerId: Int,
    val nickname: String?,
    val status: Int,
    val mainFolder: Boolean,
    val color: String
)
