/*
 * Declares the app's Room database. Room generates a subclass that implements each abstract getter
 * and returns a DAO from it. Four plain getters give a second name to a DAO that is already
 * declared: each one just calls the declared getter, so both names return what Room returns for
 * it. The companion keeps one lazily built instance, so callers get the database through
 * getInstance and then ask it for DAOs.
 */
package com.alsatra.wellsitenavigatorusa.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.alsatra.wellsitenavigatorusa.core.database.daos.CacheDaoHolder
import com.alsatra.wellsitenavigatorusa.core.database.daos.NavigationSessionDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RecordingDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteToTileMappingDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.DradeToStore
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.SingleStopCacheConverters
import com.alsatra.wellsitenavigatorusa.core.database.daos.TileDao
import app.database.queries.DatabaseAccess
import app.database.queries.FolderMarkerStore
import app.database.queries.FolderQueries
import app.database.queries.HazmatDao
import app.database.queries.HazmatDatabaseHolder
import app.database.queries.LatLngRecentStore
import app.database.queries.LayerDao
import app.database.queries.LayerDao2
import app.database.queries.LocationRecentDao
import app.database.queries.MarkerRecentStore
import app.database.queries.PinnedMarkerDao
import app.database.queries.RecentAddressStore
import app.database.queries.Route
import app.database.queries.StateDao
import app.database.queries.TransactionalDao

/**
 * The app's Room database (favorites, recents, layers, custom markers and folders, hazmat
 * profiles, states, recorded routes, navigation sessions, route caches, tiles, route list). Its
 * schema and migrations are in [WellsiteDatabase_Impl] and app.database.queries.WellsiteSchemaDelegate.
 */
abstract class WellsiteDatabase : RoomDatabase() {

    /**
     * addressRecentDao delegates to this getter, so changing this return type changes that alias
     * too.
     */
    abstract fun markerDao(): RecentAddressStore

    /** The recent addresses of the address search (address_recents). */
    fun addressRecentDao(): RecentAddressStore = markerDao()

    abstract fun clusterDao(): FolderMarkerStore

    abstract fun routeDao(): LatLngRecentStore

    /**
     * Also reached as entranceDao, which just calls this getter.
     */
    abstract fun favoriteDao(): DatabaseAccess

    /**
     * This getter is internal, so code outside this module can reach it only through the public
     * folderFavoriteDao alias.
     */
    internal abstract fun customMarkerDao(): FolderQueries

    abstract fun settingsDao(): TransactionalDao

    /** The folders table, as [historyDao]. */
    fun folderDao(): HazmatDatabaseHolder = historyDao()

    /** The favorite_folder links, as [customMarkerDao]. */
    fun folderFavoriteDao(): FolderQueries = customMarkerDao()

    /** The entrances table, as [favoriteDao]. */
    fun entranceDao(): DatabaseAccess = favoriteDao()

    abstract fun searchDao(): MarkerRecentStore

    /**
     * Also returned by folderDao, which just calls this getter.
     */
    abstract fun historyDao(): HazmatDatabaseHolder

    abstract fun wellDao(): HazmatDao

    abstract fun recentDao(): Route

    abstract fun countyDao(): LayerDao

    abstract fun operatorDao(): LocationRecentDao

    abstract fun formationDao(): PinnedMarkerDao

    abstract fun basinDao(): StateDao

    abstract fun tagDao(): LayerDao2

    abstract fun noteDao(): NavigationSessionDao

    abstract fun photoDao(): RecordingDaoImpl

    abstract fun routeSummaryDao(): RouteSummaryDao

    abstract fun syncDao(): DradeToStore

    /**
     * This getter is internal and has no alias here, so only code in this module can get this DAO
     * from the database.
     */
    internal abstract fun pendingDao(): RouteTilesDownloadDao

    abstract fun pendingUpdateDao(): RouteToTileMappingDao

    abstract fun pendingDeleteDao(): RoutesCacheDaoImpl

    abstract fun userDao(): SingleStopCacheConverters

    abstract fun accountDao(): TileDao

    abstract fun sessionDao(): CacheDaoHolder

    abstract fun profileDao(): RouteCacheDaoImpl

    abstract fun routeCacheDao(): RouteCacheDao

    companion object {
        /**
         * Room uses this as the database file name, so renaming it makes the app open a new, empty
         * database.
         */
        const val DATABASE_NAME = "wellsite_database"

        /**
         * The field is volatile so that an instance assigned inside the lock is seen by threads
         * that read it on the lock-free first check.
         */
        @Volatile
        private var INSTANCE: WellsiteDatabase? = null

        /** The one instance for the process, built on first use. */
        fun getInstance(context: Context): WellsiteDatabase =
            INSTANCE ?: synchronized(this) {
                // The null check is repeated under the lock because two threads that both saw null
                // on the first check would otherwise each build a database. The application
                // context is passed so that the singleton holds no Activity.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, WellsiteDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
