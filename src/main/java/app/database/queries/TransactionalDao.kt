/*
 * Keeps the favorites table, one row per markerId. replaceAll swaps the whole set in a single
 * transaction, and the other writes touch one marker by its id. Reads return either full
 * DatabaseFavorite rows or single columns. readFavorites and readText share the prepare, bind and
 * step pattern, and readFavorite maps each row by column name. Apart from replaceAll, every method
 * blocks the calling thread through performBlocking.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter

/**
 * The favorites table: one row a marker, with its nickname, sync status, colour and whether it
 * sits in the default (main) folder.
 */
class TransactionalDao(
    val database: RoomDatabase,
) {
    /**
     * Used by both replaceAll and insertFavorite.
     */
    val insertAdapter = DaoInsertionAdapter(10)

    /** Drops every favorite and stores the given ones in one transaction. */
    suspend fun replaceAll(favorites: List<DatabaseFavorite>) =
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM favorites").use { it.step() }
            // The delete and this insert share one transaction, so if inserting throws, the
            // deleted rows are restored by the rollback.
            insertAdapter.insert(connection, favorites)
        }

    /**
     * Inserts one favorite through the same adapter that replaceAll uses.
     */
    fun insertFavorite(favorite: DatabaseFavorite) =
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, favorite) }

    /**
     * Changes only status; the other columns stay as they were.
     */
    fun updateFavoriteStatus(markerId: Int, status: Int) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("UPDATE favorites SET status = ? WHERE markerId = ?").use { statement ->
                statement.bindLong(1, status.toLong())
                statement.bindLong(2, markerId.toLong())
                statement.step()
            }
        }

    /**
     * Overwrites all four editable columns at once, so callers must pass the current values of any
     * they do not mean to change.
     */
    fun updateFavorite(markerId: Int, nickname: String?, status: Int, mainFolder: Boolean, color: String) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("UPDATE favorites SET nickname = ?, status = ?, mainFolder = ?, color = ? WHERE markerId = ?").use { statement ->
                if (nickname == null) statement.bindNull(1) else statement.bindText(1, nickname)
                statement.bindLong(2, status.toLong())
                // SQLite has no boolean type, so mainFolder is stored as 1 or 0.
                statement.bindLong(3, if (mainFolder) 1L else 0L)
                statement.bindText(4, color)
                statement.bindLong(5, markerId.toLong())
                statement.step()
            }
        }

    /**
     * Null both when the marker has no row and when color is NULL.
     */
    fun getFavoriteColor(markerId: Int): String? =
        readText("SELECT color FROM favorites WHERE markerId = ?", markerId)

    fun getFavoriteName(markerId: Int): String? =
        readText("SELECT nickname FROM favorites WHERE markerId = ?", markerId)

    /**
     * Null when the marker has no favorites row.
     */
    fun getFavorite(markerId: Int): DatabaseFavorite? =
        readFavorites("SELECT * FROM favorites WHERE markerId = ?", markerId.toLong()).firstOrNull()

    fun isFavorite(markerId: Int): Boolean =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT EXISTS (SELECT 1 FROM favorites WHERE markerId = ?)").use { statement ->
                statement.bindLong(1, markerId.toLong())
                // EXISTS always yields one row holding 0 or 1, so any nonzero value means a
                // favorites row is present.
                statement.step() && statement.getLong(0) != 0L
            }
        }

    /**
     * Passing null as the argument makes readFavorites skip binding, since this SQL has no
     * parameter.
     */
    fun getAllFavorites(): List<DatabaseFavorite> = readFavorites("SELECT * FROM favorites", null)

    /** The favorites linked to a folder through favorite_folder. */
    fun getGetFavoritesForFolder(folderId: Long): List<DatabaseFavorite> =
        readFavorites(
            "SELECT favorites.* FROM favorites, favorite_folder WHERE favorite_folder.folderId = ? AND favorites.markerId = favorite_folder.markerId",
            folderId
        )

    /**
     * Removes only the favorites row; this method does not touch favorite_folder.
     */
    fun deleteFavorite(markerId: Int) =
        performBlocking(database, false, true) { connection ->
            connection.prepare("DELETE FROM favorites WHERE markerId = ?").use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.step()
            }
        }

    /** Null when the marker has no favorites row. */
    fun isInDefaultFolder(markerId: Int): Boolean? =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT mainFolder FROM favorites WHERE markerId = ?").use { statement ->
                statement.bindLong(1, markerId.toLong())
                // Three possible results: true for a nonzero mainFolder, false for 0, and null
                // when the row is missing or the column is NULL.
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) != 0L else null
            }
        }

    /**
     * Binds the marker id to the single parameter and returns the first row's first column, or
     * null.
     */
    private fun readText(sql: String, markerId: Int): String? =
        performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                statement.bindLong(1, markerId.toLong())
                if (statement.step() && !statement.isNull(0)) statement.getText(0) else null
            }
        }

    /**
     * Collects every matching row; no match gives an empty list.
     */
    private fun readFavorites(sql: String, argument: Long?): List<DatabaseFavorite> =
        performBlocking(database, true, false) { connection ->
            connection.prepare(sql).use { statement ->
                if (argument != null) statement.bindLong(1, argument)
                val result = mutableListOf<DatabaseFavorite>()
                while (statement.step()) result.add(readFavorite(statement))
                result
            }
        }

    /**
     * Only nickname may be NULL here. The other columns are read directly, and mainFolder becomes
     * a Boolean by comparing it with 0.
     */
    private fun readFavorite(statement: SQLiteStatement): DatabaseFavorite {
        val cNickname = getColumnIndexOrThrow(statement, "nickname")
        return DatabaseFavorite(
            markerId = statement.getLong(getColumnIndexOrThrow(statement, "markerId")).toInt(),
            nickname = if (statement.isNull(cNickname)) null else statement.getText(cNickname),
            status = statement.getLong(getColumnIndexOrThrow(statement, "status")).toInt(),
            mainFolder = statement.getLong(getColumnIndexOrThrow(statement, "mainFolder")) != 0L,
            color = statement.getText(getColumnIndexOrThrow(statement, "color"))
        )
    }
}
