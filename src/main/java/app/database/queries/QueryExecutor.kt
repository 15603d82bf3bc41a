/*
 * Room DAOs that fetch a favorite by marker id and read or delete hazmat rows by id.
 */
package app.database.queries

import androidx.room.Dao
import androidx.room.Query

@Dao
internal interface FavoriteQueries {

    @Query("SELECT *\n                FROM favorites\n                WHERE markerId = :markerId")
    suspend fun getFavoriteMarkerByMarkerId(markerId: Int): DatabaseFavorite

}

@Dao
internal interface HazmatQueries {

    /**
     * Deleting an id that has no row changes nothing.
     */
    @Query("DELETE FROM hazmat\n                WHERE id = :id")
    fun deleteHazmat(id: Int)

    @Query("SELECT *\n                FROM hazmat\n                WHERE id = :id")
    fun getHazmat(id: Int): DatabaseHazmat

}
