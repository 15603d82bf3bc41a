/*
 * Room query that looks up one marker row by id, giving null when none matches.
 */
package app.database.queries

import androidx.room.Dao
import androidx.room.Query

@Dao
internal interface MarkerQueries {

    @Query("SELECT *\n        FROM markers\n        WHERE id = :wellId")
    suspend fun getMarkerById(wellId: Int): DatabaseMarker?

}
