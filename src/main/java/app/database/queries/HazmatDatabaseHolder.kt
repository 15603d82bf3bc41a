/*
 * Reads and writes folder rows and removes marker-to-folder links in favorite_folder. Each read is
 * prepared with positional ? parameters and handed to readFolders, which resolves the column
 * indexes once, maps every row into a DatabaseFolder and then closes the statement. New folders
 * are written through insertionAdapter, and other changes use direct UPDATE or DELETE statements.
 * The suspending variants run through performSuspending, and the rest block the calling thread.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * Holds the Room database handle together with an insertion adapter built for this event's
 * queries.
 */
class HazmatDatabaseHolder(val database: RoomDatabase) {
    
    /**
     * Writes folder rows for both insertFolder and insertFavoritesAndPrepareForApp.
     */
    val insertionAdapter = DaoInsertionAdapter(11)

    /**
     * Every folder, regardless of user or layer.
     */
    suspend fun getFolders(): List<DatabaseFolder> =
        performSuspending(database, true, false) { connection -> readFolders(connection.prepare("SELECT * FROM folders")) }

    /**
     * Same mapping as the unfiltered overload, limited to one user; an unknown user returns an
     * empty list.
     */
    suspend fun getFolders(userId: Int): List<DatabaseFolder> =
        performSuspending(database, true, false) { connection ->
            readFolders(connection.prepare("SELECT * FROM folders WHERE userId = ?").apply { bindLong(1, userId.toLong()) })
        }

    /**
     * Both filters must match: userId binds to the first ? and layerId to the second.
     */
    fun getLayerFolders(userId: Int, layerId: String): List<DatabaseFolder> =
        performBlocking(database, true, false) { connection ->
            readFolders(connection.prepare("SELECT * FROM folders WHERE userId = ? AND layerId = ?").apply {
                bindLong(1, userId.toLong())
                bindText(2, layerId)
            })
        }

    /** The user's folders of the layer. */
    fun getUserFolders(layerId: String, userId: Int): List<DatabaseFolder> = getLayerFolders(userId, layerId)

    /** Every folder of the layer, whoever made it (folders shared in the company). */
    fun getCompanyFolders(layerId: String): List<DatabaseFolder> =
        performBlocking(database, true, false) { connection ->
            readFolders(connection.prepare("SELECT * FROM folders WHERE layerId = ?").apply { bindText(1, layerId) })
        }

    /** The folder the server knows by [onlineId] (the ids its favorites list their folders by). */
    suspend fun getFolderById(onlineId: Int): DatabaseFolder? =
        performSuspending(database, true, false) { connection ->
            readFolders(connection.prepare("SELECT * FROM folders WHERE onlineId = ?").apply { bindLong(1, onlineId.toLong()) }).firstOrNull()
        }

    /** The folders a marker is linked to through favorite_folder. */
    fun getFolderOptions(markerId: Int): List<DatabaseFolder> =
        performBlocking(database, true, false) { connection ->
            readFolders(connection.prepare("SELECT folders.* FROM folders, favorite_folder WHERE favorite_folder.markerId = ? AND folders.folderId = favorite_folder.folderId").apply {
                // The single ? is the marker id; folders without a link to it are left out by the
                // join.
                bindLong(1, markerId.toLong())
            })
        }

    /** Takes the marker out of the folder. */
    fun deleteFolder(markerId: Int, folderId: Long) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM favorite_folder WHERE markerId = ? AND folderId = ?").use { statement ->
                statement.bindLong(1, markerId.toLong())
                // The pair identifies a single link; the marker's other folders keep their links.
                statement.bindLong(2, folderId)
                statement.step()
            }
        }

    /** Deletes the folder row; its favorite_folder links go with it (ON DELETE CASCADE). */
    fun deleteFolderById(folderId: Long) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM folders WHERE folderId = ?").use { statement ->
                statement.bindLong(1, folderId)
                // step runs the DELETE; a folderId with no row changes nothing.
                statement.step()
            }
        }

    /**
     * Returns the row id SQLite generated for the folder.
     */
    fun insertFolder(folder: DatabaseFolder): Long =
        performBlocking(database, false, true) { connection -> insertionAdapter.insertAndReturnId(connection, folder) }

    /** Stores the folders the server sent in one transaction; local ids are generated. */
    suspend fun insertFavoritesAndPrepareForApp(folders: List<DatabaseFolder>) {
        // Runs inside a transaction, so an exception part way leaves none of the folders stored.
        performSuspending(database, false, true) { connection -> insertionAdapter.insert(connection, folders) }
    }

    /**
     * Takes folderId as Int and widens it to Long when binding.
     */
    fun updateFolder(folderId: Int, name: String, layerId: String, onlineId: Int?) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("UPDATE folders SET name = ?, layerId = ?, onlineId = ? WHERE folderId = ?").use { statement ->
                statement.bindText(1, name)
                statement.bindText(2, layerId)
                // A null onlineId writes SQL NULL, clearing any server id the folder had.
                if (onlineId == null) statement.bindNull(3) else statement.bindLong(3, onlineId.toLong())
                statement.bindLong(4, folderId.toLong())
                statement.step()
            }
        }

    /**
     * Column indexes are resolved once before the loop and reused for every row;
     * getColumnIndexOrThrow throws if the query leaves out a folder column.
     */
    private fun readFolders(statement: SQLiteStatement): List<DatabaseFolder> = statement.use {
        val cFolderId = getColumnIndexOrThrow(statement, "folderId")
        val cName = getColumnIndexOrThrow(statement, "name")
        val cOnlineId = getColumnIndexOrThrow(statement, "onlineId")
        val cUserId = getColumnIndexOrThrow(statement, "userId")
        val cLayerId = getColumnIndexOrThrow(statement, "layerId")
        val result = mutableListOf<DatabaseFolder>()
        while (statement.step()) {
            result.add(
                DatabaseFolder(
                    folderId = statement.getLong(cFolderId),
                    name = statement.getText(cName),
                    onlineId = if (statement.isNull(cOnlineId)) null else statement.getLong(cOnlineId).toInt(),
                    userId = statement.getLong(cUserId).toInt(),
                    layerId = statement.getText(cLayerId)
                )
            )
        }
        // Empty when the query matched no rows.
        result
    }
}
