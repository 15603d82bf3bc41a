package com.alsatra.wellsitenavigatorusa.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.queries.ClusterDao
import app.database.queries.MarkerDao

/**
 * The read-only Room database of one downloaded layer ("<layerId>.db": its markers and clusters).
 * [instance] is the database of the layer on the map, or null when none is open.
 */
abstract class WellsiteDatabaseReadOnly : RoomDatabase() {

    abstract fun markerDao(): MarkerDao

    abstract fun clusterDao(): ClusterDao

    companion object {
        @Volatile
        @JvmField
        var instance: WellsiteDatabaseReadOnly? = null

        fun getInstance(): WellsiteDatabaseReadOnly? = instance

        /** Opens the database of [layerId] and makes it the current [instance]. */
        fun getInstance(context: Context, layerId: String): WellsiteDatabaseReadOnly =
            synchronized(this) {
                Room.databaseBuilder(context.applicationContext, WellsiteDatabaseReadOnly::class.java, "$layerId.db")
                    .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING)
                    .build()
                    .also { instance = it }
            }
    }
}
