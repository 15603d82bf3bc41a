/*
 * Builds, drops, checks and opens two SQLite schemas through Room: a small read-only one with
 * markers and clusters, and a main one with thirty tables, three of them FTS4 tables kept in step
 * by triggers. Each override branches on variant, which the chosen constructor sets once. It is 0
 * for the read-only schema and any other value for the main one. createAllTables issues the CREATE
 * statements and records the identity string in room_master_table. onValidateSchema rebuilds the
 * same table shapes in code and compares them with the live file. onPreMigrate drops the FTS sync
 * triggers, onPostMigrate recreates them, and onOpen enables foreign keys for the main schema
 * before starting the invalidation tracker. Each table's shape is written twice, once as SQL and
 * once as Column, Index and ForeignKey entries, so any schema edit must change both.
 */
package app.database.queries

import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly_Impl
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase_Impl
import androidx.room.RoomOpenDelegate as OpenDelegate
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.execSQL
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers

/**
 * Creates, drops and validates the tables of the Wellsite databases.
 * [variant] 0 serves the read-only database, any other value the main one.
 */
class WellsiteSchemaDelegate : OpenDelegate {
    /**
     * Set to 0 or 1 by the two constructors and never changed afterwards. Every when in the class
     * tests only for 0, so the value 1 sends createAllTables, dropAllTables, both migration hooks,
     * validation and onOpen down the main-schema branch.
     */
    @JvmField
    val variant: Int

    /**
     * Declared as RoomDatabase so one field can hold either database. onOpen casts it back to the concrete
     * type, and that cast is sound only because the constructor that stored it also set variant.
     */
    @JvmField
    val database: RoomDatabase

    /**
     * Read-only database, variant 0, with schema version 3 passed to the base delegate. The second
     * argument must stay equal to the string that createAllTables writes into room_master_table
     * for variant 0, because Room compares the stored row with this value when the file is opened.
     * A change to the markers or clusters layout therefore needs the version, this string and the
     * inserted string updated together.
     */
    constructor(database: WellsiteDatabaseReadOnly_Impl) : super(3, "8830c8793c13f6122a97b6352ce3ca96", "a4dcf7193c1480d15f05341982a6366e") {
        this.variant = 0
        this.database = database
    }

    /**
     * Main database, variant 1, schema version 49. As with the read-only constructor, the second
     * argument equals the string createAllTables inserts into room_master_table for the main
     * schema, so the two literals must change in step whenever any of the thirty tables changes
     * shape.
     */
    constructor(database: WellsiteDatabase_Impl) : super(49, "4462264c1c5c4920b25759d3415dd5f3", "517d2175849bacba1e81a1f148c6822f") {
        this.variant = 1
        this.database = database
    }

    /**
     * Builds the expected shape of each table, compares it with what the connection holds, and
     * returns at the first table that differs. Later tables are not examined once one fails.
     * Success is ValidationResult(true, null). Variant 0 checks only markers and then clusters. Every other
     * variant goes to validateSchema.
     */
    override fun onValidateSchema(connection: SqliteConnection): ValidationResult {
        // Each branch returns from inside itself. Variant 0 is checked inline here, and any other
        // value is handed to validateSchema, so nothing follows the when.
        when (variant) {
            0 -> {
                // Column takes the name, the declared type, the not-null flag, the position in the
                // primary key (0 when the column is not part of it), the default value text and a
                // last argument that is 1 for every column in this class. For markers, id is the
                // only not-null column and the only key column, at position 1. That matches `id`
                // INTEGER NOT NULL and PRIMARY KEY(`id`) in createAllTables.
                val _columnsMarkers: MutableMap<String, Column> = LinkedHashMap()
                _columnsMarkers.put("id", Column("id", "INTEGER", true, 1, null, 1))
                // From latitude on, every markers column is nullable, plays no part in the key and
                // has no default. That matches the bare declarations such as `latitude` REAL,
                // which carry no NOT NULL.
                _columnsMarkers.put(
                    "latitude",
                    Column("latitude", "REAL", false, 0, null, 1)
                )
                _columnsMarkers.put(
                    "longitude",
                    Column("longitude", "REAL", false, 0, null, 1)
                )
                _columnsMarkers.put(
                    "geoHash",
                    Column("geoHash", "TEXT", false, 0, null, 1)
                )
                _columnsMarkers.put(
                    "stateId",
                    Column("stateId", "TEXT", false, 0, null, 1)
                )
                _columnsMarkers.put("name", Column("name", "TEXT", false, 0, null, 1))
                _columnsMarkers.put(
                    "apiNum",
                    Column("apiNum", "TEXT", false, 0, null, 1)
                )
                _columnsMarkers.put(
                    "status",
                    Column("status", "TEXT", false, 0, null, 1)
                )
                _columnsMarkers.put(
                    "entrance",
                    Column("entrance", "TEXT", false, 0, null, 1)
                )
                _columnsMarkers.put(
                    "county",
                    Column("county", "TEXT", false, 0, null, 1)
                )
                // markers declares no foreign keys, so the expected set stays empty. A live table
                // that carried one would no longer compare equal.
                val _foreignKeysMarkers: MutableSet<ForeignKey> = LinkedHashSet()
                val _indicesMarkers: MutableSet<Index> = LinkedHashSet()
                // Index takes the index name, the unique flag, the indexed columns and one sort
                // order per column. Five indices are expected, and two pairs cover the same column
                // under different names: apiNum as markers_apinum_idx and marker_apinum_idx,
                // geoHash as marker_geohash_idx and markers_geohash_idx. Each name is a separate
                // set entry, so every one of the five CREATE INDEX statements must exist in the
                // file for the check to pass.
                _indicesMarkers.add(
                    Index("markers_apinum_idx", false, listOf("apiNum"), listOf("ASC"))
                )
                _indicesMarkers.add(
                    Index("marker_geohash_idx", false, listOf("geoHash"), listOf("ASC"))
                )
                _indicesMarkers.add(
                    Index("marker_apinum_idx", false, listOf("apiNum"), listOf("ASC"))
                )
                _indicesMarkers.add(
                    Index("markers_name_idx", false, listOf("name"), listOf("ASC"))
                )
                _indicesMarkers.add(
                    Index("markers_geohash_idx", false, listOf("geoHash"), listOf("ASC"))
                )
                // Bundles the expected columns, foreign keys and indices under the table name that
                // the following read looks up.
                val _infoMarkers: TableInfo = TableInfo(
                    "markers",
                    _columnsMarkers,
                    _foreignKeysMarkers,
                    _indicesMarkers
                )
                // Reads the live table's columns, foreign keys and indices from this connection.
                // If the table does not exist the result has no columns, so it cannot equal the
                // expected description and the method reports a mismatch instead of failing
                // earlier.
                val _existingMarkers: TableInfo = TableInfo.read(
                    connection,
                    "markers"
                )
                // Any difference in a column's type, nullability, key position or default, or in
                // the foreign keys or indices, makes the two unequal. The message names the table
                // and its entity class and prints both descriptions, so the log shows the expected
                // and found shapes one after the other.
                if (!_infoMarkers.equals(_existingMarkers)) {
                    return ValidationResult(
                        false,
                        "markers(com.alsatra.wellsitenavigatorusa.data.database.DatabaseMarker).\n" + " Expected:\n" + _infoMarkers + "\n" + " Found:\n" + _existingMarkers
                    )
                }
                // clusters has a two-column primary key: stateId at position 1 and geoHash at
                // position 2, the same order as PRIMARY KEY(`stateId`, `geoHash`). Both key
                // columns are not null, and latitude, longitude, size and zoom are nullable.
                // Swapping the two positions here or in the CREATE statement changes the compared
                // key order, so both places must agree.
                val _columnsClusters: MutableMap<String, Column> = LinkedHashMap()
                _columnsClusters.put(
                    "latitude",
                    Column("latitude", "REAL", false, 0, null, 1)
                )
                _columnsClusters.put(
                    "longitude",
                    Column("longitude", "REAL", false, 0, null, 1)
                )
                _columnsClusters.put(
                    "stateId",
                    Column("stateId", "TEXT", true, 1, null, 1)
                )
                _columnsClusters.put(
                    "size",
                    Column("size", "INTEGER", false, 0, null, 1)
                )
                _columnsClusters.put(
                    "geoHash",
                    Column("geoHash", "TEXT", true, 2, null, 1)
                )
                _columnsClusters.put(
                    "zoom",
                    Column("zoom", "INTEGER", false, 0, null, 1)
                )
                // No foreign keys are expected on clusters either.
                val _foreignKeysClusters: MutableSet<ForeignKey> = LinkedHashSet()
                val _indicesClusters: MutableSet<Index> = LinkedHashSet()
                // Both zoom indices, cluster_zoom_idx and clusters_zoom_idx, are expected. That
                // mirrors the two CREATE INDEX statements on zoom, and losing either name fails
                // the check.
                _indicesClusters.add(
                    Index("cluster_zoom_idx", false, listOf("zoom"), listOf("ASC"))
                )
                _indicesClusters.add(
                    Index("clusters_zoom_idx", false, listOf("zoom"), listOf("ASC"))
                )
                val _infoClusters: TableInfo = TableInfo(
                    "clusters",
                    _columnsClusters,
                    _foreignKeysClusters,
                    _indicesClusters
                )
                val _existingClusters: TableInfo = TableInfo.read(
                    connection,
                    "clusters"
                )
                // clusters is compared only after markers has passed, since the markers mismatch
                // returns first. A file wrong in both tables reports only markers.
                if (!_infoClusters.equals(_existingClusters)) {
                    return ValidationResult(
                        false,
                        "clusters(com.alsatra.wellsitenavigatorusa.data.database.DatabaseCluster).\n" + " Expected:\n" + _infoClusters + "\n" + " Found:\n" + _existingClusters
                    )
                }
                // Reached only when both tables matched. A null message together with true is the
                // success result.
                return ValidationResult(true, null)
            }

            else -> { // 1
                // Handles variant 1 and, by the same else, any other nonzero value.
                return validateSchema(connection)
            }
        }
    }

    /**
     * Checks every table of the main database in the same order createAllTables creates them, and
     * returns a failure at the first mismatch. Ordinary tables go through TableInfo.read. The three FTS
     * tables go through FtsTableInfo.read, with a set of column names and their CREATE statement instead of
     * column entries. Reaching the end means every table matched.
     */
    private fun validateSchema(connection: SqliteConnection): ValidationResult {
        // favorites is keyed on markerId alone, at key position 1. nickname is its only nullable
        // column, matching the one declaration in createAllTables that lacks NOT NULL. status and
        // mainFolder are INTEGER and color is TEXT, all not null.
        val favoritesColumns = LinkedHashMap<String, Column>()
        favoritesColumns.put("markerId", Column("markerId", "INTEGER", true, 1, null, 1))
        favoritesColumns.put("nickname", Column("nickname", "TEXT", false, 0, null, 1))
        favoritesColumns.put("status", Column("status", "INTEGER", true, 0, null, 1))
        favoritesColumns.put("mainFolder", Column("mainFolder", "INTEGER", true, 0, null, 1))
        favoritesColumns.put("color", Column("color", "TEXT", true, 0, null, 1))
        // favorites itself declares no foreign keys and no indices. favorite_folder, further down,
        // is the table whose foreign key points at favorites.markerId.
        val favoritesForeignKeys = LinkedHashSet<ForeignKey>()
            val favoritesIndices = LinkedHashSet<Index>()
        // The != on TableInfo calls equals, the same comparison the variant 0 branch spells out.
        // Each table block below follows this build, read, compare and return pattern, so the
        // first mismatching table ends the method.
        val favoritesInfo = TableInfo("favorites", favoritesColumns, favoritesForeignKeys, favoritesIndices)
            val favoritesExisting = TableInfo.read(connection, "favorites")
            if (favoritesInfo != favoritesExisting) {
                return ValidationResult(false, "favorites(com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavorite).\n" +
                    " Expected:\n" +
                    favoritesInfo +
                    "\n" +
                    " Found:\n" + favoritesExisting)
            }

            // In createAllTables, lat_lng_recents.id is declared INTEGER PRIMARY KEY AUTOINCREMENT
            // NOT NULL. Here it appears only as a not-null INTEGER at key position 1, because the
            // Column entry has no field for AUTOINCREMENT. userId, latitude and longitude are all
            // not null.
            val latLngRecentsColumns = LinkedHashMap<String, Column>()
        latLngRecentsColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        latLngRecentsColumns.put("userId", Column("userId", "INTEGER", true, 0, null, 1))
        latLngRecentsColumns.put("latitude", Column("latitude", "REAL", true, 0, null, 1))
        latLngRecentsColumns.put("longitude", Column("longitude", "REAL", true, 0, null, 1))
        val latLngRecentsForeignKeys = LinkedHashSet<ForeignKey>()
            val latLngRecentsIndices = LinkedHashSet<Index>()
        val latLngRecentsInfo = TableInfo("lat_lng_recents", latLngRecentsColumns, latLngRecentsForeignKeys, latLngRecentsIndices)
            val latLngRecentsExisting = TableInfo.read(connection, "lat_lng_recents")
            if (latLngRecentsInfo != latLngRecentsExisting) {
                return ValidationResult(false, "lat_lng_recents(com.alsatra.wellsitenavigatorusa.data.database.DatabaseLatLngRecent).\n" +
                    " Expected:\n" +
                    latLngRecentsInfo +
                    "\n" +
                    " Found:\n" + latLngRecentsExisting)
            }

            // markers_recents has eight columns, all not null, with an autoincrement id as the
            // single key. Besides id, it stores a userId, a TEXT layerId and an INTEGER
            // locationId, plus coordinates, name and description.
            val markersRecentsColumns = LinkedHashMap<String, Column>()
        markersRecentsColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        markersRecentsColumns.put("userId", Column("userId", "INTEGER", true, 0, null, 1))
        markersRecentsColumns.put("layerId", Column("layerId", "TEXT", true, 0, null, 1))
        markersRecentsColumns.put("locationId", Column("locationId", "INTEGER", true, 0, null, 1))
        markersRecentsColumns.put("latitude", Column("latitude", "REAL", true, 0, null, 1))
        markersRecentsColumns.put("longitude", Column("longitude", "REAL", true, 0, null, 1))
        markersRecentsColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        markersRecentsColumns.put("description", Column("description", "TEXT", true, 0, null, 1))
        val markersRecentsForeignKeys = LinkedHashSet<ForeignKey>()
            val markersRecentsIndices = LinkedHashSet<Index>()
        // The one expected index covers locationId in ascending order. Its name, column and order
        // must match the CREATE INDEX statement that follows the table in createAllTables.
        markersRecentsIndices.add(Index("markers_recents_locationid_idx", false, listOf("locationId"), listOf("ASC")))
        val markersRecentsInfo = TableInfo("markers_recents", markersRecentsColumns, markersRecentsForeignKeys, markersRecentsIndices)
            val markersRecentsExisting = TableInfo.read(connection, "markers_recents")
            if (markersRecentsInfo != markersRecentsExisting) {
                return ValidationResult(false, "markers_recents(com.alsatra.wellsitenavigatorusa.data.database.DatabaseLocationRecent).\n" +
                    " Expected:\n" +
                    markersRecentsInfo +
                    "\n" +
                    " Found:\n" + markersRecentsExisting)
            }

            // address_recents has the same shape as markers_recents, but a TEXT addressId takes
            // the place of layerId and locationId, and no index is expected. All seven columns are
            // not null.
            val addressRecentsColumns = LinkedHashMap<String, Column>()
        addressRecentsColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        addressRecentsColumns.put("userId", Column("userId", "INTEGER", true, 0, null, 1))
        addressRecentsColumns.put("addressId", Column("addressId", "TEXT", true, 0, null, 1))
        addressRecentsColumns.put("latitude", Column("latitude", "REAL", true, 0, null, 1))
        addressRecentsColumns.put("longitude", Column("longitude", "REAL", true, 0, null, 1))
        addressRecentsColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        addressRecentsColumns.put("description", Column("description", "TEXT", true, 0, null, 1))
        val addressRecentsForeignKeys = LinkedHashSet<ForeignKey>()
            val addressRecentsIndices = LinkedHashSet<Index>()
        val addressRecentsInfo = TableInfo("address_recents", addressRecentsColumns, addressRecentsForeignKeys, addressRecentsIndices)
            val addressRecentsExisting = TableInfo.read(connection, "address_recents")
            if (addressRecentsInfo != addressRecentsExisting) {
                return ValidationResult(false, "address_recents(com.alsatra.wellsitenavigatorusa.data.database.DatabaseAddressRecent).\n" +
                    " Expected:\n" +
                    addressRecentsInfo +
                    "\n" +
                    " Found:\n" + addressRecentsExisting)
            }

            // layers is keyed on a TEXT id at position 1, not an integer rowid. iconImage is a
            // not-null BLOB, and lastUpdated is the only nullable column, so a layer row can exist
            // without it.
            val layersColumns = LinkedHashMap<String, Column>()
        layersColumns.put("id", Column("id", "TEXT", true, 1, null, 1))
        layersColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        layersColumns.put("description", Column("description", "TEXT", true, 0, null, 1))
        layersColumns.put("version", Column("version", "INTEGER", true, 0, null, 1))
        layersColumns.put("iconImage", Column("iconImage", "BLOB", true, 0, null, 1))
        layersColumns.put("lastUpdated", Column("lastUpdated", "INTEGER", false, 0, null, 1))
        layersColumns.put("enabled", Column("enabled", "INTEGER", true, 0, null, 1))
        layersColumns.put("type", Column("type", "TEXT", true, 0, null, 1))
        val layersForeignKeys = LinkedHashSet<ForeignKey>()
            val layersIndices = LinkedHashSet<Index>()
        val layersInfo = TableInfo("layers", layersColumns, layersForeignKeys, layersIndices)
            val layersExisting = TableInfo.read(connection, "layers")
            if (layersInfo != layersExisting) {
                return ValidationResult(false, "layers(com.alsatra.wellsitenavigatorusa.data.database.DatabaseLayer).\n" +
                    " Expected:\n" +
                    layersInfo +
                    "\n" +
                    " Found:\n" + layersExisting)
            }

            // custom_markers has a column literally named order, a SQL keyword. createAllTables
            // can declare it only because of its backticks, and here it is simply the map key and
            // column name. onlineId is the one nullable column, and id is the autoincrement key.
            val customMarkersColumns = LinkedHashMap<String, Column>()
        customMarkersColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        customMarkersColumns.put("onlineId", Column("onlineId", "INTEGER", false, 0, null, 1))
        customMarkersColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        customMarkersColumns.put("latitude", Column("latitude", "REAL", true, 0, null, 1))
        customMarkersColumns.put("longitude", Column("longitude", "REAL", true, 0, null, 1))
        customMarkersColumns.put("order", Column("order", "INTEGER", true, 0, null, 1))
        customMarkersColumns.put("color", Column("color", "TEXT", true, 0, null, 1))
        customMarkersColumns.put("mainFolder", Column("mainFolder", "INTEGER", true, 0, null, 1))
        customMarkersColumns.put("status", Column("status", "INTEGER", true, 0, null, 1))
        val customMarkersForeignKeys = LinkedHashSet<ForeignKey>()
            val customMarkersIndices = LinkedHashSet<Index>()
        val customMarkersInfo = TableInfo("custom_markers", customMarkersColumns, customMarkersForeignKeys, customMarkersIndices)
            val customMarkersExisting = TableInfo.read(connection, "custom_markers")
            if (customMarkersInfo != customMarkersExisting) {
                return ValidationResult(false, "custom_markers(com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarker).\n" +
                    " Expected:\n" +
                    customMarkersInfo +
                    "\n" +
                    " Found:\n" + customMarkersExisting)
            }

            // entrances stores a not-null markerId but declares no foreign key. The expected set
            // is empty, so the live table must not carry one either. onlineId is nullable, as in
            // custom_markers.
            val entrancesColumns = LinkedHashMap<String, Column>()
        entrancesColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        entrancesColumns.put("onlineId", Column("onlineId", "INTEGER", false, 0, null, 1))
        entrancesColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        entrancesColumns.put("latitude", Column("latitude", "REAL", true, 0, null, 1))
        entrancesColumns.put("longitude", Column("longitude", "REAL", true, 0, null, 1))
        entrancesColumns.put("markerId", Column("markerId", "INTEGER", true, 0, null, 1))
        val entrancesForeignKeys = LinkedHashSet<ForeignKey>()
            val entrancesIndices = LinkedHashSet<Index>()
        val entrancesInfo = TableInfo("entrances", entrancesColumns, entrancesForeignKeys, entrancesIndices)
            val entrancesExisting = TableInfo.read(connection, "entrances")
            if (entrancesInfo != entrancesExisting) {
                return ValidationResult(false, "entrances(com.alsatra.wellsitenavigatorusa.data.database.DatabaseEntrance).\n" +
                    " Expected:\n" +
                    entrancesInfo +
                    "\n" +
                    " Found:\n" + entrancesExisting)
            }

            // unpinned_custom_markers has only its two key columns, customMarkerId at position 1
            // and userId at position 2. Each pair of the two can appear at most once.
            val unpinnedCustomMarkersColumns = LinkedHashMap<String, Column>()
        unpinnedCustomMarkersColumns.put("customMarkerId", Column("customMarkerId", "INTEGER", true, 1, null, 1))
        unpinnedCustomMarkersColumns.put("userId", Column("userId", "INTEGER", true, 2, null, 1))
        val unpinnedCustomMarkersForeignKeys = LinkedHashSet<ForeignKey>()
            val unpinnedCustomMarkersIndices = LinkedHashSet<Index>()
        val unpinnedCustomMarkersInfo = TableInfo("unpinned_custom_markers", unpinnedCustomMarkersColumns, unpinnedCustomMarkersForeignKeys, unpinnedCustomMarkersIndices)
            val unpinnedCustomMarkersExisting = TableInfo.read(connection, "unpinned_custom_markers")
            if (unpinnedCustomMarkersInfo != unpinnedCustomMarkersExisting) {
                return ValidationResult(false, "unpinned_custom_markers(com.alsatra.wellsitenavigatorusa.data.database.DatabaseUnpinnedCustomMarker).\n" +
                    " Expected:\n" +
                    unpinnedCustomMarkersInfo +
                    "\n" +
                    " Found:\n" + unpinnedCustomMarkersExisting)
            }

            // A three-part key: markerId at position 1, layerId at position 2 and userId at
            // position 3, as in PRIMARY KEY(`markerId`, `layerId`, `userId`). The table name
            // pinnned_custom_markers is spelled the same way in the CREATE and DROP statements,
            // and all three spellings must stay identical for the read to find the table.
            val pinnnedCustomMarkersColumns = LinkedHashMap<String, Column>()
        pinnnedCustomMarkersColumns.put("markerId", Column("markerId", "INTEGER", true, 1, null, 1))
        pinnnedCustomMarkersColumns.put("layerId", Column("layerId", "TEXT", true, 2, null, 1))
        pinnnedCustomMarkersColumns.put("userId", Column("userId", "INTEGER", true, 3, null, 1))
        val pinnnedCustomMarkersForeignKeys = LinkedHashSet<ForeignKey>()
            val pinnnedCustomMarkersIndices = LinkedHashSet<Index>()
        val pinnnedCustomMarkersInfo = TableInfo("pinnned_custom_markers", pinnnedCustomMarkersColumns, pinnnedCustomMarkersForeignKeys, pinnnedCustomMarkersIndices)
            val pinnnedCustomMarkersExisting = TableInfo.read(connection, "pinnned_custom_markers")
            if (pinnnedCustomMarkersInfo != pinnnedCustomMarkersExisting) {
                return ValidationResult(false, "pinnned_custom_markers(com.alsatra.wellsitenavigatorusa.data.database.DatabasePinnedMarker).\n" +
                    " Expected:\n" +
                    pinnnedCustomMarkersInfo +
                    "\n" +
                    " Found:\n" + pinnnedCustomMarkersExisting)
            }

            // folders is keyed on an autoincrement folderId rather than a column named id.
            // favorite_folder's foreign key names this column. onlineId is the only nullable
            // column.
            val foldersColumns = LinkedHashMap<String, Column>()
        foldersColumns.put("folderId", Column("folderId", "INTEGER", true, 1, null, 1))
        foldersColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        foldersColumns.put("onlineId", Column("onlineId", "INTEGER", false, 0, null, 1))
        foldersColumns.put("userId", Column("userId", "INTEGER", true, 0, null, 1))
        foldersColumns.put("layerId", Column("layerId", "TEXT", true, 0, null, 1))
        val foldersForeignKeys = LinkedHashSet<ForeignKey>()
            val foldersIndices = LinkedHashSet<Index>()
        val foldersInfo = TableInfo("folders", foldersColumns, foldersForeignKeys, foldersIndices)
            val foldersExisting = TableInfo.read(connection, "folders")
            if (foldersInfo != foldersExisting) {
                return ValidationResult(false, "folders(com.alsatra.wellsitenavigatorusa.data.database.DatabaseFolder).\n" +
                    " Expected:\n" +
                    foldersInfo +
                    "\n" +
                    " Found:\n" + foldersExisting)
            }

            // favorite_folder links favorites to folders. Its key is markerId at position 1 and
            // folderId at position 2, so a marker sits in a given folder at most once.
            val favoriteFolderColumns = LinkedHashMap<String, Column>()
        favoriteFolderColumns.put("markerId", Column("markerId", "INTEGER", true, 1, null, 1))
        favoriteFolderColumns.put("folderId", Column("folderId", "INTEGER", true, 2, null, 1))
        val favoriteFolderForeignKeys = LinkedHashSet<ForeignKey>()
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. With these two entries, deleting a folders row
        // or a favorites row also deletes the favorite_folder rows that point at it. That cascade
        // happens only while foreign keys are enabled on the connection, which onOpen turns on for
        // this variant.
        favoriteFolderForeignKeys.add(ForeignKey("folders", "CASCADE", "NO ACTION", listOf("folderId"), listOf("folderId")))
        favoriteFolderForeignKeys.add(ForeignKey("favorites", "CASCADE", "NO ACTION", listOf("markerId"), listOf("markerId")))
            val favoriteFolderIndices = LinkedHashSet<Index>()
        // Only folderId gets its own index. markerId is already the leading column of the primary
        // key, so lookups by markerId can use that key.
        favoriteFolderIndices.add(Index("index_favorite_folder_folderId", false, listOf("folderId"), listOf("ASC")))
        val favoriteFolderInfo = TableInfo("favorite_folder", favoriteFolderColumns, favoriteFolderForeignKeys, favoriteFolderIndices)
            val favoriteFolderExisting = TableInfo.read(connection, "favorite_folder")
            if (favoriteFolderInfo != favoriteFolderExisting) {
                return ValidationResult(false, "favorite_folder(com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteFolder).\n" +
                    " Expected:\n" +
                    favoriteFolderInfo +
                    "\n" +
                    " Found:\n" + favoriteFolderExisting)
            }

            // custom_folders has the same columns as folders minus layerId. It is keyed on an
            // autoincrement folderId, and onlineId is nullable.
            val customFoldersColumns = LinkedHashMap<String, Column>()
        customFoldersColumns.put("folderId", Column("folderId", "INTEGER", true, 1, null, 1))
        customFoldersColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        customFoldersColumns.put("onlineId", Column("onlineId", "INTEGER", false, 0, null, 1))
        customFoldersColumns.put("userId", Column("userId", "INTEGER", true, 0, null, 1))
        val customFoldersForeignKeys = LinkedHashSet<ForeignKey>()
            val customFoldersIndices = LinkedHashSet<Index>()
        val customFoldersInfo = TableInfo("custom_folders", customFoldersColumns, customFoldersForeignKeys, customFoldersIndices)
            val customFoldersExisting = TableInfo.read(connection, "custom_folders")
            if (customFoldersInfo != customFoldersExisting) {
                return ValidationResult(false, "custom_folders(com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomFolder).\n" +
                    " Expected:\n" +
                    customFoldersInfo +
                    "\n" +
                    " Found:\n" + customFoldersExisting)
            }

            // custom_marker_folder links custom_markers to custom_folders. Its key is markerId at
            // position 1 and folderId at position 2, and it adds a not-null order column. The
            // second foreign key maps the local markerId to custom_markers.id, a different column
            // name, so the two lists in that entry differ.
            val customMarkerFolderColumns = LinkedHashMap<String, Column>()
        customMarkerFolderColumns.put("markerId", Column("markerId", "INTEGER", true, 1, null, 1))
        customMarkerFolderColumns.put("folderId", Column("folderId", "INTEGER", true, 2, null, 1))
        customMarkerFolderColumns.put("order", Column("order", "INTEGER", true, 0, null, 1))
        val customMarkerFolderForeignKeys = LinkedHashSet<ForeignKey>()
        customMarkerFolderForeignKeys.add(ForeignKey("custom_folders", "CASCADE", "NO ACTION", listOf("folderId"), listOf("folderId")))
        customMarkerFolderForeignKeys.add(ForeignKey("custom_markers", "CASCADE", "NO ACTION", listOf("markerId"), listOf("id")))
            val customMarkerFolderIndices = LinkedHashSet<Index>()
        // As with favorite_folder, folderId is indexed separately because it is the second key
        // column. Both foreign keys cascade on delete and take no action on update.
        customMarkerFolderIndices.add(Index("index_custom_marker_folder_folderId", false, listOf("folderId"), listOf("ASC")))
        val customMarkerFolderInfo = TableInfo("custom_marker_folder", customMarkerFolderColumns, customMarkerFolderForeignKeys, customMarkerFolderIndices)
            val customMarkerFolderExisting = TableInfo.read(connection, "custom_marker_folder")
            if (customMarkerFolderInfo != customMarkerFolderExisting) {
                return ValidationResult(false, "custom_marker_folder(com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerFolder).\n" +
                    " Expected:\n" +
                    customMarkerFolderInfo +
                    "\n" +
                    " Found:\n" + customMarkerFolderExisting)
            }

            // hazmat has twenty-three columns. Only id, profileName and isDefault are not null,
            // and every other column may hold NULL. weightPerAxleGroup is TEXT while the other
            // weight and size columns are REAL, and that type difference is part of what is
            // compared.
            val hazmatColumns = LinkedHashMap<String, Column>()
        hazmatColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        hazmatColumns.put("onlineId", Column("onlineId", "INTEGER", false, 0, null, 1))
        hazmatColumns.put("profileName", Column("profileName", "TEXT", true, 0, null, 1))
        hazmatColumns.put("shippedHazardousGoods", Column("shippedHazardousGoods", "TEXT", false, 0, null, 1))
        hazmatColumns.put("transportMode", Column("transportMode", "TEXT", false, 0, null, 1))
        hazmatColumns.put("isDefault", Column("isDefault", "INTEGER", true, 0, null, 1))
        hazmatColumns.put("height", Column("height", "REAL", false, 0, null, 1))
        hazmatColumns.put("grossWeight", Column("grossWeight", "REAL", false, 0, null, 1))
        hazmatColumns.put("weightPerAxle", Column("weightPerAxle", "REAL", false, 0, null, 1))
        hazmatColumns.put("weightPerAxleGroup", Column("weightPerAxleGroup", "TEXT", false, 0, null, 1))
        hazmatColumns.put("width", Column("width", "REAL", false, 0, null, 1))
        hazmatColumns.put("length", Column("length", "REAL", false, 0, null, 1))
        hazmatColumns.put("tunnelCategory", Column("tunnelCategory", "TEXT", false, 0, null, 1))
        hazmatColumns.put("axleCount", Column("axleCount", "INTEGER", false, 0, null, 1))
        hazmatColumns.put("trailerAxleCount", Column("trailerAxleCount", "INTEGER", false, 0, null, 1))
        hazmatColumns.put("tiresCount", Column("tiresCount", "INTEGER", false, 0, null, 1))
        hazmatColumns.put("category", Column("category", "TEXT", false, 0, null, 1))
        hazmatColumns.put("trailerCount", Column("trailerCount", "INTEGER", false, 0, null, 1))
        hazmatColumns.put("hovOccupancy", Column("hovOccupancy", "INTEGER", false, 0, null, 1))
        hazmatColumns.put("licensePlate", Column("licensePlate", "TEXT", false, 0, null, 1))
        hazmatColumns.put("speedCap", Column("speedCap", "INTEGER", false, 0, null, 1))
        hazmatColumns.put("type", Column("type", "TEXT", false, 0, null, 1))
        hazmatColumns.put("units", Column("units", "TEXT", false, 0, null, 1))
        val hazmatForeignKeys = LinkedHashSet<ForeignKey>()
            val hazmatIndices = LinkedHashSet<Index>()
        val hazmatInfo = TableInfo("hazmat", hazmatColumns, hazmatForeignKeys, hazmatIndices)
            val hazmatExisting = TableInfo.read(connection, "hazmat")
            if (hazmatInfo != hazmatExisting) {
                return ValidationResult(false, "hazmat(com.alsatra.wellsitenavigatorusa.data.database.DatabaseHazmat).\n" +
                    " Expected:\n" +
                    hazmatInfo +
                    "\n" +
                    " Found:\n" + hazmatExisting)
            }

            // states is keyed on a TEXT id. selected is a not-null INTEGER, and name is not null
            // too.
            val statesColumns = LinkedHashMap<String, Column>()
        statesColumns.put("id", Column("id", "TEXT", true, 1, null, 1))
        statesColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        statesColumns.put("selected", Column("selected", "INTEGER", true, 0, null, 1))
        val statesForeignKeys = LinkedHashSet<ForeignKey>()
            val statesIndices = LinkedHashSet<Index>()
        val statesInfo = TableInfo("states", statesColumns, statesForeignKeys, statesIndices)
            val statesExisting = TableInfo.read(connection, "states")
            if (statesInfo != statesExisting) {
                return ValidationResult(false, "states(com.alsatra.wellsitenavigatorusa.data.database.DatabaseStates).\n" +
                    " Expected:\n" +
                    statesInfo +
                    "\n" +
                    " Found:\n" + statesExisting)
            }

            // LocalDradeTo is keyed on a TEXT id at position 1. recordedRouteId is the only
            // nullable column. Every other column is not null, and travelLengthMeters alone
            // carries a default.
            val localDradeToColumns = LinkedHashMap<String, Column>()
        localDradeToColumns.put("id", Column("id", "TEXT", true, 1, null, 1))
        localDradeToColumns.put("recordedRouteId", Column("recordedRouteId", "INTEGER", false, 0, null, 1))
        // The expected default is the literal text of the DEFAULT clause, "0", matching DEFAULT 0
        // in the CREATE statement. An insert that leaves travelLengthMeters out then stores 0
        // instead of breaking the NOT NULL rule.
        localDradeToColumns.put("travelLengthMeters", Column("travelLengthMeters", "INTEGER", true, 0, "0", 1))
        localDradeToColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        localDradeToColumns.put("description", Column("description", "TEXT", true, 0, null, 1))
        localDradeToColumns.put("isHazmat", Column("isHazmat", "INTEGER", true, 0, null, 1))
        localDradeToColumns.put("syncStatus", Column("syncStatus", "TEXT", true, 0, null, 1))
        localDradeToColumns.put("polyline", Column("polyline", "TEXT", true, 0, null, 1))
        localDradeToColumns.put("stops", Column("stops", "TEXT", true, 0, null, 1))
        localDradeToColumns.put("notes", Column("notes", "TEXT", true, 0, null, 1))
        localDradeToColumns.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        localDradeToColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        val localDradeToForeignKeys = LinkedHashSet<ForeignKey>()
            val localDradeToIndices = LinkedHashSet<Index>()
        // A unique index on a nullable column. SQLite treats NULLs as distinct in a unique index,
        // so any number of rows may have no recordedRouteId, while a non-null value such as 12 can
        // appear in one row only.
        localDradeToIndices.add(Index("index_LocalDradeTo_recordedRouteId", true, listOf("recordedRouteId"), listOf("ASC")))
        // createdAt gets an ordinary, non-unique index, so many rows may share a timestamp.
        localDradeToIndices.add(Index("index_LocalDradeTo_createdAt", false, listOf("createdAt"), listOf("ASC")))
        val localDradeToInfo = TableInfo("LocalDradeTo", localDradeToColumns, localDradeToForeignKeys, localDradeToIndices)
            val localDradeToExisting = TableInfo.read(connection, "LocalDradeTo")
            if (localDradeToInfo != localDradeToExisting) {
                return ValidationResult(false, "LocalDradeTo(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeTo).\n" +
                    " Expected:\n" +
                    localDradeToInfo +
                    "\n" +
                    " Found:\n" + localDradeToExisting)
            }

            // LocalNavigationSession has thirty columns keyed on a plain INTEGER id with no
            // AUTOINCREMENT in its declaration. Its not-null columns are canNavigate, notes,
            // stopArrayString, stops, connectionsArrayString, currentLegIndex, stepIndex,
            // navigationRouteType, sessionState and hasRouteToFirstStop. The remaining columns are
            // nullable.
            val localNavigationSessionColumns = LinkedHashMap<String, Column>()
        localNavigationSessionColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        localNavigationSessionColumns.put("name", Column("name", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("description", Column("description", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("routeId", Column("routeId", "INTEGER", false, 0, null, 1))
        localNavigationSessionColumns.put("travelTimeSeconds", Column("travelTimeSeconds", "INTEGER", false, 0, null, 1))
        localNavigationSessionColumns.put("travelLengthMeters", Column("travelLengthMeters", "INTEGER", false, 0, null, 1))
        localNavigationSessionColumns.put("canNavigate", Column("canNavigate", "INTEGER", true, 0, null, 1))
        localNavigationSessionColumns.put("notes", Column("notes", "TEXT", true, 0, null, 1))
        localNavigationSessionColumns.put("stopArrayString", Column("stopArrayString", "TEXT", true, 0, null, 1))
        localNavigationSessionColumns.put("preview", Column("preview", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("compressedPreview", Column("compressedPreview", "BLOB", false, 0, null, 1))
        localNavigationSessionColumns.put("instructions", Column("instructions", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("compressedInstructions", Column("compressedInstructions", "BLOB", false, 0, null, 1))
        localNavigationSessionColumns.put("stops", Column("stops", "TEXT", true, 0, null, 1))
        localNavigationSessionColumns.put("connectionsArrayString", Column("connectionsArrayString", "TEXT", true, 0, null, 1))
        localNavigationSessionColumns.put("currentLegIndex", Column("currentLegIndex", "INTEGER", true, 0, null, 1))
        // stepIndex has the default text "0", matching DEFAULT 0 in the CREATE statement. It is
        // the only column of this table with a default.
        localNavigationSessionColumns.put("stepIndex", Column("stepIndex", "INTEGER", true, 0, "0", 1))
        localNavigationSessionColumns.put("navigationRouteType", Column("navigationRouteType", "TEXT", true, 0, null, 1))
        localNavigationSessionColumns.put("sessionState", Column("sessionState", "TEXT", true, 0, null, 1))
        localNavigationSessionColumns.put("hasRouteToFirstStop", Column("hasRouteToFirstStop", "INTEGER", true, 0, null, 1))
        localNavigationSessionColumns.put("uuid", Column("uuid", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("navigationSessionId", Column("navigationSessionId", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("navigationRouteCreationType", Column("navigationRouteCreationType", "TEXT", false, 0, null, 1))
        // The six upcomingStop_ columns are all nullable, so a row may leave every one of them
        // empty. Their names and types must match the CREATE statement column by column.
        localNavigationSessionColumns.put("upcomingStop_index", Column("upcomingStop_index", "INTEGER", false, 0, null, 1))
        localNavigationSessionColumns.put("upcomingStop_name", Column("upcomingStop_name", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("upcomingStop_latitude", Column("upcomingStop_latitude", "REAL", false, 0, null, 1))
        localNavigationSessionColumns.put("upcomingStop_longitude", Column("upcomingStop_longitude", "REAL", false, 0, null, 1))
        localNavigationSessionColumns.put("upcomingStop_id", Column("upcomingStop_id", "INTEGER", false, 0, null, 1))
        localNavigationSessionColumns.put("upcomingStop_type", Column("upcomingStop_type", "TEXT", false, 0, null, 1))
        localNavigationSessionColumns.put("upcomingStop_isCurrentLocation", Column("upcomingStop_isCurrentLocation", "INTEGER", false, 0, null, 1))
        val localNavigationSessionForeignKeys = LinkedHashSet<ForeignKey>()
            val localNavigationSessionIndices = LinkedHashSet<Index>()
        val localNavigationSessionInfo = TableInfo("LocalNavigationSession", localNavigationSessionColumns, localNavigationSessionForeignKeys, localNavigationSessionIndices)
            val localNavigationSessionExisting = TableInfo.read(connection, "LocalNavigationSession")
            if (localNavigationSessionInfo != localNavigationSessionExisting) {
                return ValidationResult(false, "LocalNavigationSession(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSession).\n" +
                    " Expected:\n" +
                    localNavigationSessionInfo +
                    "\n" +
                    " Found:\n" + localNavigationSessionExisting)
            }

            // LocalSingleStopRoutesCache is keyed on a TEXT id. The two cache tables that follow
            // share its other seventeen columns but use an INTEGER id and add a not-null
            // generatedId. lastUsedAt and updatedAt are not-null INTEGERs.
            val localSingleStopRoutesCacheColumns = LinkedHashMap<String, Column>()
        localSingleStopRoutesCacheColumns.put("id", Column("id", "TEXT", true, 1, null, 1))
        localSingleStopRoutesCacheColumns.put("lastUsedAt", Column("lastUsedAt", "INTEGER", true, 0, null, 1))
        // The default text keeps its single quotes, "'NOT_DOWNLOADED'", because that is how the
        // value appears in DEFAULT 'NOT_DOWNLOADED'. The column name downloadStaus is written the
        // same way in all three cache tables, in both the CREATE statements and the index names.
        localSingleStopRoutesCacheColumns.put("downloadStaus", Column("downloadStaus", "TEXT", true, 0, "'NOT_DOWNLOADED'", 1))
        localSingleStopRoutesCacheColumns.put("name", Column("name", "TEXT", false, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("description", Column("description", "TEXT", false, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("travelTimeSeconds", Column("travelTimeSeconds", "INTEGER", false, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("travelLengthMeters", Column("travelLengthMeters", "INTEGER", false, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("canNavigate", Column("canNavigate", "INTEGER", true, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("instruction", Column("instruction", "TEXT", true, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("compressedInstructions", Column("compressedInstructions", "BLOB", false, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("notes", Column("notes", "TEXT", true, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("preview", Column("preview", "TEXT", false, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("compressedPreview", Column("compressedPreview", "BLOB", false, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("stops", Column("stops", "TEXT", true, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("stopArrayString", Column("stopArrayString", "TEXT", true, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("connectionsArrayString", Column("connectionsArrayString", "TEXT", true, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("hasRouteToFirstStop", Column("hasRouteToFirstStop", "INTEGER", true, 0, null, 1))
        localSingleStopRoutesCacheColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        val localSingleStopRoutesCacheForeignKeys = LinkedHashSet<ForeignKey>()
            val localSingleStopRoutesCacheIndices = LinkedHashSet<Index>()
        // The only index here is on lastUsedAt, in ascending order.
        localSingleStopRoutesCacheIndices.add(Index("index_LocalSingleStopRoutesCache_lastUsedAt", false, listOf("lastUsedAt"), listOf("ASC")))
        val localSingleStopRoutesCacheInfo = TableInfo("LocalSingleStopRoutesCache", localSingleStopRoutesCacheColumns, localSingleStopRoutesCacheForeignKeys, localSingleStopRoutesCacheIndices)
            val localSingleStopRoutesCacheExisting = TableInfo.read(connection, "LocalSingleStopRoutesCache")
            if (localSingleStopRoutesCacheInfo != localSingleStopRoutesCacheExisting) {
                return ValidationResult(false, "LocalSingleStopRoutesCache(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalSingleStopRoutesCache).\n" +
                    " Expected:\n" +
                    localSingleStopRoutesCacheInfo +
                    "\n" +
                    " Found:\n" + localSingleStopRoutesCacheExisting)
            }

            // LocalUserLocationLegRoutesCache has nineteen columns: an INTEGER id key, a not-null
            // generatedId, and the seventeen columns shared with LocalSingleStopRoutesCache, with
            // the same nullability and the same 'NOT_DOWNLOADED' default.
            val localUserLocationLegRoutesCacheColumns = LinkedHashMap<String, Column>()
        localUserLocationLegRoutesCacheColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        localUserLocationLegRoutesCacheColumns.put("generatedId", Column("generatedId", "TEXT", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("lastUsedAt", Column("lastUsedAt", "INTEGER", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("downloadStaus", Column("downloadStaus", "TEXT", true, 0, "'NOT_DOWNLOADED'", 1))
        localUserLocationLegRoutesCacheColumns.put("name", Column("name", "TEXT", false, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("description", Column("description", "TEXT", false, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("travelTimeSeconds", Column("travelTimeSeconds", "INTEGER", false, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("travelLengthMeters", Column("travelLengthMeters", "INTEGER", false, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("canNavigate", Column("canNavigate", "INTEGER", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("instruction", Column("instruction", "TEXT", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("compressedInstructions", Column("compressedInstructions", "BLOB", false, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("notes", Column("notes", "TEXT", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("preview", Column("preview", "TEXT", false, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("compressedPreview", Column("compressedPreview", "BLOB", false, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("stops", Column("stops", "TEXT", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("stopArrayString", Column("stopArrayString", "TEXT", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("connectionsArrayString", Column("connectionsArrayString", "TEXT", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("hasRouteToFirstStop", Column("hasRouteToFirstStop", "INTEGER", true, 0, null, 1))
        localUserLocationLegRoutesCacheColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        val localUserLocationLegRoutesCacheForeignKeys = LinkedHashSet<ForeignKey>()
            val localUserLocationLegRoutesCacheIndices = LinkedHashSet<Index>()
        // generatedId has a non-unique index, so two rows may carry the same generatedId. The
        // lastUsedAt index follows, as in the single-stop cache.
        localUserLocationLegRoutesCacheIndices.add(Index("index_LocalUserLocationLegRoutesCache_generatedId", false, listOf("generatedId"), listOf("ASC")))
        localUserLocationLegRoutesCacheIndices.add(Index("index_LocalUserLocationLegRoutesCache_lastUsedAt", false, listOf("lastUsedAt"), listOf("ASC")))
        val localUserLocationLegRoutesCacheInfo = TableInfo("LocalUserLocationLegRoutesCache", localUserLocationLegRoutesCacheColumns, localUserLocationLegRoutesCacheForeignKeys, localUserLocationLegRoutesCacheIndices)
            val localUserLocationLegRoutesCacheExisting = TableInfo.read(connection, "LocalUserLocationLegRoutesCache")
            if (localUserLocationLegRoutesCacheInfo != localUserLocationLegRoutesCacheExisting) {
                return ValidationResult(false, "LocalUserLocationLegRoutesCache(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalUserLocationLegRoutesCache).\n" +
                    " Expected:\n" +
                    localUserLocationLegRoutesCacheInfo +
                    "\n" +
                    " Found:\n" + localUserLocationLegRoutesCacheExisting)
            }

            // LocalRoutesCache has exactly the columns of LocalUserLocationLegRoutesCache. The two
            // tables differ only in their names and in the extra composite index below.
            val localRoutesCacheColumns = LinkedHashMap<String, Column>()
        localRoutesCacheColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        localRoutesCacheColumns.put("generatedId", Column("generatedId", "TEXT", true, 0, null, 1))
        localRoutesCacheColumns.put("lastUsedAt", Column("lastUsedAt", "INTEGER", true, 0, null, 1))
        localRoutesCacheColumns.put("downloadStaus", Column("downloadStaus", "TEXT", true, 0, "'NOT_DOWNLOADED'", 1))
        localRoutesCacheColumns.put("name", Column("name", "TEXT", false, 0, null, 1))
        localRoutesCacheColumns.put("description", Column("description", "TEXT", false, 0, null, 1))
        localRoutesCacheColumns.put("travelTimeSeconds", Column("travelTimeSeconds", "INTEGER", false, 0, null, 1))
        localRoutesCacheColumns.put("travelLengthMeters", Column("travelLengthMeters", "INTEGER", false, 0, null, 1))
        localRoutesCacheColumns.put("canNavigate", Column("canNavigate", "INTEGER", true, 0, null, 1))
        localRoutesCacheColumns.put("instruction", Column("instruction", "TEXT", true, 0, null, 1))
        localRoutesCacheColumns.put("compressedInstructions", Column("compressedInstructions", "BLOB", false, 0, null, 1))
        localRoutesCacheColumns.put("notes", Column("notes", "TEXT", true, 0, null, 1))
        localRoutesCacheColumns.put("preview", Column("preview", "TEXT", false, 0, null, 1))
        localRoutesCacheColumns.put("compressedPreview", Column("compressedPreview", "BLOB", false, 0, null, 1))
        localRoutesCacheColumns.put("stops", Column("stops", "TEXT", true, 0, null, 1))
        localRoutesCacheColumns.put("stopArrayString", Column("stopArrayString", "TEXT", true, 0, null, 1))
        localRoutesCacheColumns.put("connectionsArrayString", Column("connectionsArrayString", "TEXT", true, 0, null, 1))
        localRoutesCacheColumns.put("hasRouteToFirstStop", Column("hasRouteToFirstStop", "INTEGER", true, 0, null, 1))
        localRoutesCacheColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        val localRoutesCacheForeignKeys = LinkedHashSet<ForeignKey>()
            val localRoutesCacheIndices = LinkedHashSet<Index>()
        // A two-column index with downloadStaus first and id second. Both the column list and the
        // orders list must keep that order, one order entry per column, to match CREATE INDEX ...
        // (`downloadStaus`, `id`).
        localRoutesCacheIndices.add(Index("index_LocalRoutesCache_downloadStaus_id", false, listOf("downloadStaus", "id"), listOf("ASC", "ASC")))
        localRoutesCacheIndices.add(Index("index_LocalRoutesCache_generatedId", false, listOf("generatedId"), listOf("ASC")))
        localRoutesCacheIndices.add(Index("index_LocalRoutesCache_lastUsedAt", false, listOf("lastUsedAt"), listOf("ASC")))
        val localRoutesCacheInfo = TableInfo("LocalRoutesCache", localRoutesCacheColumns, localRoutesCacheForeignKeys, localRoutesCacheIndices)
            val localRoutesCacheExisting = TableInfo.read(connection, "LocalRoutesCache")
            if (localRoutesCacheInfo != localRoutesCacheExisting) {
                return ValidationResult(false, "LocalRoutesCache(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRoutesCache).\n" +
                    " Expected:\n" +
                    localRoutesCacheInfo +
                    "\n" +
                    " Found:\n" + localRoutesCacheExisting)
            }

            // LocalRecordingSession has ten columns, all not null, keyed on a plain INTEGER id,
            // with no indices. polyline, stops and notes are TEXT, and createdAt and updatedAt are
            // INTEGERs.
            val localRecordingSessionColumns = LinkedHashMap<String, Column>()
        localRecordingSessionColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        localRecordingSessionColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        localRecordingSessionColumns.put("description", Column("description", "TEXT", true, 0, null, 1))
        localRecordingSessionColumns.put("isHazmat", Column("isHazmat", "INTEGER", true, 0, null, 1))
        localRecordingSessionColumns.put("recordingStatus", Column("recordingStatus", "TEXT", true, 0, null, 1))
        localRecordingSessionColumns.put("polyline", Column("polyline", "TEXT", true, 0, null, 1))
        localRecordingSessionColumns.put("stops", Column("stops", "TEXT", true, 0, null, 1))
        localRecordingSessionColumns.put("notes", Column("notes", "TEXT", true, 0, null, 1))
        localRecordingSessionColumns.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        localRecordingSessionColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        val localRecordingSessionForeignKeys = LinkedHashSet<ForeignKey>()
            val localRecordingSessionIndices = LinkedHashSet<Index>()
        val localRecordingSessionInfo = TableInfo("LocalRecordingSession", localRecordingSessionColumns, localRecordingSessionForeignKeys, localRecordingSessionIndices)
            val localRecordingSessionExisting = TableInfo.read(connection, "LocalRecordingSession")
            if (localRecordingSessionInfo != localRecordingSessionExisting) {
                return ValidationResult(false, "LocalRecordingSession(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRecordingSession).\n" +
                    " Expected:\n" +
                    localRecordingSessionInfo +
                    "\n" +
                    " Found:\n" + localRecordingSessionExisting)
            }

            // For an FTS table only the column names are listed, as a set. The types and NOT NULL
            // in the FTS declaration are not recorded here.
            val localDradeToFtsColumns = LinkedHashSet<String>()
        localDradeToFtsColumns.add("recordedRouteId")
        localDradeToFtsColumns.add("name")
        // This is the same statement createAllTables runs for LocalDradeToFts, copied word
        // for word. Change the column list, the content option or the notindexed option in both
        // places together, or this check fails.
        val localDradeToFtsSql = "CREATE VIRTUAL TABLE IF NOT EXISTS `LocalDradeToFts` USING FTS4(`recordedRouteId` INTEGER, `name` TEXT NOT NULL, content=`LocalDradeTo`, notindexed=`recordedRouteId`)"
            // FtsTableInfo takes its options, content and notindexed here, from the statement
            // text. Those options are compared along with the table name and column names.
            val localDradeToFtsInfo = FtsTableInfo("LocalDradeToFts", localDradeToFtsColumns, localDradeToFtsSql)
            // Reads the FTS table's column names and the CREATE statement stored for it from the
            // connection. A table created with different options therefore fails the comparison
            // even when the column names agree.
            val localDradeToFtsExisting = FtsTableInfo.read(connection, "LocalDradeToFts")
            if (localDradeToFtsInfo != localDradeToFtsExisting) {
                return ValidationResult(false, "LocalDradeToFts(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToFts).\n" +
                    " Expected:\n" +
                    localDradeToFtsInfo +
                    "\n" +
                    " Found:\n" + localDradeToFtsExisting)
            }

            // LocalTile is keyed on a TEXT tileId alone. The z, x and y coordinates are plain
            // not-null INTEGERs with no key or unique index over them. The tile bytes are a
            // not-null BLOB, and all eleven columns are not null.
            val localTileColumns = LinkedHashMap<String, Column>()
        localTileColumns.put("tileId", Column("tileId", "TEXT", true, 1, null, 1))
        localTileColumns.put("z", Column("z", "INTEGER", true, 0, null, 1))
        localTileColumns.put("x", Column("x", "INTEGER", true, 0, null, 1))
        localTileColumns.put("y", Column("y", "INTEGER", true, 0, null, 1))
        localTileColumns.put("type", Column("type", "TEXT", true, 0, null, 1))
        localTileColumns.put("tile", Column("tile", "BLOB", true, 0, null, 1))
        localTileColumns.put("fileSizeKbs", Column("fileSizeKbs", "INTEGER", true, 0, null, 1))
        localTileColumns.put("ttl", Column("ttl", "INTEGER", true, 0, null, 1))
        localTileColumns.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        localTileColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        localTileColumns.put("lastAccessedAt", Column("lastAccessedAt", "INTEGER", true, 0, null, 1))
        val localTileForeignKeys = LinkedHashSet<ForeignKey>()
            val localTileIndices = LinkedHashSet<Index>()
        // Two single-column indices, on ttl and on lastAccessedAt. Neither is unique.
        localTileIndices.add(Index("index_LocalTile_ttl", false, listOf("ttl"), listOf("ASC")))
        localTileIndices.add(Index("index_LocalTile_lastAccessedAt", false, listOf("lastAccessedAt"), listOf("ASC")))
        val localTileInfo = TableInfo("LocalTile", localTileColumns, localTileForeignKeys, localTileIndices)
            val localTileExisting = TableInfo.read(connection, "LocalTile")
            if (localTileInfo != localTileExisting) {
                return ValidationResult(false, "LocalTile(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTile).\n" +
                    " Expected:\n" +
                    localTileInfo +
                    "\n" +
                    " Found:\n" + localTileExisting)
            }

            // LocalRouteToTileMapping is keyed on routeId at position 1 and tileId at position 2.
            // A tile may belong to many routes, and a route to many tiles, but each pairing
            // appears once.
            val localRouteToTileMappingColumns = LinkedHashMap<String, Column>()
        localRouteToTileMappingColumns.put("routeId", Column("routeId", "TEXT", true, 1, null, 1))
        localRouteToTileMappingColumns.put("tileId", Column("tileId", "TEXT", true, 2, null, 1))
        val localRouteToTileMappingForeignKeys = LinkedHashSet<ForeignKey>()
            val localRouteToTileMappingIndices = LinkedHashSet<Index>()
        // A unique index over the same two columns in reverse order, tileId first. Lookups that
        // filter on tileId alone can use it, which the key, led by routeId, cannot serve. Both
        // column lists must keep this reversed order to match CREATE UNIQUE INDEX.
        localRouteToTileMappingIndices.add(Index("index_LocalRouteToTileMapping_tileId_routeId", true, listOf("tileId", "routeId"), listOf("ASC", "ASC")))
        val localRouteToTileMappingInfo = TableInfo("LocalRouteToTileMapping", localRouteToTileMappingColumns, localRouteToTileMappingForeignKeys, localRouteToTileMappingIndices)
            val localRouteToTileMappingExisting = TableInfo.read(connection, "LocalRouteToTileMapping")
            if (localRouteToTileMappingInfo != localRouteToTileMappingExisting) {
                return ValidationResult(false, "LocalRouteToTileMapping(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteToTileMapping).\n" +
                    " Expected:\n" +
                    localRouteToTileMappingInfo +
                    "\n" +
                    " Found:\n" + localRouteToTileMappingExisting)
            }

            // LocalRouteTilesDownload is keyed on a TEXT routeId with no foreign key. progress,
            // status and type are not null, while tileTypeDownloadResults and failureReason are
            // nullable TEXT.
            val localRouteTilesDownloadColumns = LinkedHashMap<String, Column>()
        localRouteTilesDownloadColumns.put("routeId", Column("routeId", "TEXT", true, 1, null, 1))
        localRouteTilesDownloadColumns.put("progress", Column("progress", "INTEGER", true, 0, null, 1))
        localRouteTilesDownloadColumns.put("status", Column("status", "TEXT", true, 0, null, 1))
        localRouteTilesDownloadColumns.put("type", Column("type", "TEXT", true, 0, null, 1))
        localRouteTilesDownloadColumns.put("tileTypeDownloadResults", Column("tileTypeDownloadResults", "TEXT", false, 0, null, 1))
        localRouteTilesDownloadColumns.put("failureReason", Column("failureReason", "TEXT", false, 0, null, 1))
        val localRouteTilesDownloadForeignKeys = LinkedHashSet<ForeignKey>()
            val localRouteTilesDownloadIndices = LinkedHashSet<Index>()
        val localRouteTilesDownloadInfo = TableInfo("LocalRouteTilesDownload", localRouteTilesDownloadColumns, localRouteTilesDownloadForeignKeys, localRouteTilesDownloadIndices)
            val localRouteTilesDownloadExisting = TableInfo.read(connection, "LocalRouteTilesDownload")
            if (localRouteTilesDownloadInfo != localRouteTilesDownloadExisting) {
                return ValidationResult(false, "LocalRouteTilesDownload(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownload).\n" +
                    " Expected:\n" +
                    localRouteTilesDownloadInfo +
                    "\n" +
                    " Found:\n" + localRouteTilesDownloadExisting)
            }

            // LocalRouteSummary is keyed on a plain INTEGER id and serves as the content table of
            // LocalRouteSummaryFTS further down. isHazmat has the default text "0", matching
            // DEFAULT 0.
            val localRouteSummaryColumns = LinkedHashMap<String, Column>()
        localRouteSummaryColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        localRouteSummaryColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        localRouteSummaryColumns.put("stopsCount", Column("stopsCount", "INTEGER", true, 0, null, 1))
        localRouteSummaryColumns.put("travelLengthMeters", Column("travelLengthMeters", "INTEGER", true, 0, null, 1))
        localRouteSummaryColumns.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        localRouteSummaryColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        localRouteSummaryColumns.put("type", Column("type", "TEXT", true, 0, null, 1))
        localRouteSummaryColumns.put("isHazmat", Column("isHazmat", "INTEGER", true, 0, "0", 1))
        val localRouteSummaryForeignKeys = LinkedHashSet<ForeignKey>()
            val localRouteSummaryIndices = LinkedHashSet<Index>()
        // A composite index with updatedAt first and id second, both ascending, in the same order
        // as the CREATE INDEX statement.
        localRouteSummaryIndices.add(Index("index_LocalRouteSummary_updatedAt_id", false, listOf("updatedAt", "id"), listOf("ASC", "ASC")))
        val localRouteSummaryInfo = TableInfo("LocalRouteSummary", localRouteSummaryColumns, localRouteSummaryForeignKeys, localRouteSummaryIndices)
            val localRouteSummaryExisting = TableInfo.read(connection, "LocalRouteSummary")
            if (localRouteSummaryInfo != localRouteSummaryExisting) {
                return ValidationResult(false, "LocalRouteSummary(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteSummary).\n" +
                    " Expected:\n" +
                    localRouteSummaryInfo +
                    "\n" +
                    " Found:\n" + localRouteSummaryExisting)
            }

            // LocalRouteSummaryFTS lists only name. Its statement has a content option and no
            // notindexed option, so name is both stored through LocalRouteSummary and searchable.
            // The string must equal the CREATE statement in createAllTables for the options to
            // compare equal.
            val localRouteSummaryFTSColumns = LinkedHashSet<String>()
        localRouteSummaryFTSColumns.add("name")
        val localRouteSummaryFTSSql = "CREATE VIRTUAL TABLE IF NOT EXISTS `LocalRouteSummaryFTS` USING FTS4(`name` TEXT NOT NULL, content=`LocalRouteSummary`)"
            val localRouteSummaryFTSInfo = FtsTableInfo("LocalRouteSummaryFTS", localRouteSummaryFTSColumns, localRouteSummaryFTSSql)
            val localRouteSummaryFTSExisting = FtsTableInfo.read(connection, "LocalRouteSummaryFTS")
            if (localRouteSummaryFTSInfo != localRouteSummaryFTSExisting) {
                return ValidationResult(false, "LocalRouteSummaryFTS(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteSummaryFTS).\n" +
                    " Expected:\n" +
                    localRouteSummaryFTSInfo +
                    "\n" +
                    " Found:\n" + localRouteSummaryFTSExisting)
            }

            // LocalRouteFolder is keyed on a plain INTEGER id, with all five columns not null and
            // no indices. It is the content table of LocalRouteFolderFTS, checked next.
            val localRouteFolderColumns = LinkedHashMap<String, Column>()
        localRouteFolderColumns.put("id", Column("id", "INTEGER", true, 1, null, 1))
        localRouteFolderColumns.put("name", Column("name", "TEXT", true, 0, null, 1))
        localRouteFolderColumns.put("routeCount", Column("routeCount", "INTEGER", true, 0, null, 1))
        localRouteFolderColumns.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, 1))
        localRouteFolderColumns.put("updatedAt", Column("updatedAt", "INTEGER", true, 0, null, 1))
        val localRouteFolderForeignKeys = LinkedHashSet<ForeignKey>()
            val localRouteFolderIndices = LinkedHashSet<Index>()
        val localRouteFolderInfo = TableInfo("LocalRouteFolder", localRouteFolderColumns, localRouteFolderForeignKeys, localRouteFolderIndices)
            val localRouteFolderExisting = TableInfo.read(connection, "LocalRouteFolder")
            if (localRouteFolderInfo != localRouteFolderExisting) {
                return ValidationResult(false, "LocalRouteFolder(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteFolder).\n" +
                    " Expected:\n" +
                    localRouteFolderInfo +
                    "\n" +
                    " Found:\n" + localRouteFolderExisting)
            }

            // Same pattern as LocalRouteSummaryFTS: one name column and
            // content=`LocalRouteFolder`. The statement text must stay identical to the one in
            // createAllTables.
            val localRouteFolderFTSColumns = LinkedHashSet<String>()
        localRouteFolderFTSColumns.add("name")
        val localRouteFolderFTSSql = "CREATE VIRTUAL TABLE IF NOT EXISTS `LocalRouteFolderFTS` USING FTS4(`name` TEXT NOT NULL, content=`LocalRouteFolder`)"
            val localRouteFolderFTSInfo = FtsTableInfo("LocalRouteFolderFTS", localRouteFolderFTSColumns, localRouteFolderFTSSql)
            val localRouteFolderFTSExisting = FtsTableInfo.read(connection, "LocalRouteFolderFTS")
            if (localRouteFolderFTSInfo != localRouteFolderFTSExisting) {
                return ValidationResult(false, "LocalRouteFolderFTS(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteFolderFTS).\n" +
                    " Expected:\n" +
                    localRouteFolderFTSInfo +
                    "\n" +
                    " Found:\n" + localRouteFolderFTSExisting)
            }

            // LocalRouteToFolderMapping is keyed on routeId at position 1 and folderId at position
            // 2, with no foreign keys and no index. Unlike favorite_folder, nothing in this schema
            // deletes its rows when a LocalRouteFolder row is deleted.
            val localRouteToFolderMappingColumns = LinkedHashMap<String, Column>()
        localRouteToFolderMappingColumns.put("routeId", Column("routeId", "INTEGER", true, 1, null, 1))
        localRouteToFolderMappingColumns.put("folderId", Column("folderId", "INTEGER", true, 2, null, 1))
        val localRouteToFolderMappingForeignKeys = LinkedHashSet<ForeignKey>()
            val localRouteToFolderMappingIndices = LinkedHashSet<Index>()
        val localRouteToFolderMappingInfo = TableInfo("LocalRouteToFolderMapping", localRouteToFolderMappingColumns, localRouteToFolderMappingForeignKeys, localRouteToFolderMappingIndices)
            val localRouteToFolderMappingExisting = TableInfo.read(connection, "LocalRouteToFolderMapping")
            if (localRouteToFolderMappingInfo != localRouteToFolderMappingExisting) {
                return ValidationResult(false, "LocalRouteToFolderMapping(com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteToFolderMapping).\n" +
                    " Expected:\n" +
                    localRouteToFolderMappingInfo +
                    "\n" +
                    " Found:\n" + localRouteToFolderMappingExisting)
            }

            // Reached only when all thirty tables matched in order. room_master_table is not part
            // of this check.
            return ValidationResult(true, null)
    }

    /**
     * Issues every CREATE statement of the selected schema, then creates room_master_table and
     * writes the identity string into it. Every statement uses IF NOT EXISTS, so on a file where
     * some objects already exist only the missing ones are created. An existing table with a
     * different shape is left as it is, and onValidateSchema is what reports that difference.
     */
    override fun createAllTables(connection: SqliteConnection) {
        when (variant) {
            0 -> {
                // The key is declared as a separate PRIMARY KEY(`id`) clause. This table has no
                // AUTOINCREMENT, and the other nine columns have no NOT NULL, which is what the
                // variant 0 validation expects.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `markers` (`id` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `geoHash` TEXT, `stateId` TEXT, `name` TEXT, `apiNum` TEXT, `status` TEXT, `entrance` TEXT, `county` TEXT, PRIMARY KEY(`id`))")
                // Five index statements follow. apiNum and geoHash each get two differently named
                // indices, and validation expects all five names.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `markers_apinum_idx` ON `markers` (`apiNum`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `marker_geohash_idx` ON `markers` (`geoHash`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `marker_apinum_idx` ON `markers` (`apiNum`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `markers_name_idx` ON `markers` (`name`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `markers_geohash_idx` ON `markers` (`geoHash`)")
                // A composite key over stateId and geoHash, both NOT NULL, in the same order as
                // their key positions in validation.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `clusters` (`latitude` REAL, `longitude` REAL, `stateId` TEXT NOT NULL, `size` INTEGER, `geoHash` TEXT NOT NULL, `zoom` INTEGER, PRIMARY KEY(`stateId`, `geoHash`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `cluster_zoom_idx` ON `clusters` (`zoom`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `clusters_zoom_idx` ON `clusters` (`zoom`)")
                // room_master_table is created after the data tables and uses IF NOT EXISTS like
                // them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE with a fixed id keeps one row. Running this again overwrites
                // the stored string instead of adding a row. The literal matches the second
                // constructor argument for variant 0.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8830c8793c13f6122a97b6352ce3ca96')")
            }

            else -> {
                // favorites and folders, which later foreign keys reference, are created before
                // favorite_folder and custom_marker_folder in this list.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`markerId` INTEGER NOT NULL, `nickname` TEXT, `status` INTEGER NOT NULL, `mainFolder` INTEGER NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`markerId`))")
                // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after the
                // highest row is deleted, at the cost of a counter kept in sqlite_sequence. The
                // same declaration is used by markers_recents, address_recents, custom_markers,
                // entrances, folders, custom_folders and hazmat.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `lat_lng_recents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `markers_recents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `layerId` TEXT NOT NULL, `locationId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL)")
                // Each CREATE INDEX follows the table it indexes, since an index cannot be created
                // before its table exists.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `markers_recents_locationid_idx` ON `markers_recents` (`locationId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `address_recents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `addressId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `layers` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `version` INTEGER NOT NULL, `iconImage` BLOB NOT NULL, `lastUpdated` INTEGER, `enabled` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The column named order must stay in backticks, because without them SQLite reads
                // ORDER as a keyword and the statement fails to parse.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_markers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onlineId` INTEGER, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `order` INTEGER NOT NULL, `color` TEXT NOT NULL, `mainFolder` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `entrances` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onlineId` INTEGER, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `markerId` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `unpinned_custom_markers` (`customMarkerId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`customMarkerId`, `userId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `pinnned_custom_markers` (`markerId` INTEGER NOT NULL, `layerId` TEXT NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`markerId`, `layerId`, `userId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `folders` (`folderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `onlineId` INTEGER, `userId` INTEGER NOT NULL, `layerId` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_folder` (`markerId` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, PRIMARY KEY(`markerId`, `folderId`), FOREIGN KEY(`folderId`) REFERENCES `folders`(`folderId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`markerId`) REFERENCES `favorites`(`markerId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_favorite_folder_folderId` ON `favorite_folder` (`folderId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_folders` (`folderId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `onlineId` INTEGER, `userId` INTEGER NOT NULL)")
                // The second foreign key points markerId at custom_markers(`id`). A markerId with
                // no matching custom marker is rejected while foreign keys are enabled, and
                // deleting a custom marker or a custom folder cascades here.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `custom_marker_folder` (`markerId` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`markerId`, `folderId`), FOREIGN KEY(`folderId`) REFERENCES `custom_folders`(`folderId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`markerId`) REFERENCES `custom_markers`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_custom_marker_folder_folderId` ON `custom_marker_folder` (`folderId`)")
                // hazmat has an autoincrement id, and all columns other than id, profileName and
                // isDefault are nullable, matching validation.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `hazmat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `onlineId` INTEGER, `profileName` TEXT NOT NULL, `shippedHazardousGoods` TEXT, `transportMode` TEXT, `isDefault` INTEGER NOT NULL, `height` REAL, `grossWeight` REAL, `weightPerAxle` REAL, `weightPerAxleGroup` TEXT, `width` REAL, `length` REAL, `tunnelCategory` TEXT, `axleCount` INTEGER, `trailerAxleCount` INTEGER, `tiresCount` INTEGER, `category` TEXT, `trailerCount` INTEGER, `hovOccupancy` INTEGER, `licensePlate` TEXT, `speedCap` INTEGER, `type` TEXT, `units` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `states` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // DEFAULT 0 lets an insert omit travelLengthMeters without breaking its NOT NULL
                // rule. The id is TEXT, so rows need an explicit key, and SQLite still gives each
                // row its own rowid, which the LocalDradeToFts triggers rely on.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalDradeTo` (`id` TEXT NOT NULL, `recordedRouteId` INTEGER, `travelLengthMeters` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `isHazmat` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `polyline` TEXT NOT NULL, `stops` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // UNIQUE over a nullable column: many rows may leave recordedRouteId NULL, but two
                // rows with the same non-null value make the second insert fail.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocalDradeTo_recordedRouteId` ON `LocalDradeTo` (`recordedRouteId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalDradeTo_createdAt` ON `LocalDradeTo` (`createdAt`)")
                // stepIndex is declared NOT NULL DEFAULT 0, so rows inserted without it start at
                // 0. The upcomingStop_ columns are all nullable.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalNavigationSession` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `routeId` INTEGER, `travelTimeSeconds` INTEGER, `travelLengthMeters` INTEGER, `canNavigate` INTEGER NOT NULL, `notes` TEXT NOT NULL, `stopArrayString` TEXT NOT NULL, `preview` TEXT, `compressedPreview` BLOB, `instructions` TEXT, `compressedInstructions` BLOB, `stops` TEXT NOT NULL, `connectionsArrayString` TEXT NOT NULL, `currentLegIndex` INTEGER NOT NULL, `stepIndex` INTEGER NOT NULL DEFAULT 0, `navigationRouteType` TEXT NOT NULL, `sessionState` TEXT NOT NULL, `hasRouteToFirstStop` INTEGER NOT NULL, `uuid` TEXT, `navigationSessionId` TEXT, `navigationRouteCreationType` TEXT, `upcomingStop_index` INTEGER, `upcomingStop_name` TEXT, `upcomingStop_latitude` REAL, `upcomingStop_longitude` REAL, `upcomingStop_id` INTEGER, `upcomingStop_type` TEXT, `upcomingStop_isCurrentLocation` INTEGER, PRIMARY KEY(`id`))")
                // downloadStaus defaults to the text 'NOT_DOWNLOADED' when an insert omits it. The
                // other two cache tables declare the same default.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalSingleStopRoutesCache` (`id` TEXT NOT NULL, `lastUsedAt` INTEGER NOT NULL, `downloadStaus` TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED', `name` TEXT, `description` TEXT, `travelTimeSeconds` INTEGER, `travelLengthMeters` INTEGER, `canNavigate` INTEGER NOT NULL, `instruction` TEXT NOT NULL, `compressedInstructions` BLOB, `notes` TEXT NOT NULL, `preview` TEXT, `compressedPreview` BLOB, `stops` TEXT NOT NULL, `stopArrayString` TEXT NOT NULL, `connectionsArrayString` TEXT NOT NULL, `hasRouteToFirstStop` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalSingleStopRoutesCache_lastUsedAt` ON `LocalSingleStopRoutesCache` (`lastUsedAt`)")
                // The key is a plain INTEGER id with no AUTOINCREMENT, and generatedId is a
                // separate NOT NULL TEXT column with its own non-unique index.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalUserLocationLegRoutesCache` (`id` INTEGER NOT NULL, `generatedId` TEXT NOT NULL, `lastUsedAt` INTEGER NOT NULL, `downloadStaus` TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED', `name` TEXT, `description` TEXT, `travelTimeSeconds` INTEGER, `travelLengthMeters` INTEGER, `canNavigate` INTEGER NOT NULL, `instruction` TEXT NOT NULL, `compressedInstructions` BLOB, `notes` TEXT NOT NULL, `preview` TEXT, `compressedPreview` BLOB, `stops` TEXT NOT NULL, `stopArrayString` TEXT NOT NULL, `connectionsArrayString` TEXT NOT NULL, `hasRouteToFirstStop` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalUserLocationLegRoutesCache_generatedId` ON `LocalUserLocationLegRoutesCache` (`generatedId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalUserLocationLegRoutesCache_lastUsedAt` ON `LocalUserLocationLegRoutesCache` (`lastUsedAt`)")
                // Same column list as the previous cache table. The extra index below differs.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRoutesCache` (`id` INTEGER NOT NULL, `generatedId` TEXT NOT NULL, `lastUsedAt` INTEGER NOT NULL, `downloadStaus` TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED', `name` TEXT, `description` TEXT, `travelTimeSeconds` INTEGER, `travelLengthMeters` INTEGER, `canNavigate` INTEGER NOT NULL, `instruction` TEXT NOT NULL, `compressedInstructions` BLOB, `notes` TEXT NOT NULL, `preview` TEXT, `compressedPreview` BLOB, `stops` TEXT NOT NULL, `stopArrayString` TEXT NOT NULL, `connectionsArrayString` TEXT NOT NULL, `hasRouteToFirstStop` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The composite index lists downloadStaus before id. Its columns are in the order
                // validation expects.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRoutesCache_downloadStaus_id` ON `LocalRoutesCache` (`downloadStaus`, `id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRoutesCache_generatedId` ON `LocalRoutesCache` (`generatedId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRoutesCache_lastUsedAt` ON `LocalRoutesCache` (`lastUsedAt`)")
                // Every column here is NOT NULL and there is no index, matching validation.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRecordingSession` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `isHazmat` INTEGER NOT NULL, `recordingStatus` TEXT NOT NULL, `polyline` TEXT NOT NULL, `stops` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // content=`LocalDradeTo` means the FTS table stores no copy of the text
                // itself. Column values are read back from LocalDradeTo by rowid, which is
                // why the sync triggers key every change on docid equal to rowid.
                // notindexed=`recordedRouteId` keeps that column readable through the FTS table
                // but leaves it out of the full-text index. Only name is searchable.
                connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `LocalDradeToFts` USING FTS4(`recordedRouteId` INTEGER, `name` TEXT NOT NULL, content=`LocalDradeTo`, notindexed=`recordedRouteId`)")
                // The FTS delete runs BEFORE the change because an FTS4 table with external
                // content looks up the old values in LocalDradeTo to remove them from its index;
                // once the row is updated or deleted those values are gone. For example, renaming
                // the row with rowid 7 first removes docid 7's old terms here, then the AFTER
                // UPDATE trigger inserts docid 7 with the new name.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_BEFORE_UPDATE BEFORE UPDATE ON `LocalDradeTo` BEGIN DELETE FROM `LocalDradeToFts` WHERE `docid`=OLD.`rowid`; END")
                // A delete uses the same BEFORE step. A deleted LocalDradeTo row leaves no entry
                // behind in LocalDradeToFts.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_BEFORE_DELETE BEFORE DELETE ON `LocalDradeTo` BEGIN DELETE FROM `LocalDradeToFts` WHERE `docid`=OLD.`rowid`; END")
                // Re-inserts the row's new values under docid equal to its rowid, copying both
                // recordedRouteId and name. recordedRouteId is stored but not indexed, because of
                // the notindexed option.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_AFTER_UPDATE AFTER UPDATE ON `LocalDradeTo` BEGIN INSERT INTO `LocalDradeToFts`(`docid`, `recordedRouteId`, `name`) VALUES (NEW.`rowid`, NEW.`recordedRouteId`, NEW.`name`); END")
                // A new LocalDradeTo row is added to the FTS index right after its insert, under
                // its rowid. Together the four triggers keep the FTS table in step with every
                // insert, update and delete on LocalDradeTo.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_AFTER_INSERT AFTER INSERT ON `LocalDradeTo` BEGIN INSERT INTO `LocalDradeToFts`(`docid`, `recordedRouteId`, `name`) VALUES (NEW.`rowid`, NEW.`recordedRouteId`, NEW.`name`); END")
                // LocalTile is keyed on tileId alone, and the tile bytes are a NOT NULL BLOB. The
                // two indices follow.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalTile` (`tileId` TEXT NOT NULL, `z` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `type` TEXT NOT NULL, `tile` BLOB NOT NULL, `fileSizeKbs` INTEGER NOT NULL, `ttl` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lastAccessedAt` INTEGER NOT NULL, PRIMARY KEY(`tileId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalTile_ttl` ON `LocalTile` (`ttl`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalTile_lastAccessedAt` ON `LocalTile` (`lastAccessedAt`)")
                // The key runs routeId first, while the unique index below runs tileId first. Both
                // cover the same pair.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteToTileMapping` (`routeId` TEXT NOT NULL, `tileId` TEXT NOT NULL, PRIMARY KEY(`routeId`, `tileId`))")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocalRouteToTileMapping_tileId_routeId` ON `LocalRouteToTileMapping` (`tileId`, `routeId`)")
                // routeId is the key, and the two trailing TEXT columns are nullable.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteTilesDownload` (`routeId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `tileTypeDownloadResults` TEXT, `failureReason` TEXT, PRIMARY KEY(`routeId`))")
                // isHazmat is NOT NULL DEFAULT 0, so an insert that omits it stores 0.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteSummary` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `stopsCount` INTEGER NOT NULL, `travelLengthMeters` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `type` TEXT NOT NULL, `isHazmat` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRouteSummary_updatedAt_id` ON `LocalRouteSummary` (`updatedAt`, `id`)")
                // Content lives in LocalRouteSummary, and only name is indexed, with no notindexed
                // option.
                connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `LocalRouteSummaryFTS` USING FTS4(`name` TEXT NOT NULL, content=`LocalRouteSummary`)")
                // Same four-trigger pattern as LocalDradeToFts, keyed on docid equal to rowid, but
                // only name is copied because it is the FTS table's only column. The BEFORE
                // triggers remove the old terms while LocalRouteSummary still holds them.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_BEFORE_UPDATE BEFORE UPDATE ON `LocalRouteSummary` BEGIN DELETE FROM `LocalRouteSummaryFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_BEFORE_DELETE BEFORE DELETE ON `LocalRouteSummary` BEGIN DELETE FROM `LocalRouteSummaryFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_AFTER_UPDATE AFTER UPDATE ON `LocalRouteSummary` BEGIN INSERT INTO `LocalRouteSummaryFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_AFTER_INSERT AFTER INSERT ON `LocalRouteSummary` BEGIN INSERT INTO `LocalRouteSummaryFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
                // LocalRouteFolder gets no index of its own. Its FTS table and triggers follow.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteFolder` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `routeCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Same shape as LocalRouteSummaryFTS: a single name column read from
                // LocalRouteFolder by rowid.
                connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `LocalRouteFolderFTS` USING FTS4(`name` TEXT NOT NULL, content=`LocalRouteFolder`)")
                // The four LocalRouteFolder triggers mirror the LocalRouteSummary set, with the
                // table names swapped.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_BEFORE_UPDATE BEFORE UPDATE ON `LocalRouteFolder` BEGIN DELETE FROM `LocalRouteFolderFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_BEFORE_DELETE BEFORE DELETE ON `LocalRouteFolder` BEGIN DELETE FROM `LocalRouteFolderFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_AFTER_UPDATE AFTER UPDATE ON `LocalRouteFolder` BEGIN INSERT INTO `LocalRouteFolderFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_AFTER_INSERT AFTER INSERT ON `LocalRouteFolder` BEGIN INSERT INTO `LocalRouteFolderFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
                // A composite key over routeId and folderId, with no foreign keys or triggers.
                // Deleting a route or a folder does not touch these rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteToFolderMapping` (`routeId` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, PRIMARY KEY(`routeId`, `folderId`))")
                // room_master_table is created last, after every data table, FTS table and
                // trigger.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Overwrites the single fixed-id row with the main schema's string, the same
                // literal passed as the second argument of the main constructor.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4462264c1c5c4920b25759d3415dd5f3')")
            }
        }
    }

    /**
     * Variant 0 does nothing after migrations, while the main schema recreates all twelve sync
     * triggers. This pairs with onPreMigrate, which drops them, so while migration steps run,
     * changes to the three content tables do not reach their FTS tables until this method puts the
     * triggers back.
     */
    override fun onPostMigrate(connection: SqliteConnection) {
        when (variant) {
            0 -> {
            }

            else -> {
                // SQLite drops a table's triggers whenever the table itself is dropped. A
                // migration that rebuilds LocalDradeTo, LocalRouteSummary or
                // LocalRouteFolder would therefore leave its FTS table silently stale. Re-running
                // every sync trigger here with IF NOT EXISTS restores any that are missing and
                // leaves existing ones alone. The statements must stay identical to those in
                // createAllTables, so that fresh installs and migrated installs get the same
                // triggers.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_BEFORE_UPDATE BEFORE UPDATE ON `LocalDradeTo` BEGIN DELETE FROM `LocalDradeToFts` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_BEFORE_DELETE BEFORE DELETE ON `LocalDradeTo` BEGIN DELETE FROM `LocalDradeToFts` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_AFTER_UPDATE AFTER UPDATE ON `LocalDradeTo` BEGIN INSERT INTO `LocalDradeToFts`(`docid`, `recordedRouteId`, `name`) VALUES (NEW.`rowid`, NEW.`recordedRouteId`, NEW.`name`); END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalDradeToFts_AFTER_INSERT AFTER INSERT ON `LocalDradeTo` BEGIN INSERT INTO `LocalDradeToFts`(`docid`, `recordedRouteId`, `name`) VALUES (NEW.`rowid`, NEW.`recordedRouteId`, NEW.`name`); END")
                // The four LocalRouteSummary triggers copy only name, since that is the only
                // column of LocalRouteSummaryFTS.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_BEFORE_UPDATE BEFORE UPDATE ON `LocalRouteSummary` BEGIN DELETE FROM `LocalRouteSummaryFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_BEFORE_DELETE BEFORE DELETE ON `LocalRouteSummary` BEGIN DELETE FROM `LocalRouteSummaryFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_AFTER_UPDATE AFTER UPDATE ON `LocalRouteSummary` BEGIN INSERT INTO `LocalRouteSummaryFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteSummaryFTS_AFTER_INSERT AFTER INSERT ON `LocalRouteSummary` BEGIN INSERT INTO `LocalRouteSummaryFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
                // The last four restore the LocalRouteFolder triggers, mirroring the
                // LocalRouteSummary set.
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_BEFORE_UPDATE BEFORE UPDATE ON `LocalRouteFolder` BEGIN DELETE FROM `LocalRouteFolderFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_BEFORE_DELETE BEFORE DELETE ON `LocalRouteFolder` BEGIN DELETE FROM `LocalRouteFolderFTS` WHERE `docid`=OLD.`rowid`; END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_AFTER_UPDATE AFTER UPDATE ON `LocalRouteFolder` BEGIN INSERT INTO `LocalRouteFolderFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
                connection.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_LocalRouteFolderFTS_AFTER_INSERT AFTER INSERT ON `LocalRouteFolder` BEGIN INSERT INTO `LocalRouteFolderFTS`(`docid`, `name`) VALUES (NEW.`rowid`, NEW.`name`); END")
            }
        }
    }

    /**
     * Both branches are empty, so creating a database adds nothing beyond what createAllTables
     * already issued.
     */
    override fun onCreate(connection: SqliteConnection) {
        when (variant) {
            0 -> {
            }

            else -> {
            }
        }
    }

    /**
     * Drops every data table of the selected schema with IF EXISTS, so tables that are already
     * missing are skipped. SQLite removes a table's indices and triggers along with it, so no
     * separate DROP INDEX or DROP TRIGGER is needed. room_master_table is not dropped here.
     */
    override fun dropAllTables(connection: SqliteConnection) {
        when (variant) {
            0 -> {
                // The read-only schema has only these two tables. Their five and two indices go
                // with them.
                connection.execSQL("DROP TABLE IF EXISTS `markers`")
                connection.execSQL("DROP TABLE IF EXISTS `clusters`")
            }

            else -> {
                // All thirty main tables are listed, including the three FTS tables. The names,
                // among them pinnned_custom_markers, must match those in createAllTables exactly,
                // or IF EXISTS silently skips the wrong name.
                connection.execSQL("DROP TABLE IF EXISTS `favorites`")
                connection.execSQL("DROP TABLE IF EXISTS `lat_lng_recents`")
                connection.execSQL("DROP TABLE IF EXISTS `markers_recents`")
                connection.execSQL("DROP TABLE IF EXISTS `address_recents`")
                connection.execSQL("DROP TABLE IF EXISTS `layers`")
                connection.execSQL("DROP TABLE IF EXISTS `custom_markers`")
                connection.execSQL("DROP TABLE IF EXISTS `entrances`")
                connection.execSQL("DROP TABLE IF EXISTS `unpinned_custom_markers`")
                connection.execSQL("DROP TABLE IF EXISTS `pinnned_custom_markers`")
                connection.execSQL("DROP TABLE IF EXISTS `folders`")
                connection.execSQL("DROP TABLE IF EXISTS `favorite_folder`")
                connection.execSQL("DROP TABLE IF EXISTS `custom_folders`")
                connection.execSQL("DROP TABLE IF EXISTS `custom_marker_folder`")
                connection.execSQL("DROP TABLE IF EXISTS `hazmat`")
                connection.execSQL("DROP TABLE IF EXISTS `states`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalDradeTo`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalNavigationSession`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalSingleStopRoutesCache`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalUserLocationLegRoutesCache`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRoutesCache`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRecordingSession`")
                // Dropping an FTS table removes its full-text index. Its content table, and the
                // sync triggers defined on that content table, are dropped by their own
                // statements.
                connection.execSQL("DROP TABLE IF EXISTS `LocalDradeToFts`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalTile`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRouteToTileMapping`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRouteTilesDownload`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRouteSummary`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRouteSummaryFTS`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRouteFolder`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRouteFolderFTS`")
                connection.execSQL("DROP TABLE IF EXISTS `LocalRouteToFolderMapping`")
            }
        }
    }

    /**
     * Calls Room's dropFtsSyncTriggers for both variants before migration steps run, which removes
     * triggers named with the room_fts_content_sync_ prefix. For the main schema, onPostMigrate
     * creates them again afterwards. createAllTables defines no triggers for variant 0, so a file
     * built by it has none to drop.
     */
    override fun onPreMigrate(connection: SqliteConnection) {
        when (variant) {
            0 -> {
                dropFtsSyncTriggers(connection)
            }

            else -> {
                dropFtsSyncTriggers(connection)
            }
        }
    }

    /**
     * Starts Room's invalidation tracker on this connection through the concrete database type
     * that matches variant. For the main schema, foreign-key enforcement is switched on first.
     */
    override fun onOpen(connection: SqliteConnection) {
        when (variant) {
            0 -> {
                (database as WellsiteDatabaseReadOnly_Impl).initInvalidationTracker(connection)
            }

            else -> {
                connection.execSQL("PRAGMA foreign_keys = ON")
                (database as WellsiteDatabase_Impl).initInvalidationTracker(connection)
            }
        }
    }
}
