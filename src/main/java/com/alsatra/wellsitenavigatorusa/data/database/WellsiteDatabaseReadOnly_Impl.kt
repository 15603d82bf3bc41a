package com.alsatra.wellsitenavigatorusa.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import app.database.queries.ClusterDao
import app.database.queries.MarkerDao
import app.database.queries.WellsiteSchemaDelegate
import kotlin.reflect.KClass

/**
 * Room implementation of the read-only layer database: the markers and clusters tables, created
 * and checked by the variant 0 branches of [WellsiteSchemaDelegate].
 */
public class WellsiteDatabaseReadOnly_Impl : WellsiteDatabaseReadOnly() {
  public val _markerDao: Lazy<MarkerDao> = lazy { MarkerDao(this) }

  override fun markerDao(): MarkerDao = this._markerDao.value

  public val _clusterDao: Lazy<ClusterDao> = lazy { ClusterDao(this) }

  override fun clusterDao(): ClusterDao = this._clusterDao.value

  override fun createOpenDelegate(): RoomOpenDelegate = WellsiteSchemaDelegate(this)

  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "markers", "clusters")

  override fun clearAllTables() {
    super.performClear(false, "markers", "clusters")
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
      linkedMapOf(MarkerDao::class to emptyList(), ClusterDao::class to emptyList())

  /**
   * Lets the schema delegate start the invalidation tracker when the connection opens.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
