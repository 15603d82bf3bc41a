/*
 * Runs the folder, favorites, unpinned-marker and recent-coordinate statements of FolderQueries
 * through Room's performSuspending and performBlocking. Almost every statement takes a single
 * numeric argument. The private helpers handle both kinds of call: query prepares the SQL, binds
 * that value at index 1 and collects each row through a reader lambda, while execute binds the
 * value and steps once. Folder rows are mapped by readFolder, and favorite_folder links are
 * written through insertAdapter. The suspending methods suit coroutine callers, while the link
 * reads and deletes block the calling thread.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * Runs the [FolderQueries] statements against the database; links go through the favorite_folder
 * insert adapter.
 */
class FolderQueriesImpl(
    val database: RoomDatabase,
) : FolderQueries {
    /**
     * Shared by insertLinks and insertLink, so single and bulk link writes go through the same
     * adapter.
     */
    val insertAdapter = DaoInsertionAdapter(9)

    /**
     * The flags passed to performSuspending mark this block as read-only and as running outside a
     * transaction; the writers below pass false and true instead.
     */
    override suspend fun getUnpinnedCustomMarkerIds(userId: Int): List<Long> =
        performSuspending(database, true, false) { connection ->
            query(connection, "SELECT customMarkerId\n                FROM unpinned_custom_markers\n                WHERE userId = :userId ", userId.toLong()) { it.getLong(0) }
        }

    /**
     * Removes the marker's favorites row; an id with no row changes nothing.
     */
    override suspend fun deleteMarkerFromFavorites(markerId: Int) {
        performSuspending(database, false, true) { connection ->
            execute(connection, "DELETE FROM favorites\n                WHERE markerId = :markerId", markerId.toLong())
        }
    }

    /**
     * Writes 0, never 1, so this only ever takes the marker's favorites row out of the main
     * folder.
     */
    override suspend fun changeMainFolder(markerId: Int) {
        performSuspending(database, false, true) { connection ->
            execute(connection, "UPDATE favorites\n                SET mainFolder = 0\n                WHERE markerId = :markerId\n        ", markerId.toLong())
        }
    }

    /**
     * Returns every folder of the user, each row mapped by readFolder; an unknown user gives an
     * empty list.
     */
    override suspend fun getFolders(userId: Int): List<DatabaseFolder> =
        performSuspending(database, true, false) { connection ->
            query(connection, "SELECT *\n                FROM folders\n                WHERE userId = :userId ", userId.toLong(), ::readFolder)
        }

    /**
     * The join runs inside a transaction (third flag true). A marker with no links yields an empty
     * list, and a link whose folder row is gone is dropped by the join.
     */
    override suspend fun getMarkerFolders(markerId: Int): List<DatabaseFolder> =
        performSuspending(database, true, true) { connection ->
            query(connection, "SELECT folders.*\n                FROM folders, favorite_folder\n                WHERE favorite_folder.markerId = :markerId\n                AND folders.folderId = favorite_folder.folderId", markerId.toLong(), ::readFolder)
        }

    /**
     * firstOrNull gives null when the marker has no favorites row.
     */
    override suspend fun getMarkerColor(markerId: Int): String? =
        performSuspending(database, true, false) { connection ->
            query(connection, "SELECT color\n                FROM favorites\n                WHERE markerId = :markerId", markerId.toLong()) { it.getText(0) }.firstOrNull()
        }

    override suspend fun getNickname(markerId: Int): String? =
        performSuspending(database, true, false) { connection ->
            query(connection, "SELECT nickname\n                FROM favorites\n                 WHERE markerId = :markerId", markerId.toLong()) {
                // The nickname column may be NULL, so it is tested before getText reads it.
                if (it.isNull(0)) null else it.getText(0)
            }.firstOrNull()
        }

    /**
     * ORDER BY id DESC puts the largest ids first: rows with ids 3, 7 and 5 come back as 7, 5, 3.
     */
    override suspend fun getRecentLatLng(userId: Int): List<LatLngRecent> =
        performSuspending(database, true, false) { connection ->
            query(connection, "SELECT *\n                FROM lat_lng_recents\n                WHERE userId = :userId\n                ORDER BY id DESC", userId.toLong()) {
                // Columns are looked up by name for each row, so the mapping holds whatever order
                // SELECT * returns them in; ids are read as Long and narrowed to Int.
                LatLngRecent(
                    id = it.getLong(getColumnIndexOrThrow(it, "id")).toInt(),
                    userId = it.getLong(getColumnIndexOrThrow(it, "userId")).toInt(),
                    latitude = it.getDouble(getColumnIndexOrThrow(it, "latitude")),
                    longitude = it.getDouble(getColumnIndexOrThrow(it, "longitude")),
                )
            }
        }

    /**
     * Null when no folder has that onlineId; if several match, the first row the query returns
     * wins.
     */
    override suspend fun getFolderId(onlineId: Int): Long? =
        performSuspending(database, true, false) { connection ->
            query(connection, "SELECT folderId\n                FROM folders\n                WHERE onlineId = :onlineId", onlineId.toLong()) { it.getLong(0) }.firstOrNull()
        }

    /**
     * Clears all recent coordinates of the user in one statement.
     */
    override suspend fun deleteRecentLatLng(userId: Int) {
        performSuspending(database, false, true) { connection ->
            execute(connection, "DELETE FROM lat_lng_recents\n            WHERE userId = :userId\n        ", userId.toLong())
        }
    }

    /**
     * Blocks the calling thread; folderId is already a Long, so it is bound without conversion.
     */
    override fun getLinksByFolderId(folderId: Long): List<FavoriteFolder> =
        performBlocking(database, true, false) { connection ->
            query(connection, "SELECT * FROM favorite_folder WHERE folderId = :folderId", folderId) {
                FavoriteFolder(
                    markerId = it.getLong(getColumnIndexOrThrow(it, "markerId")).toInt(),
                    folderId = it.getLong(getColumnIndexOrThrow(it, "folderId")),
                )
            }
        }

    /**
     * Returns only the folder ids, without loading the folder rows as getMarkerFolders does.
     */
    override fun getMarkerFolderIds(markerId: Int): List<Long> =
        performBlocking(database, true, false) { connection ->
            query(connection, "SELECT folderId FROM favorite_folder WHERE markerId = :markerId", markerId.toLong()) { it.getLong(0) }
        }

    /**
     * Removes every folder link of the marker, whatever folders they point at.
     */
    override fun deleteByMarkerId(markerId: Int) {
        performBlocking(database, false, true) { connection ->
            execute(connection, "DELETE FROM favorite_folder WHERE markerId = :markerId", markerId.toLong())
        }
    }

    /**
     * Prepared directly rather than through execute because it binds two values; named parameters
     * are numbered by first appearance, so :markerId is 1 and :folderId is 2.
     */
    override fun deleteByMarkerAndMwl(markerId: Int, folderId: Long) {
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM favorite_folder WHERE markerId = :markerId AND folderId = :folderId").use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.bindLong(2, folderId)
                statement.step()
            }
        }
    }

    /**
     * All links are inserted in one write transaction, so an exception part way rolls back the
     * ones already written.
     */
    override suspend fun insertLinks(links: List<FavoriteFolder>) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, links) }
    }

    override suspend fun insertLink(link: FavoriteFolder) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, link) }
    }

    /**
     * Binds the single argument to the first parameter and steps once, which is enough for an
     * UPDATE or DELETE to run; use closes the statement even when step throws.
     */
    private fun execute(connection: SQLiteConnection, sql: String, argument: Long) {
        connection.prepare(sql).use { statement ->
            statement.bindLong(1, argument)
            statement.step()
        }
    }

    /**
     * Steps until no row is left and passes the statement to read at each row, so read must take
     * its values before the next step moves on; zero rows give an empty list.
     */
    private fun <T> query(connection: SQLiteConnection, sql: String, argument: Long, read: (SQLiteStatement) -> T): List<T> =
        connection.prepare(sql).use { statement ->
            statement.bindLong(1, argument)
            val result = mutableListOf<T>()
            while (statement.step()) result.add(read(statement))
            result
        }

    /**
     * onlineId is the only nullable column here, so its index is fetched once for the isNull test.
     * The other indexes are looked up on each call, and getColumnIndexOrThrow throws if a column
     * is absent from the result.
     */
    private fun readFolder(statement: SQLiteStatement): DatabaseFolder {
        val cOnlineId = getColumnIndexOrThrow(statement, "onlineId")
        return DatabaseFolder(
            folderId = statement.getLong(getColumnIndexOrThrow(statement, "folderId")),
            name = statement.getText(getColumnIndexOrThrow(statement, "name")),
            onlineId = if (statement.isNull(cOnlineId)) null else statement.getLong(cOnlineId).toInt(),
            userId = statement.getLong(getColumnIndexOrThrow(statement, "userId")).toInt(),
            layerId = statement.getText(getColumnIndexOrThrow(statement, "layerId")),
        )
    }
}
