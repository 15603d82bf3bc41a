package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import com.alsatra.wellsitenavigatorusa.common.analytics.LambdaDispatcher
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType

class TileDao(
    val database: RoomDatabase,
) {

    val tileAdapter = androidx.room.EntityUpsertAdapter<Any>(
        RouteEntityInsertionAdapter(this, 7),
        EntityUpdateBinder(this, 5)
    )

    /**
     * Runs as a write in a transaction, so the whole list of updates applies together.
     */
    suspend fun runTileUpdates(tileUpdates: ArrayList<*>) {
        performSuspending(database, false, true, LambdaDispatcher(15, this, tileUpdates))
    }

    companion object {
        fun tileTypeToString(
            value: TileDao,
            type: LocalTileType
        ): String {
            // Writes the enum name as stored text; must stay in step with tileTypeFromString so
            // rows round-trip.
            return when (type) {
                LocalTileType.VECTOR -> "VECTOR"
                LocalTileType.SATELLITE -> "SATELLITE"
                LocalTileType.SENTINEL -> "SENTINEL"
            }
        }

        /**
         * Unknown stored text throws IllegalArgumentException instead of mapping to a default tile
         * type.
         */
        fun tileTypeFromString(value: String): LocalTileType {
            return when (value) {
                "VECTOR" -> LocalTileType.VECTOR
                "SATELLITE" -> LocalTileType.SATELLITE
                "SENTINEL" -> LocalTileType.SENTINEL
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
