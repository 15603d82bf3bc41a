/*
 * Room data-access interface for a user's folders, favorites, recent coordinates and unpinned
 * custom markers, plus the favorite_folder links that put markers into folders. Room generates
 * each annotated method's SQL. The two default methods simply delegate to getLinksByFolderId.
 * Suspend methods are called from coroutines, while the plain methods run synchronously on the
 * calling thread.
 */
package app.database.queries

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FolderQueries {

    @Query("SELECT customMarkerId\n                FROM unpinned_custom_markers\n                WHERE userId = :userId ")
    suspend fun getUnpinnedCustomMarkerIds(userId: Int): List<Long>

    @Query("DELETE FROM favorites\n                WHERE markerId = :markerId")
    suspend fun deleteMarkerFromFavorites(markerId: Int)

    /**
     * Clears the flag by storing 0; the favorite row itself stays.
     */
    @Query("UPDATE favorites\n                SET mainFolder = 0\n                WHERE markerId = :markerId\n        ")
    suspend fun changeMainFolder(markerId: Int)

    @Query("SELECT *\n                FROM folders\n                WHERE userId = :userId ")
    suspend fun getFolders(userId: Int): List<DatabaseFolder>

    /**
     * The implicit join keeps only folders that have a favorite_folder link to this marker. It
     * gives an empty list when the marker is in no folder.
     */
    @Transaction
    @Query("SELECT folders.*\n                FROM folders, favorite_folder\n                WHERE favorite_folder.markerId = :markerId\n                AND folders.folderId = favorite_folder.folderId")
    suspend fun getMarkerFolders(markerId: Int): List<DatabaseFolder>

    @Query("SELECT color\n                FROM favorites\n                WHERE markerId = :markerId")
    suspend fun getMarkerColor(markerId: Int): String?

    @Query("SELECT nickname\n                FROM favorites\n                 WHERE markerId = :markerId")
    suspend fun getNickname(markerId: Int): String?

    @Query("SELECT *\n                FROM lat_lng_recents\n                WHERE userId = :userId\n                ORDER BY id DESC")
    suspend fun getRecentLatLng(userId: Int): List<LatLngRecent>

    /**
     * Gives null when no folder carries this onlineId.
     */
    @Query("SELECT folderId\n                FROM folders\n                WHERE onlineId = :onlineId")
    suspend fun getFolderId(onlineId: Int): Long?

    @Query("DELETE FROM lat_lng_recents\n            WHERE userId = :userId\n        ")
    suspend fun deleteRecentLatLng(userId: Int)

    /**
     * This method is not suspend, so Room rejects a call on the main thread unless the database
     * allows main-thread queries.
     */
    @Query("SELECT * FROM favorite_folder WHERE folderId = :folderId")
    fun getLinksByFolderId(folderId: Long): List<FavoriteFolder>

    @Query("SELECT folderId FROM favorite_folder WHERE markerId = :markerId")
    fun getMarkerFolderIds(markerId: Int): List<Long>

    /**
     * Removes the marker from every folder at once, unlike deleteByMarkerAndMwl.
     */
    @Query("DELETE FROM favorite_folder WHERE markerId = :markerId")
    fun deleteByMarkerId(markerId: Int)

    /** The folder's favorite links, as [getLinksByFolderId]. */
    fun getByFolderId(folderId: Long): List<FavoriteFolder> = getLinksByFolderId(folderId)

    /** The favorites linked to the folder, as [getLinksByFolderId]. */
    fun getFavoritesInFolder(folderId: Long): List<FavoriteFolder> = getLinksByFolderId(folderId)

    /** Takes the marker out of one folder. */
    @Query("DELETE FROM favorite_folder WHERE markerId = :markerId AND folderId = :folderId")
    fun deleteByMarkerAndMwl(markerId: Int, folderId: Long)

    /**
     * With IGNORE, a link that breaks a key or unique constraint is skipped without an error,
     * while the rest of the list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLinks(links: List<FavoriteFolder>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLink(link: FavoriteFolder)
}
