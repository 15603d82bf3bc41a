/*
 * Applies a series of SQLite schema steps to a Room database, with one class serving every step:
 * the caller passes Room's start and end versions plus a schemaVersion that picks one branch.
 * Steps 0 to 6 run in the SupportSQLiteDatabase overload and steps 7 to 17 in the SQLiteConnection
 * overload; any other value goes to the base Migration implementation. Steps create tables, add
 * columns with defaults, or rebuild a table by copying it into a `_new_` table, dropping the old
 * one and renaming the copy. Later steps read columns that earlier ones add (step 10 copies
 * `downloadStaus` from step 9), so the steps must run in ascending order.
 */
package app.database.queries

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import androidx.sqlite.execSQL
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// One schema step per instance; `schemaVersion` selects which step runs.
class RouteDbMigration(
    startVersion: Int,
    endVersion: Int,
    val schemaVersion: Int,
) : Migration(
    startVersion, endVersion
) {
    /**
     * Handles only schemaVersion 0 to 6. Each branch issues plain DDL through execSQL, so any SQL
     * error throws out of the migration.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        when (schemaVersion) {
            0 -> {
                // The join table is created before custom_folders, and step 2 creates
                // custom_markers later. SQLite accepts foreign keys that name tables that do not
                // exist yet and checks them only when rows are written, so the order of these
                // statements does not matter here.
                database.execSQL("CREATE TABLE custom_marker_folder (\n    markerId INTEGER NOT NULL,\n    folderId INTEGER NOT NULL,\n    FOREIGN KEY(markerId) REFERENCES custom_markers(id) ON DELETE CASCADE,\n    FOREIGN KEY(folderId) REFERENCES custom_folders(folderId) ON DELETE CASCADE,\n    PRIMARY KEY(markerId, folderId)\n);")
                // custom_folders is keyed on folderId, the column the join table's foreign key and
                // ON DELETE CASCADE point to. Deleting a folder removes its marker links.
                database.execSQL("CREATE TABLE custom_folders (\n    folderId INTEGER NOT NULL,\n    name TEXT NOT NULL,\n    onlineId INTEGER,\n    userId INTEGER NOT NULL,\n    PRIMARY KEY(folderId)\n);")
            }

            1 -> {
                // nickname is nullable with no default, so rows that already exist get NULL.
                database.execSQL("ALTER TABLE favorites ADD COLUMN nickname TEXT")
                // The default comes from the enum's value at build time. Because the column is NOT
                // NULL, SQLite needs this default for ALTER TABLE ADD COLUMN, and every existing
                // favorite ends up marked with that status.
                database.execSQL("ALTER TABLE favorites ADD COLUMN status INT NOT NULL DEFAULT(${DatabaseFavoriteStatus.COMPLETED.value})")
            }

            2 -> {
                database.execSQL("CREATE TABLE custom_markers (\n    id INTEGER NOT NULL,\n    onlineId INT,\n    name TEXT NOT NULL,\n    latitude REAL NOT NULL,\n    longitude REAL NOT NULL,\n    PRIMARY KEY(id)\n);")
            }

            3 -> {
                database.apply {
                    // All three recents tables are emptied first. The NOT NULL columns added next
                    // then never hold the -1 default for rows that existed before this step.
                    execSQL("DELETE FROM lat_lng_recents")
                    execSQL("DELETE FROM address_recents")
                    execSQL("DELETE FROM markers_recents")

                    // SQLite refuses ADD COLUMN ... NOT NULL without a non-null default, which is
                    // why each of these statements supplies DEFAULT(-1).
                    execSQL("ALTER TABLE lat_lng_recents ADD COLUMN userId INT NOT NULL DEFAULT(-1)")
                    execSQL("ALTER TABLE address_recents ADD COLUMN userId INT NOT NULL DEFAULT(-1)")
                    execSQL("ALTER TABLE markers_recents ADD COLUMN userId INT NOT NULL DEFAULT(-1)")
                    execSQL("ALTER TABLE markers_recents ADD COLUMN layerId TEXT NOT NULL DEFAULT(-1)")
                }
            }

            4 -> {
                database.execSQL(
                    "CREATE TABLE entrances (\n" +
                            "    id INTEGER NOT NULL,\n" +
                            "    onlineId INT,\n" +
                            "    name TEXT NOT NULL,\n" +
                            "    latitude REAL NOT NULL,\n" +
                            "    longitude REAL NOT NULL,\n" +
                            "    markerId INT NOT NULL,\n" +
                            "    PRIMARY KEY(id)\n" +
                            ");"
                )
            }

            5 -> {
                // The primary key allows one row per marker and user pair, so inserting the same
                // pair twice fails with a constraint error unless the insert handles conflicts.
                database.execSQL(
                    "CREATE TABLE unpinned_custom_markers (\n" +
                            "    customMarkerId INTEGER NOT NULL,\n" +
                            "    userId INTEGER NOT NULL,\n" +
                            "    PRIMARY KEY(customMarkerId, userId)\n" +
                            ");"
                )
                // Keyed on markerId, layerId and userId together, so the same marker can be
                // recorded once per layer for each user.
                database.execSQL(
                    "CREATE TABLE pinnned_custom_markers (\n" +
                            "    markerId INTEGER NOT NULL,\n" +
                            "    layerId TEXT NOT NULL,\n" +
                            "    userId INTEGER NOT NULL,\n" +
                            "    PRIMARY KEY(markerId, layerId, userId)\n" +
                            ");"
                )
            }

            6 -> {
                // Existing favorites get mainFolder 1 and the default color. The color value is
                // placed inside a single-quoted SQL literal, so it must not contain a quote
                // character.
                database.execSQL("ALTER TABLE favorites ADD COLUMN mainFolder INTEGER NOT NULL DEFAULT(1);")
                database.execSQL("ALTER TABLE favorites ADD COLUMN color TEXT NOT NULL DEFAULT('${FavoriteColors.DEFAULT.value}');")

                database.execSQL(
                    "CREATE TABLE folders (\n" +
                            "    folderId INTEGER NOT NULL,\n" +
                            "    name TEXT NOT NULL,\n" +
                            "    onlineId INTEGER,\n" +
                            "    userId INTEGER NOT NULL,\n" +
                            "    layerId TEXT NOT NULL,\n" +
                            "    PRIMARY KEY(folderId)\n" +
                            ");"
                )

                // Both foreign keys cascade, so removing a favorite or a folder also removes its
                // link rows. The key on (markerId, folderId) stops a favorite from being linked
                // twice to the same folder.
                database.execSQL(
                    "CREATE TABLE favorite_folder (\n" +
                            "    markerId INTEGER NOT NULL,\n" +
                            "    folderId INTEGER NOT NULL,\n" +
                            "    FOREIGN KEY(markerId) REFERENCES favorites(markerId) ON DELETE CASCADE,\n" +
                            "    FOREIGN KEY(folderId) REFERENCES folders(folderId) ON DELETE CASCADE,\n" +
                            "    PRIMARY KEY(markerId, folderId)\n" +
                            ");"
                )
            }

            else -> {
                // Values outside 0 to 6 are handed to Room's base Migration instead of being
                // silently ignored.
                super.migrate(database)
            }
        }
    }

    /**
     * Handles schemaVersion 7 to 17 through the androidx.sqlite execSQL extension. For any other
     * value, the base class forwards the call to the database overload only when the connection
     * wraps a SupportSQLiteDatabase.
     */
    override fun migrate(connection: androidx.sqlite.SQLiteConnection) {
        when (schemaVersion) {
            7 -> {
                // IF NOT EXISTS skips creation when the table is already there, and in that case
                // the existing table keeps whatever shape it had.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRecordingSession` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `isHazmat` INTEGER NOT NULL, `recordingStatus` TEXT NOT NULL, `polyline` TEXT NOT NULL, `stops` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Start of the rebuild pattern: SQLite cannot change an existing column's
                // definition, so the table is recreated under a temporary name with the wanted
                // schema.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_LocalDradeTo` (`id` TEXT NOT NULL, `recordedRouteId` INTEGER, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `isHazmat` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `polyline` TEXT NOT NULL, `stops` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Explicit column lists on both sides make the copy independent of column order.
                // Any old column not named here is dropped with the old table.
                connection.execSQL("INSERT INTO `_new_LocalDradeTo` (`id`,`recordedRouteId`,`name`,`description`,`isHazmat`,`syncStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt`) SELECT `id`,`recordedRouteId`,`name`,`description`,`isHazmat`,`syncStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt` FROM `LocalDradeTo`")
                // Dropping the old table also drops its indexes, which is why the index is created
                // again after the rename.
                connection.execSQL("DROP TABLE `LocalDradeTo`")
                connection.execSQL("ALTER TABLE `_new_LocalDradeTo` RENAME TO `LocalDradeTo`")
                // SQLite allows several NULLs in a unique index, but two existing rows with the
                // same non-null recordedRouteId would make this statement fail and abort the step.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocalDradeTo_recordedRouteId` ON `LocalDradeTo` (`recordedRouteId`)")
            }

            8 -> {
                // The full-text table uses LocalDradeTo as its content source and is not
                // filled here, so rows that already exist stay unsearchable until the index is
                // rebuilt.
                connection.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `LocalDradeToFts` USING FTS4(`recordedRouteId` INTEGER, `name` TEXT NOT NULL, content=`LocalDradeTo`, notindexed=`recordedRouteId`)")
                // Same rebuild as step 7. The second index added below on createdAt is the only
                // schema difference from that step.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_LocalDradeTo` (`id` TEXT NOT NULL, `recordedRouteId` INTEGER, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `isHazmat` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `polyline` TEXT NOT NULL, `stops` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("INSERT INTO `_new_LocalDradeTo` (`id`,`recordedRouteId`,`name`,`description`,`isHazmat`,`syncStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt`) SELECT `id`,`recordedRouteId`,`name`,`description`,`isHazmat`,`syncStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt` FROM `LocalDradeTo`")
                connection.execSQL("DROP TABLE `LocalDradeTo`")
                connection.execSQL("ALTER TABLE `_new_LocalDradeTo` RENAME TO `LocalDradeTo`")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocalDradeTo_recordedRouteId` ON `LocalDradeTo` (`recordedRouteId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalDradeTo_createdAt` ON `LocalDradeTo` (`createdAt`)")
            }

            9 -> {
                // The NOT NULL columns need a default, so every cached route that already exists
                // starts as 'NOT_DOWNLOADED'.
                connection.execSQL("ALTER TABLE `LocalSingleStopRoutesCache` ADD COLUMN `downloadStaus` TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED'")
                connection.execSQL("ALTER TABLE `LocalUserLocationLegRoutesCache` ADD COLUMN `downloadStaus` TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED'")
                connection.execSQL("ALTER TABLE `LocalRoutesCache` ADD COLUMN `downloadStaus` TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED'")
                // Tiles are keyed by tileId. The indexes on ttl and lastAccessedAt let queries
                // that filter or sort on those columns avoid a full scan.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalTile` (`tileId` TEXT NOT NULL, `z` INTEGER NOT NULL, `x` INTEGER NOT NULL, `y` INTEGER NOT NULL, `type` TEXT NOT NULL, `tile` BLOB NOT NULL, `fileSizeKbs` INTEGER NOT NULL, `ttl` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `lastAccessedAt` INTEGER NOT NULL, PRIMARY KEY(`tileId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalTile_ttl` ON `LocalTile` (`ttl`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalTile_lastAccessedAt` ON `LocalTile` (`lastAccessedAt`)")
                // The primary key covers lookups by routeId first. The reversed unique index on
                // (tileId, routeId) covers lookups that start from a tileId.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteToTileMapping` (`routeId` TEXT NOT NULL, `tileId` TEXT NOT NULL, PRIMARY KEY(`routeId`, `tileId`))")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocalRouteToTileMapping_tileId_routeId` ON `LocalRouteToTileMapping` (`tileId`, `routeId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalRouteTilesDownload` (`routeId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`routeId`))")
                // travelLengthMeters is declared with DEFAULT 0 in the new table. The copy below
                // still passes the old column's values through explicitly.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_LocalDradeTo` (`id` TEXT NOT NULL, `recordedRouteId` INTEGER, `travelLengthMeters` INTEGER NOT NULL DEFAULT 0, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `isHazmat` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `polyline` TEXT NOT NULL, `stops` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The select reads travelLengthMeters from the old table, so this step only works
                // if LocalDradeTo already has that column when step 9 runs.
                connection.execSQL("INSERT INTO `_new_LocalDradeTo` (`id`,`recordedRouteId`,`travelLengthMeters`,`name`,`description`,`isHazmat`,`syncStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt`) SELECT `id`,`recordedRouteId`,`travelLengthMeters`,`name`,`description`,`isHazmat`,`syncStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt` FROM `LocalDradeTo`")
                connection.execSQL("DROP TABLE `LocalDradeTo`")
                connection.execSQL("ALTER TABLE `_new_LocalDradeTo` RENAME TO `LocalDradeTo`")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LocalDradeTo_recordedRouteId` ON `LocalDradeTo` (`recordedRouteId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalDradeTo_createdAt` ON `LocalDradeTo` (`createdAt`)")
                // Rebuild of LocalNavigationSession with stepIndex declared as DEFAULT 0. Every
                // column of the new table is copied from the old one, so the old table must
                // already have all of them, stepIndex included.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_LocalNavigationSession` (`id` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `routeId` INTEGER, `travelTimeSeconds` INTEGER, `travelLengthMeters` INTEGER, `canNavigate` INTEGER NOT NULL, `notes` TEXT NOT NULL, `stopArrayString` TEXT NOT NULL, `preview` TEXT, `instructions` TEXT, `stops` TEXT NOT NULL, `connectionsArrayString` TEXT NOT NULL, `currentLegIndex` INTEGER NOT NULL, `stepIndex` INTEGER NOT NULL DEFAULT 0, `navigationRouteType` TEXT NOT NULL, `sessionState` TEXT NOT NULL, `hasRouteToFirstStop` INTEGER NOT NULL, `uuid` TEXT, `upcomingStop_index` INTEGER, `upcomingStop_name` TEXT, `upcomingStop_latitude` REAL, `upcomingStop_longitude` REAL, `upcomingStop_id` INTEGER, `upcomingStop_type` TEXT, `upcomingStop_isCurrentLocation` INTEGER, PRIMARY KEY(`id`))")
                connection.execSQL("INSERT INTO `_new_LocalNavigationSession` (`id`,`name`,`description`,`routeId`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`notes`,`stopArrayString`,`preview`,`instructions`,`stops`,`connectionsArrayString`,`currentLegIndex`,`stepIndex`,`navigationRouteType`,`sessionState`,`hasRouteToFirstStop`,`uuid`,`upcomingStop_index`,`upcomingStop_name`,`upcomingStop_latitude`,`upcomingStop_longitude`,`upcomingStop_id`,`upcomingStop_type`,`upcomingStop_isCurrentLocation`) SELECT `id`,`name`,`description`,`routeId`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`notes`,`stopArrayString`,`preview`,`instructions`,`stops`,`connectionsArrayString`,`currentLegIndex`,`stepIndex`,`navigationRouteType`,`sessionState`,`hasRouteToFirstStop`,`uuid`,`upcomingStop_index`,`upcomingStop_name`,`upcomingStop_latitude`,`upcomingStop_longitude`,`upcomingStop_id`,`upcomingStop_type`,`upcomingStop_isCurrentLocation` FROM `LocalNavigationSession`")
                connection.execSQL("DROP TABLE `LocalNavigationSession`")
                connection.execSQL("ALTER TABLE `_new_LocalNavigationSession` RENAME TO `LocalNavigationSession`")
            }

            10 -> {
                // IF NOT EXISTS on the tables in this step means they normally start empty, so the
                // external-content FTS tables created next begin in step with their sources.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `LocalRouteSummary` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `stopsCount` INTEGER NOT NULL, `travelLengthMeters` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
                )

                // The composite index orders rows by updatedAt, then id. Queries that filter or
                // sort on updatedAt, with id as the second key, can read it in index order.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRouteSummary_updatedAt_id` ON `LocalRouteSummary` (`updatedAt`, `id`)")

                // content=`LocalRouteSummary` makes this an external-content FTS4 table. It stores
                // only the search index, and the name column is read from LocalRouteSummary.
                connection.execSQL(
                    "CREATE VIRTUAL TABLE IF NOT EXISTS `LocalRouteSummaryFTS` USING FTS4(`name` TEXT NOT NULL, content=`LocalRouteSummary`)",
                )

                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `LocalRouteFolder` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `routeCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                )

                connection.execSQL(
                    "CREATE VIRTUAL TABLE IF NOT EXISTS `LocalRouteFolderFTS` USING FTS4(`name` TEXT NOT NULL, content=`LocalRouteFolder`)",
                )

                // The composite primary key stops the same route from being mapped twice to one
                // folder. Nothing in this step adds foreign keys or cascades to it.
                connection.execSQL(
                    "CREATE TABLE IF NOT EXISTS `LocalRouteToFolderMapping` (`routeId` INTEGER NOT NULL, `folderId` INTEGER NOT NULL, PRIMARY KEY(`routeId`, `folderId`))",
                )

                // The rebuild keeps `downloadStaus` from step 9. Any compressed columns added
                // later by step 15 are not in this list, which is why step 15 has to run after
                // this rebuild.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `_new_LocalRoutesCache` (`id` INTEGER NOT NULL, `generatedId` TEXT NOT NULL, `lastUsedAt` INTEGER NOT NULL, `downloadStaus` TEXT NOT NULL DEFAULT 'NOT_DOWNLOADED', `name` TEXT, `description` TEXT, `travelTimeSeconds` INTEGER, `travelLengthMeters` INTEGER, `canNavigate` INTEGER NOT NULL, `instruction` TEXT NOT NULL, `notes` TEXT NOT NULL, `preview` TEXT, `stops` TEXT NOT NULL, `stopArrayString` TEXT NOT NULL, `connectionsArrayString` TEXT NOT NULL, `hasRouteToFirstStop` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("INSERT INTO `_new_LocalRoutesCache` (`id`,`generatedId`,`lastUsedAt`,`downloadStaus`,`name`,`description`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`instruction`,`notes`,`preview`,`stops`,`stopArrayString`,`connectionsArrayString`,`hasRouteToFirstStop`,`updatedAt`) SELECT `id`,`generatedId`,`lastUsedAt`,`downloadStaus`,`name`,`description`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`instruction`,`notes`,`preview`,`stops`,`stopArrayString`,`connectionsArrayString`,`hasRouteToFirstStop`,`updatedAt` FROM `LocalRoutesCache`")
                connection.execSQL("DROP TABLE `LocalRoutesCache`")
                connection.execSQL("ALTER TABLE `_new_LocalRoutesCache` RENAME TO `LocalRoutesCache`")
                // These three indexes are created only after the rename, so they are attached to
                // the final LocalRoutesCache table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRoutesCache_downloadStaus_id` ON `LocalRoutesCache` (`downloadStaus`, `id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRoutesCache_generatedId` ON `LocalRoutesCache` (`generatedId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_LocalRoutesCache_lastUsedAt` ON `LocalRoutesCache` (`lastUsedAt`)")
            }

            11 -> {
                // Existing summaries get isHazmat 0. The NOT NULL column needs this default for
                // ADD COLUMN to succeed.
                connection.execSQL("ALTER TABLE `LocalRouteSummary` ADD COLUMN `isHazmat` INTEGER NOT NULL DEFAULT 0")
            }

            12 -> {
                // Nullable columns with DEFAULT NULL, as in steps 12 to 17, leave existing rows
                // NULL and need no data copy.
                connection.execSQL("ALTER TABLE `LocalNavigationSession` ADD COLUMN `navigationSessionId` TEXT DEFAULT NULL")
            }

            13 -> {
                connection.execSQL("ALTER TABLE `LocalNavigationSession` ADD COLUMN `navigationRouteCreationType` TEXT DEFAULT NULL")
            }

            14 -> {
                // Both BLOB columns start NULL for every session that already exists.
                connection.execSQL("ALTER TABLE `LocalNavigationSession` ADD COLUMN `compressedPreview` BLOB DEFAULT NULL")
                connection.execSQL("ALTER TABLE `LocalNavigationSession` ADD COLUMN `compressedInstructions` BLOB DEFAULT NULL")
            }

            15 -> {
                // Adds the same two compressed BLOB columns to each of the three route cache
                // tables. LocalRoutesCache must already exist in its step 10 shape.
                connection.execSQL("ALTER TABLE `LocalSingleStopRoutesCache` ADD COLUMN `compressedInstructions` BLOB DEFAULT NULL")
                connection.execSQL("ALTER TABLE `LocalSingleStopRoutesCache` ADD COLUMN `compressedPreview` BLOB DEFAULT NULL")
                connection.execSQL("ALTER TABLE `LocalUserLocationLegRoutesCache` ADD COLUMN `compressedInstructions` BLOB DEFAULT NULL")
                connection.execSQL("ALTER TABLE `LocalUserLocationLegRoutesCache` ADD COLUMN `compressedPreview` BLOB DEFAULT NULL")
                connection.execSQL("ALTER TABLE `LocalRoutesCache` ADD COLUMN `compressedInstructions` BLOB DEFAULT NULL")
                connection.execSQL("ALTER TABLE `LocalRoutesCache` ADD COLUMN `compressedPreview` BLOB DEFAULT NULL")
            }

            16 -> {
                // Existing download rows get NULL here and in the failureReason column added by
                // step 17.
                connection.execSQL("ALTER TABLE `LocalRouteTilesDownload` ADD COLUMN `tileTypeDownloadResults` TEXT DEFAULT NULL")
            }

            17 -> {
                connection.execSQL("ALTER TABLE `LocalRouteTilesDownload` ADD COLUMN `failureReason` TEXT DEFAULT NULL")
            }

            else -> {
                // Falls through to the base class, which forwards the call to the database
                // overload when possible and otherwise fails.
                super.migrate(connection)
            }
        }
    }

    /**
     * The no-argument form builds the migration from version 34 to 35 that runs step 7. For
     * example, RouteDbMigration() gives startVersion 34, endVersion 35 and schemaVersion 7, so
     * migrate(connection) takes the `7 ->` branch.
     */
    constructor() : this(34, 35, 7)
}
