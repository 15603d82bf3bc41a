/*
 * Reads and writes entrance rows with raw SQLite statements on a Room database, next to the Room
 * entities for folders and favorites. Each DatabaseAccess method wraps its work in
 * performBlocking, which supplies a connection and blocks the caller. The two reads share
 * readEntrances to turn rows into objects, and inserts go through insertAdapter.
 */
package app.database.queries

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

@Entity(tableName = "folders")
data class DatabaseFolder(
    @PrimaryKey(autoGenerate = true) val folderId: Long,
    val name: String,
    val onlineId: Int?,
    val userId: Int,
    val layerId: String
) {
    /**
     * Builds a folder that is not yet stored: folderId 0 lets Room's autoGenerate assign the key
     * on insert.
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
 * markerId alone is the key, so a marker has at most one favorites row.
 */
@Entity(
    tableName = "favorites",
    primaryKeys = ["markerId"]
)
data class DatabaseFavorite(
    val markerId: Int,
    val nickname: String?,
    val status: Int,
    val mainFolder: Boolean,
    val color: String
)

/**
 * The entrances table: the entrances users added to markers.
 */
class DatabaseAccess(
    val database: RoomDatabase,
) {
    val insertAdapter = DaoInsertionAdapter(8)

    /**
     * Runs read-only outside a transaction and returns every entrance, or an empty list when the
     * table is empty.
     */
    fun getAllEntrances(): List<DatabaseEntrance> =
        performBlocking(database, true, false) { connection -> readEntrances(connection.prepare("SELECT * FROM entrances")) }

    /**
     * SQLite parameters count from 1, so markerId fills the only placeholder.
     */
    fun getEntrancesByMarkerId(markerId: Int): List<DatabaseEntrance> =
        performBlocking(database, true, false) { connection ->
            readEntrances(connection.prepare("SELECT * FROM entrances WHERE markerId = ?").apply { bindLong(1, markerId.toLong()) })
        }

    /**
     * Runs inside a write transaction and returns the Long that insertAndReturnId gives back.
     */
    fun insertEntrance(entrance: DatabaseEntrance): Long =
        performBlocking(database, false, true) { connection -> insertAdapter.insertAndReturnId(connection, entrance) }

    /** Stores the id the server gave the entrance. */
    fun updateEntrance(onlineId: Int, id: Long) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("UPDATE entrances SET onlineId = ? WHERE id = ?").use { statement ->
                statement.bindLong(1, onlineId.toLong())
                statement.bindLong(2, id)
                // An UPDATE produces no rows, so step returns false. That Boolean becomes
                // updateEntrance's result, not a count of changed rows.
                statement.step()
            }
        }

    /** Removes the entrance with this local id. */
    fun deleteEntrance(id: Long) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM entrances WHERE id = ?").use { statement ->
                statement.bindLong(1, id)
                statement.step()
            }
        }

    /**
     * use closes the statement when reading ends, even when a missing column makes
     * getColumnIndexOrThrow throw.
     */
    private fun readEntrances(statement: SQLiteStatement): List<DatabaseEntrance> = statement.use {
        val cId = getColumnIndexOrThrow(statement, "id")
        val cOnlineId = getColumnIndexOrThrow(statement, "onlineId")
        val cName = getColumnIndexOrThrow(statement, "name")
        val cLatitude = getColumnIndexOrThrow(statement, "latitude")
        val cLongitude = getColumnIndexOrThrow(statement, "longitude")
        val cMarkerId = getColumnIndexOrThrow(statement, "markerId")
        val result = mutableListOf<DatabaseEntrance>()
        // Each step moves to the next row until it returns false. onlineId goes through isNull so
        // that NULL stays null instead of being read as 0.
        while (statement.step()) {
            result.add(
                DatabaseEntrance(
                    id = statement.getLong(cId),
                    onlineId = if (statement.isNull(cOnlineId)) null else statement.getLong(cOnlineId).toInt(),
                    name = statement.getText(cName),
                    latitude = statement.getDouble(cLatitude),
                    longitude = statement.getDouble(cLongitude),
                    markerId = statement.getLong(cMarkerId).toInt()
                )
            )
        }
        result
    }
}
