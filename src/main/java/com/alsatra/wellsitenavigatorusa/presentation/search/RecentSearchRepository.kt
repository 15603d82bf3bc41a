/*
 * Reads and writes the markers_recents table through Room's blocking connection helpers.
 * getLocationRecents runs a parameterised select for one user and layer and maps each row into a
 * MyLocationRecent. insert passes a DatabaseLocationRecent to a single insertion adapter. Both
 * calls block the calling thread until the database work ends, so they should not run on the main
 * thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.content.SharedPreferences
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import app.database.queries.DatabaseLocationRecent
import com.alsatra.wellsitenavigatorusa.core.database.daos.DaoInsertionAdapter
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.data.entities.recent.MyLocationRecent

/**
 * The search screen's recent markers (the markers_recents table), with the preferences that
 * name the user and layer they belong to.
 */
class RecentSearchRepository(val database: WellsiteDatabase, val preferences: SharedPreferences) {

    /**
     * One adapter serves the whole repository and is reused by every insert.
     */
    private val insertAdapter = DaoInsertionAdapter(15)

    /** The user's recents of the layer, newest first. */
    fun getLocationRecents(userId: Int, layerId: String): List<SearchListable> =
        performBlocking(database, true, false) { connection ->
            connection.prepare("SELECT * FROM markers_recents WHERE userId = ? AND layerId = ? ORDER BY id DESC").use { statement ->
                statement.bindLong(1, userId.toLong())
                // Bind indices are 1-based: 1 fills the userId placeholder and 2 the layerId
                // placeholder.
                statement.bindText(2, layerId)
                // Column positions are resolved by name once, before stepping, and the lookup
                // throws if the result lacks any of these columns.
                val cId = getColumnIndexOrThrow(statement, "id")
                val cLocationId = getColumnIndexOrThrow(statement, "locationId")
                val cLatitude = getColumnIndexOrThrow(statement, "latitude")
                val cLongitude = getColumnIndexOrThrow(statement, "longitude")
                val cName = getColumnIndexOrThrow(statement, "name")
                val cDescription = getColumnIndexOrThrow(statement, "description")
                val result = mutableListOf<SearchListable>()
                // step returns false after the last row, so no match yields an empty list.
                // locationId is read as a long and turned into a string, and userId is taken from
                // the argument rather than from the row.
                while (statement.step()) {
                    result.add(
                        MyLocationRecent(
                            statement.getLong(cId).toInt(),
                            userId,
                            statement.getLong(cLocationId).toString(),
                            statement.getDouble(cLatitude),
                            statement.getDouble(cLongitude),
                            statement.getText(cName),
                            statement.getText(cDescription)
                        )
                    )
                }
                // The list is the block's value; use closes the statement once it is returned,
                // even when a read throws.
                result
            }
        }

    /** Stores a tapped search result as the newest recent. */
    fun insert(recent: DatabaseLocationRecent) {
        // The two flags open a write connection inside a transaction, and the adapter's insert
        // runs on that connection.
        performBlocking(database, false, true) { connection -> insertAdapter.insert(connection, recent) }
    }
}
