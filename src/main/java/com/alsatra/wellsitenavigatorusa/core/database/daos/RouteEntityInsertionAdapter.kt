/*
 * Binds entity objects to Room insert statements for nine tables, with one adapter class serving
 * every table. The integer adapterType, fixed at construction, makes both createQuery and bind
 * pick the same branch. createQuery gives the SQL with one placeholder per column, and bind fills
 * those placeholders in the same column order. Nested data is stored in one of three ways. Lists
 * are written as JSON text, enums as strings, and an embedded route or stop is spread across flat
 * columns. The owner object is cast to a specific DAO only in the branches whose conversion
 * function needs an instance.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.EntityInsertAdapter
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType as NavigationRouteType
import app.cache.local.LocalNavigationSessionStop
import app.cache.local.LocalRecordingSession
import app.cache.local.LocalRoute
import app.cache.local.LocalDradeTo
import app.cache.local.LocalRouteSummary
import app.cache.local.LocalRouteTilesDownload
import app.cache.local.LocalRoutesCache
import app.cache.local.LocalSingleStopRoutesCache
import app.cache.local.LocalTile
import app.cache.local.LocalTileTypeDownloadSummary
import app.cache.local.LocalUserLocationLegRoutesCache
import app.cache.local.LocalNavigationSession as NavigationSession
import app.cache.local.LocalNavigationSessionNote as NavigationSessionNote
import app.cache.local.LocalDradeToNote
import app.cache.local.LocalDradeToStop
import app.cache.local.LocalRouteNote
import app.cache.local.LocalRouteStop
import kotlinx.serialization.json.Json as SerializationFormat
import kotlinx.serialization.builtins.ListSerializer
import androidx.sqlite.SQLiteStatement as SqliteStatement

/**
 * Insert adapter shared by several DAOs; [adapterType] selects the entity and table,
 * [owner] is the DAO whose converters are used.
 */
class RouteEntityInsertionAdapter(
    @JvmField val owner: Any,
    @JvmField val adapterType: Int,
) : EntityInsertAdapter<Any>() {

    /**
     * Fills every placeholder of the statement built by createQuery from one item, with no return
     * value; the item must be the entity class that matches adapterType.
     */
    override fun bind(statement: SqliteStatement, item: Any) {
        // Both this when and the one in createQuery switch on the same immutable adapterType, so
        // the bound indices always meet the query of that branch; any value outside 0–7, negative
        // ones included, falls to the last branch.
        when (adapterType) {
            0 -> {
                // Branch 0 binds 30 parameters for LocalNavigationSession; if the item is another
                // class, this cast throws ClassCastException before anything is bound.
                val entity = item as NavigationSession
                statement.bindLong(1, entity.id.toLong())
                val name = entity.name
                // Each nullable field follows this pattern: null becomes SQL NULL and any other
                // value is bound with the typed call, so optional columns never receive a
                // placeholder value such as an empty string or zero.
                if (name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, name)
                }
                val description = entity.description
                if (description == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, description)
                }
                val routeId = entity.routeId
                if (routeId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, routeId.toLong())
                }
                val travelTimeSeconds = entity.travelTimeSeconds
                if (travelTimeSeconds == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, travelTimeSeconds.toLong())
                }
                val travelLengthMeters = entity.travelLengthMeters
                if (travelLengthMeters == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, travelLengthMeters.toLong())
                }
                // Booleans are stored as INTEGER 1 or 0, for example canNavigate = true binds 1 at
                // index 7.
                statement.bindLong(7, (if (entity.canNavigate) 1 else 0).toLong())
                val notes = entity.notes
                // The default Json instance encodes the notes here and the stops at index 14; an
                // empty list encodes as "[]", so neither column is bound to NULL.
                val json = SerializationFormat.Default
                statement.bindText(8, json.encodeToString(ListSerializer(NavigationSessionNote.serializer()), notes))
                // stopArrayString is already text and is stored unchanged, separate from the
                // JSON-encoded stops list at index 14.
                statement.bindText(9, entity.stopArrayString)
                val preview = entity.preview
                if (preview == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, preview)
                }
                val compressedPreview = entity.compressedPreview
                if (compressedPreview == null) {
                    statement.bindNull(11)
                } else {
                    // Compressed data goes in as raw bytes through bindBlob, while its
                    // uncompressed form at index 10 is text.
                    statement.bindBlob(11, compressedPreview)
                }
                val instructions = entity.instructions
                if (instructions == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, instructions)
                }
                val compressedInstructions = entity.compressedInstructions
                if (compressedInstructions == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindBlob(13, compressedInstructions)
                }
                val stops = entity.stops
                statement.bindText(14, json.encodeToString(ListSerializer(LocalNavigationSessionStop.serializer()), stops))
                statement.bindText(15, entity.connectionsArrayString)
                statement.bindLong(16, entity.currentLegIndex.toLong())
                statement.bindLong(17, entity.stepIndex.toLong())
                // The enum is mapped to fixed string literals, so renaming a constant does not
                // change the stored text; the when is exhaustive, so a new constant will not
                // compile until it is given a string here.
                val routeType = when (entity.navigationRouteType) {
                    NavigationRouteType.DISPATCHED -> "DISPATCHED"
                    NavigationRouteType.DYNAMIC -> "DYNAMIC"
                }
                statement.bindText(18, routeType)
                // The session state text is whatever NavigationSessionDaoImpl.sessionStateToString
                // returns, so the stored values follow that function and not this class.
                statement.bindText(19, NavigationSessionDaoImpl.sessionStateToString(entity.sessionState))
                statement.bindLong(20, (if (entity.hasRouteToFirstStop) 1 else 0).toLong())
                val uuid = entity.uuid
                if (uuid == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, uuid)
                }
                val navigationSessionId = entity.navigationSessionId
                if (navigationSessionId == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, navigationSessionId)
                }
                val navigationRouteCreationType = entity.navigationRouteCreationType
                if (navigationRouteCreationType == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, navigationRouteCreationType)
                }
                // The embedded upcoming stop is spread across seven columns with the upcomingStop_
                // prefix, at indices 24–30, and its own id can be null even when the stop exists.
                val upcomingStop = entity.upcomingStop
                if (upcomingStop != null) {
                    statement.bindLong(24, upcomingStop.index.toLong())
                    statement.bindText(25, upcomingStop.name)
                    statement.bindDouble(26, upcomingStop.latitude)
                    statement.bindDouble(27, upcomingStop.longitude)
                    val stopId = upcomingStop.id
                    if (stopId == null) {
                        statement.bindNull(28)
                    } else {
                        statement.bindLong(28, stopId.toLong())
                    }
                    statement.bindText(29, upcomingStop.type)
                    statement.bindLong(30, (if (upcomingStop.isCurrentLocation) 1 else 0).toLong())
                } else {
                    // With no upcoming stop, all seven of its columns are bound to NULL, so every
                    // placeholder still gets a value on this path.
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                    statement.bindNull(28)
                    statement.bindNull(29)
                    statement.bindNull(30)
                }
                // Each branch returns as soon as its last index is bound, so no branch runs into
                // the binding of another.
                return
            }
            1 -> {
                val entity = item as LocalRecordingSession
                // Branch 1 binds 10 columns for LocalRecordingSession; name, description and
                // polyline are bound as text with no null check.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.description)
                statement.bindLong(4, (if (entity.isHazmat) 1 else 0).toLong())
                val recordingStatus: LocalDradeToStatus = entity.recordingStatus
                // The status is stored by enum name, so renaming a LocalDradeToStatus
                // constant changes the stored text, and rows written earlier no longer match it.
                statement.bindText(5, recordingStatus.name)
                statement.bindText(6, entity.polyline)
                // Stops and notes are stored as JSON text of the whole list. Both are bound as
                // non-null text.
                statement.bindText(7, SerializationFormat.encodeToString(ListSerializer(LocalDradeToStop.serializer()), entity.stops))
                statement.bindText(8, SerializationFormat.encodeToString(ListSerializer(LocalDradeToNote.serializer()), entity.notes))
                // Timestamps are bound as integers through toLong, with no unit conversion in this
                // class.
                statement.bindLong(9, entity.createdAt.toLong())
                statement.bindLong(10, entity.updatedAt.toLong())
                return
            }
            2 -> {
                val entity = item as LocalRouteSummary
                // Branch 2 binds the 8 columns of LocalRouteSummary, all of them non-null.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindLong(3, entity.stopsCount.toLong())
                statement.bindLong(4, entity.travelLengthMeters.toLong())
                statement.bindLong(5, entity.createdAt.toLong())
                statement.bindLong(6, entity.updatedAt.toLong())
                // This branch needs a RouteSummaryDaoImpl instance as owner to turn the route type
                // into text; any other owner throws ClassCastException here.
                statement.bindText(7, (owner as RouteSummaryDaoImpl).fromRouteType(entity.type))
                statement.bindLong(8, (if (entity.isHazmat) 1 else 0).toLong())
                return
            }
            3 -> {
                val entity = item as LocalDradeTo
                // Unlike most branches, branch 3 binds its id as text; recordedRouteId may be null
                // and is then stored as NULL.
                statement.bindText(1, entity.id)
                val recordedRouteId = entity.recordedRouteId
                if (recordedRouteId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, recordedRouteId.toLong())
                }
                statement.bindLong(3, entity.travelLengthMeters.toLong())
                statement.bindText(4, entity.name)
                statement.bindText(5, entity.description)
                statement.bindLong(6, (if (entity.isHazmat) 1 else 0).toLong())
                val syncStatus: LocalDradeToSyncStatus = entity.syncStatus
                // The sync status is stored by enum name, the same way as the recording status in
                // branch 1.
                statement.bindText(7, syncStatus.name)
                statement.bindText(8, entity.polyline)
                statement.bindText(9, SerializationFormat.encodeToString(ListSerializer(LocalDradeToStop.serializer()), entity.stops))
                statement.bindText(10, SerializationFormat.encodeToString(ListSerializer(LocalDradeToNote.serializer()), entity.notes))
                statement.bindLong(11, entity.createdAt.toLong())
                statement.bindLong(12, entity.updatedAt.toLong())
                return
            }
            4 -> {
                val entity = item as LocalRouteTilesDownload
                // Branch 4 is keyed by routeId as text; status and type go through static name
                // functions of RouteTilesDownloadDao, so this branch does not use owner.
                statement.bindText(1, entity.routeId)
                statement.bindLong(2, entity.progress.toLong())
                statement.bindText(3, RouteTilesDownloadDao.statusName(entity.status))
                statement.bindText(4, RouteTilesDownloadDao.typeName(entity.type))
                val results = entity.tileTypeDownloadResults
                // A null result list stores NULL, while an empty list stores "[]", so the column
                // tells "no results yet" apart from "no tile types".
                val encoded: String? = if (results != null) {
                    val json = SerializationFormat.Default
                    json.encodeToString(ListSerializer(LocalTileTypeDownloadSummary.serializer()), results)
                } else {
                    null
                }
                if (encoded == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, encoded)
                }
                val failureReason: LocalDownloadFailureReason? = entity.failureReason
                if (failureReason == null) {
                    statement.bindNull(6)
                } else {
                    // The failure reason gets a value only when it is set; otherwise index 6 is
                    // NULL.
                    statement.bindText(6, RouteTilesDownloadDao.failureReasonName(failureReason))
                }
                return
            }
            5 -> {
                val entity = item as LocalRoutesCache
                // Branch 5 binds 19 columns: four of the cache entry itself, then the fields of
                // the embedded LocalRoute at indices 5–19.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.generatedId)
                statement.bindLong(3, entity.lastUsedAt.toLong())
                // The field and column name downloadStaus are used as spelled, and the conversion
                // is the static RoutesCacheDaoImpl.downloadStatusToString.
                statement.bindText(4, RoutesCacheDaoImpl.downloadStatusToString(entity.downloadStaus))
                val route: LocalRoute = entity.route
                val name = route.name
                if (name == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, name)
                }
                val description = route.description
                if (description == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, description)
                }
                val travelTimeSeconds = route.travelTimeSeconds
                if (travelTimeSeconds == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, travelTimeSeconds.toLong())
                }
                val travelLengthMeters = route.travelLengthMeters
                if (travelLengthMeters == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, travelLengthMeters.toLong())
                }
                statement.bindLong(9, (if (route.canNavigate) 1 else 0).toLong())
                // instruction is bound as non-null text, while compressedInstructions beside it is
                // a nullable blob.
                statement.bindText(10, route.instruction)
                val compressedInstructions = route.compressedInstructions
                if (compressedInstructions == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindBlob(11, compressedInstructions)
                }
                // Route notes and stops are stored as JSON text of the whole list, as in branch 0.
                statement.bindText(12, SerializationFormat.encodeToString(ListSerializer(LocalRouteNote.serializer()), route.notes))
                val preview = route.preview
                if (preview == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, preview)
                }
                val compressedPreview = route.compressedPreview
                if (compressedPreview == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindBlob(14, compressedPreview)
                }
                statement.bindText(15, SerializationFormat.encodeToString(ListSerializer(LocalRouteStop.serializer()), route.stops))
                statement.bindText(16, route.stopArrayString)
                statement.bindText(17, route.connectionsArrayString)
                statement.bindLong(18, (if (route.hasRouteToFirstStop) 1 else 0).toLong())
                statement.bindLong(19, route.updatedAt.toLong())
                return
            }
            6 -> {
                val entity = item as LocalSingleStopRoutesCache
                // Branch 6 has no generatedId column, so each route field sits one index lower
                // than in branch 5; for example, name is at 4 instead of 5 and updatedAt is at 18
                // instead of 19.
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.lastUsedAt.toLong())
                // The status text here comes from SingleStopRoutesCacheDao_Impl, a function
                // separate from the one used in branch 5.
                statement.bindText(3, SingleStopRoutesCacheDao_Impl.statusToString(entity.downloadStaus))
                val route: LocalRoute = entity.route
                val name = route.name
                if (name == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, name)
                }
                val description = route.description
                if (description == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, description)
                }
                val travelTimeSeconds = route.travelTimeSeconds
                if (travelTimeSeconds == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, travelTimeSeconds.toLong())
                }
                val travelLengthMeters = route.travelLengthMeters
                if (travelLengthMeters == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, travelLengthMeters.toLong())
                }
                statement.bindLong(8, (if (route.canNavigate) 1 else 0).toLong())
                statement.bindText(9, route.instruction)
                val compressedInstructions = route.compressedInstructions
                if (compressedInstructions == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindBlob(10, compressedInstructions)
                }
                statement.bindText(11, SerializationFormat.encodeToString(ListSerializer(LocalRouteNote.serializer()), route.notes))
                val preview = route.preview
                if (preview == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, preview)
                }
                val compressedPreview = route.compressedPreview
                if (compressedPreview == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindBlob(13, compressedPreview)
                }
                statement.bindText(14, SerializationFormat.encodeToString(ListSerializer(LocalRouteStop.serializer()), route.stops))
                statement.bindText(15, route.stopArrayString)
                statement.bindText(16, route.connectionsArrayString)
                statement.bindLong(17, (if (route.hasRouteToFirstStop) 1 else 0).toLong())
                statement.bindLong(18, route.updatedAt.toLong())
                return
            }
            7 -> {
                val entity = item as LocalTile
                // Branch 7 binds 11 columns: a text tileId plus the z, x and y tile coordinates as
                // integers.
                statement.bindText(1, entity.tileId)
                statement.bindLong(2, entity.z.toLong())
                statement.bindLong(3, entity.x.toLong())
                statement.bindLong(4, entity.y.toLong())
                // The tile type is turned into text by the owner, so this branch requires a
                // TileDao owner.
                statement.bindText(5, TileDao.tileTypeToString(owner as TileDao, entity.type))
                statement.bindBlob(6, entity.tile)
                statement.bindLong(7, entity.fileSizeKbs.toLong())
                // ttl is stored as the integer the entity holds, with no conversion in this class.
                statement.bindLong(8, entity.ttl.toLong())
                statement.bindLong(9, entity.createdAt.toLong())
                statement.bindLong(10, entity.updatedAt.toLong())
                statement.bindLong(11, entity.lastAccessedAt.toLong())
                return
            }
            else -> {
                // The fallback branch has the same 19-column layout as branch 5, but it writes to
                // LocalUserLocationLegRoutesCache and uses the status function of
                // UserLocationLegRoutesCacheDao_Impl.
                val entity = item as LocalUserLocationLegRoutesCache
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.generatedId)
                statement.bindLong(3, entity.lastUsedAt.toLong())
                statement.bindText(4, UserLocationLegRoutesCacheDao_Impl.statusToString(entity.downloadStaus))
                val route: LocalRoute = entity.route
                val name = route.name
                if (name == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, name)
                }
                val description = route.description
                if (description == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, description)
                }
                val travelTimeSeconds = route.travelTimeSeconds
                if (travelTimeSeconds == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, travelTimeSeconds.toLong())
                }
                val travelLengthMeters = route.travelLengthMeters
                if (travelLengthMeters == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, travelLengthMeters.toLong())
                }
                statement.bindLong(9, (if (route.canNavigate) 1 else 0).toLong())
                statement.bindText(10, route.instruction)
                val compressedInstructions = route.compressedInstructions
                if (compressedInstructions == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindBlob(11, compressedInstructions)
                }
                statement.bindText(12, SerializationFormat.encodeToString(ListSerializer(LocalRouteNote.serializer()), route.notes))
                val preview = route.preview
                if (preview == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, preview)
                }
                val compressedPreview = route.compressedPreview
                if (compressedPreview == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindBlob(14, compressedPreview)
                }
                statement.bindText(15, SerializationFormat.encodeToString(ListSerializer(LocalRouteStop.serializer()), route.stops))
                statement.bindText(16, route.stopArrayString)
                statement.bindText(17, route.connectionsArrayString)
                statement.bindLong(18, (if (route.hasRouteToFirstStop) 1 else 0).toLong())
                statement.bindLong(19, route.updatedAt.toLong())
                return
            }
        }
    }

    /**
     * Returns the insert SQL for the table chosen by adapterType; its column list fixes the
     * 1-based indices that bind must follow.
     */
    override fun createQuery(): String {
        return when (adapterType) {
            // This statement has 30 placeholders, one for each index bound in branch 0, including
            // the seven flattened upcomingStop columns.
            0 -> "INSERT OR REPLACE INTO `LocalNavigationSession` (`id`,`name`,`description`,`routeId`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`notes`,`stopArrayString`,`preview`,`compressedPreview`,`instructions`,`compressedInstructions`,`stops`,`connectionsArrayString`,`currentLegIndex`,`stepIndex`,`navigationRouteType`,`sessionState`,`hasRouteToFirstStop`,`uuid`,`navigationSessionId`,`navigationRouteCreationType`,`upcomingStop_index`,`upcomingStop_name`,`upcomingStop_latitude`,`upcomingStop_longitude`,`upcomingStop_id`,`upcomingStop_type`,`upcomingStop_isCurrentLocation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            // Types 1, 2, 3, 4 and 7 use plain INSERT, while the others use INSERT OR REPLACE. For
            // a plain INSERT, a row that breaks a unique constraint of the table fails instead of
            // replacing the existing row.
            1 -> "INSERT INTO `LocalRecordingSession` (`id`,`name`,`description`,`isHazmat`,`recordingStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            2 -> "INSERT INTO `LocalRouteSummary` (`id`,`name`,`stopsCount`,`travelLengthMeters`,`createdAt`,`updatedAt`,`type`,`isHazmat`) VALUES (?,?,?,?,?,?,?,?)"
            3 -> "INSERT INTO `LocalDradeTo` (`id`,`recordedRouteId`,`travelLengthMeters`,`name`,`description`,`isHazmat`,`syncStatus`,`polyline`,`stops`,`notes`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
            4 -> "INSERT INTO `LocalRouteTilesDownload` (`routeId`,`progress`,`status`,`type`,`tileTypeDownloadResults`,`failureReason`) VALUES (?,?,?,?,?,?)"
            5 -> "INSERT OR REPLACE INTO `LocalRoutesCache` (`id`,`generatedId`,`lastUsedAt`,`downloadStaus`,`name`,`description`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`instruction`,`compressedInstructions`,`notes`,`preview`,`compressedPreview`,`stops`,`stopArrayString`,`connectionsArrayString`,`hasRouteToFirstStop`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            6 -> "INSERT OR REPLACE INTO `LocalSingleStopRoutesCache` (`id`,`lastUsedAt`,`downloadStaus`,`name`,`description`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`instruction`,`compressedInstructions`,`notes`,`preview`,`compressedPreview`,`stops`,`stopArrayString`,`connectionsArrayString`,`hasRouteToFirstStop`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            7 -> "INSERT INTO `LocalTile` (`tileId`,`z`,`x`,`y`,`type`,`tile`,`fileSizeKbs`,`ttl`,`createdAt`,`updatedAt`,`lastAccessedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `LocalUserLocationLegRoutesCache` (`id`,`generatedId`,`lastUsedAt`,`downloadStaus`,`name`,`description`,`travelTimeSeconds`,`travelLengthMeters`,`canNavigate`,`instruction`,`compressedInstructions`,`notes`,`preview`,`compressedPreview`,`stops`,`stopArrayString`,`connectionsArrayString`,`hasRouteToFirstStop`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }
}
