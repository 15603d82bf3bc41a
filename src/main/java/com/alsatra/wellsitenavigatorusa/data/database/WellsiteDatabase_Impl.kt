/*
 * Gives Room the concrete database: its DAO accessors, the migrations, the change tracker, the
 * converter requirements and table clearing. Each DAO sits behind a Lazy built from DaoFactory2
 * with a fixed index. Each accessor method forces that Lazy and casts the result to the interface
 * the abstract WellsiteDatabase declares. Room calls createOpenDelegate, createAutoMigrations,
 * createInvalidationTracker and the required-class methods while it builds and opens the database.
 * The invalidation tracker and clearAllTables receive the same table names in the same order, so a
 * table added to one list belongs in the other.
 */
package com.alsatra.wellsitenavigatorusa.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.alsatra.wellsitenavigatorusa.core.database.daos.CacheDaoHolder
import com.alsatra.wellsitenavigatorusa.core.database.daos.NavigationSessionDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RecordingDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteDownloadInsertDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteToTileMappingDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.DradeToStore
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteSummaryDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RouteTilesDownloadDao
import com.alsatra.wellsitenavigatorusa.core.database.daos.RoutesCacheDaoImpl
import com.alsatra.wellsitenavigatorusa.core.database.daos.SingleStopCacheConverters
import com.alsatra.wellsitenavigatorusa.core.database.daos.TileDao
import kotlin.reflect.KClass
import app.database.queries.DaoFactory2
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
import app.database.queries.RouteDbMigration
import app.database.queries.StateDao
import app.database.queries.TransactionalDao
import app.database.queries.WellsiteSchemaDelegate

/**
 * Every field only wraps a DaoFactory2 around this database, so constructing the class does no DAO
 * work; a DAO is created only when its accessor is first called.
 */
public class WellsiteDatabase_Impl : WellsiteDatabase() {
  // The index tells the shared factory which DAO implementation to build.
  public val _routeDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 14))

  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still get one shared instance
   * per database. The indexes used across these fields run from 0 to 26, and each appears exactly
   * once.
   */
  public val _pendingDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 6))

  public val _syncDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 23))

  public val _userDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 25))

  public val _favoriteDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 15))

  public val _sessionDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 9))

  public val _formationDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 17))

  public val _pendingUpdateDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 5))

  public val _historyDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 18))

  public val _stateDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 2))

  public val _noteDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 24))

  public val _accountDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 4))

  public val _clusterDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 20))

  public val _settingsDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 0))

  public val _routeSummaryDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 7))

  public val _tagDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 16))

  public val _wellDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 21))

  public val _operatorDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 10))

  public val _locationDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 8))

  public val _photoDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 3))

  public val _customMarkerDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 19))

  public val _markerDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 12))

  public val _pendingDeleteDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 1))

  public val _basinDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 22))

  public val _countyDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 13))

  public val _searchDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 11))

  public val _profileDao: Lazy<*> = lazy(DaoFactory2(database = this, index = 26))

  /**
   * Reading .value runs the factory on the first call only, and later calls return the cached
   * object. The cast throws ClassCastException if the factory's result for index 12 is not a
   * RecentAddressStore.
   */
  override fun markerDao(): RecentAddressStore = this._markerDao.value as RecentAddressStore

  override fun clusterDao(): FolderMarkerStore = this._clusterDao.value as FolderMarkerStore

  override fun routeDao(): LatLngRecentStore = this._routeDao.value as LatLngRecentStore

  override fun favoriteDao(): DatabaseAccess = this._favoriteDao.value as DatabaseAccess

  override fun customMarkerDao(): FolderQueries = this._customMarkerDao.value as FolderQueries

  override fun settingsDao(): TransactionalDao = this._settingsDao.value as TransactionalDao

  override fun searchDao(): MarkerRecentStore = this._searchDao.value as MarkerRecentStore

  override fun historyDao(): HazmatDatabaseHolder = this._historyDao.value as HazmatDatabaseHolder

  override fun wellDao(): HazmatDao = this._wellDao.value as HazmatDao

  override fun recentDao(): Route = this._stateDao.value as Route

  override fun countyDao(): LayerDao = this._countyDao.value as LayerDao

  override fun operatorDao(): LocationRecentDao = this._operatorDao.value as LocationRecentDao

  override fun formationDao(): PinnedMarkerDao = this._formationDao.value as PinnedMarkerDao

  override fun basinDao(): StateDao = this._basinDao.value as StateDao

  override fun tagDao(): LayerDao2 = this._tagDao.value as LayerDao2

  override fun noteDao(): NavigationSessionDao = this._noteDao.value as NavigationSessionDao

  override fun photoDao(): RecordingDaoImpl = this._photoDao.value as RecordingDaoImpl

  override fun routeSummaryDao(): RouteSummaryDao = this._routeSummaryDao.value as RouteSummaryDao

  override fun syncDao(): DradeToStore = this._syncDao.value as DradeToStore

  override fun pendingDao(): RouteTilesDownloadDao = this._pendingDao.value as RouteTilesDownloadDao

  override fun pendingUpdateDao(): RouteToTileMappingDao = this._pendingUpdateDao.value as RouteToTileMappingDao

  override fun pendingDeleteDao(): RoutesCacheDaoImpl = this._pendingDeleteDao.value as RoutesCacheDaoImpl

  override fun userDao(): SingleStopCacheConverters = this._userDao.value as SingleStopCacheConverters

  override fun accountDao(): TileDao = this._accountDao.value as TileDao

  override fun sessionDao(): CacheDaoHolder = this._sessionDao.value as CacheDaoHolder

  override fun profileDao(): RouteCacheDaoImpl = this._profileDao.value as RouteCacheDaoImpl

  /**
   * Room upgrades by matching the stored version to a migration's startVersion and chaining
   * through end versions. For example, a database at version 40 runs 40→41, then 41→42, and so on
   * to 48→49, which is nine steps to reach 49. The specs map is not read, which fits the empty set
   * from getRequiredAutoMigrationSpecClasses.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val migrations = mutableListOf<Migration>()
    // The no-argument form takes its versions from RouteDbMigration's default parameters.
    migrations.add(RouteDbMigration())
    // In each explicit entry, endVersion is startVersion plus one, and schemaVersion rises by one
    // per entry, from 8 here to 17 in the last.
    migrations.add(RouteDbMigration(startVersion = 35, endVersion = 36, schemaVersion = 8))
    migrations.add(RouteDbMigration(startVersion = 40, endVersion = 41, schemaVersion = 9))
    migrations.add(RouteDbMigration(startVersion = 41, endVersion = 42, schemaVersion = 10))
    migrations.add(RouteDbMigration(startVersion = 42, endVersion = 43, schemaVersion = 11))
    migrations.add(RouteDbMigration(startVersion = 43, endVersion = 44, schemaVersion = 12))
    migrations.add(RouteDbMigration(startVersion = 44, endVersion = 45, schemaVersion = 13))
    migrations.add(RouteDbMigration(startVersion = 45, endVersion = 46, schemaVersion = 14))
    migrations.add(RouteDbMigration(startVersion = 46, endVersion = 47, schemaVersion = 15))
    migrations.add(RouteDbMigration(startVersion = 47, endVersion = 48, schemaVersion = 16))
    migrations.add(RouteDbMigration(startVersion = 48, endVersion = 49, schemaVersion = 17))
    // A new mutable list is built on every call and returned in insertion order.
    return migrations
  }

  /**
   * Builds the tracker that tells observers which tables changed after writes.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // Each key is an FTS table and each value is its content table. Room tracks the key through
    // the value, so an observer of LocalDradeToFts is notified by changes to LocalDradeTo.
    _shadowTablesMap.put("LocalDradeToFts", "LocalDradeTo")
    _shadowTablesMap.put("LocalRouteSummaryFTS", "LocalRouteSummary")
    _shadowTablesMap.put("LocalRouteFolderFTS", "LocalRouteFolder")
    // No view names are registered, so no observed name is expanded into underlying tables.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Room rejects an observer that names a table absent from this list. A new table therefore has
    // to be added here as well as to clearAllTables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorites", "lat_lng_recents", "markers_recents", "address_recents", "layers", "custom_markers", "entrances", "unpinned_custom_markers", "pinnnned_custom_markers", "folders", "favorite_folder", "custom_folders", "custom_marker_folder", "hazmat", "states", "LocalDradeTo", "LocalNavigationSession", "LocalSingleStopRoutesCache", "LocalUserLocationLegRoutesCache", "LocalRoutesCache", "LocalRecordingSession", "LocalDradeToFts", "LocalTile", "LocalRouteToTileMapping", "LocalRouteTilesDownload", "LocalRouteSummary", "LocalRouteSummaryFTS", "LocalRouteFolder", "LocalRouteFolderFTS", "LocalRouteToFolderMapping")
  }

  /**
   * Room uses the returned delegate for schema work when a connection opens. The delegate receives
   * this instance so it can call back into the database.
   */
  override fun createOpenDelegate(): RoomOpenDelegate = WellsiteSchemaDelegate(this)

  /**
   * The set is empty because none of the migrations above takes an AutoMigrationSpec, so Room has
   * nothing to look up in the specs map.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  /**
   * Tells Room, for each DAO class, which type converter classes it needs.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // The LinkedHashMap keeps the DAO classes in insertion order.
    val __map: kotlin.collections.LinkedHashMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // One empty list serves as the value for every key, and it is never modified here.
    val __defaultInstances: List<KClass<*>> = emptyList()
    __map[TransactionalDao::class] = __defaultInstances
    __map[Route::class] = __defaultInstances
    __map[LocationRecentDao::class] = __defaultInstances
    __map[RecentAddressStore::class] = __defaultInstances
    __map[LayerDao::class] = __defaultInstances
    __map[LatLngRecentStore::class] = __defaultInstances
    __map[DatabaseAccess::class] = __defaultInstances
    __map[LayerDao2::class] = __defaultInstances
    __map[PinnedMarkerDao::class] = __defaultInstances
    __map[HazmatDatabaseHolder::class] = __defaultInstances
    __map[MarkerRecentStore::class] = __defaultInstances
    __map[FolderQueries::class] = __defaultInstances
    __map[FolderMarkerStore::class] = __defaultInstances
    __map[HazmatDao::class] = __defaultInstances
    __map[StateDao::class] = __defaultInstances
    __map[DradeToStore::class] = __defaultInstances
    __map[NavigationSessionDao::class] = __defaultInstances
    __map[SingleStopCacheConverters::class] = __defaultInstances
    __map[RouteCacheDaoImpl::class] = __defaultInstances
    __map[RoutesCacheDaoImpl::class] = __defaultInstances
    __map[RecordingDaoImpl::class] = __defaultInstances
    __map[TileDao::class] = __defaultInstances
    __map[RouteDownloadInsertDao::class] = __defaultInstances
    __map[RouteTilesDownloadDao::class] = __defaultInstances
    __map[RouteSummaryDao::class] = __defaultInstances
    __map[RouteCacheDao::class] = __defaultInstances
    __map[CacheDaoHolder::class] = __defaultInstances
    // Room checks these entries against the converters supplied to its builder. Because every list
    // is empty, no converter instance is required.
    return __map
  }

  /**
   * Empties every table in one transaction; the FTS tables follow their content tables.
   */
  override fun clearAllTables() {
    // Passing true tells Room the schema has foreign keys. Room then switches foreign key
    // enforcement off for the deletes, so tables clear in this order whatever references they
    // hold, and switches it back on afterwards.
    super.performClear(true, "favorites", "lat_lng_recents", "markers_recents", "address_recents", "layers", "custom_markers", "entrances", "unpinned_custom_markers", "pinnnned_custom_markers", "folders", "favorite_folder", "custom_folders", "custom_marker_folder", "hazmat", "states", "LocalDradeTo", "LocalNavigationSession", "LocalSingleStopRoutesCache", "LocalUserLocationLegRoutesCache", "LocalRoutesCache", "LocalRecordingSession", "LocalDradeToFts", "LocalTile", "LocalRouteToTileMapping", "LocalRouteTilesDownload", "LocalRouteSummary", "LocalRouteSummaryFTS", "LocalRouteFolder", "LocalRouteFolderFTS", "LocalRouteToFolderMapping")
  }

  /**
   * Lets the schema delegate start the invalidation tracker when the connection opens.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  /**
   * Forces the index-8 lazy and casts it to RouteCacheDao. A result of any other type throws
   * ClassCastException on first use.
   */
  override fun routeCacheDao(): RouteCacheDao = this._locationDao.value as RouteCacheDao
}
