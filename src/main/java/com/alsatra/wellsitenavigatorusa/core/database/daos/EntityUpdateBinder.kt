/*
 * Binds one Room update statement for six tables, with kind choosing both the SQL text in
 * createQuery and the matching branch in bind. Room prepares the query once and calls bind for
 * each entity. Each branch fills placeholders 1..N in the order of its SET list, then binds the
 * primary key once more as the final WHERE argument. Lists are written as JSON text with
 * kotlinx.serialization, booleans as 1 or 0, and enums as names. Kind 2 and the default kind get
 * their type converters by casting owner; kind 0 uses NavigationSessionDaoImpl's companion and
 * kind 4 uses RouteTilesDownloadDao.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType
import app.cache.local.LocalDradeTo
import app.cache.local.LocalRouteSummary
import app.cache.local.LocalRouteTilesDownload
import app.cache.local.LocalTile
import app.cache.local.LocalNavigationSession
import app.cache.local.LocalRecordingSession
import app.cache.local.LocalNavigationSessionNote
import app.cache.local.LocalDradeToNote
import app.cache.local.LocalDradeToStop
import app.cache.local.LocalNavigationSessionStop
import app.cache.local.LocalTileTypeDownloadSummary
import kotlinx.serialization.builtins.ListSerializer
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.json.Json

// One update adapter for several tables; kind selects the entity and owner is the DAO that holds the converters.
public class EntityUpdateBinder(public val owner: Any, public val kind: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Placeholder counts must match the indexes bound in bind: 31 for kind 0, 11 for kind 1, 9 for
     * kind 2, 13 for kind 3, 7 for kind 4 and 12 for the default. Only kind 0 uses UPDATE OR
     * REPLACE, so a unique-key conflict there deletes the clashing row instead of aborting as the
     * plain UPDATE of the other kinds would. Any kind outside 0–4, negatives included, gets the
     * LocalTile statement.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "UPDATE OR REPLACE `LocalNavigationSession` SET `id` = ?,`name` = ?,`description` = ?,`routeId` = ?,`travelTimeSeconds` = ?,`travelLengthMeters` = ?,`canNavigate` = ?,`notes` = ?,`stopArrayString` = ?,`preview` = ?,`compressedPreview` = ?,`instructions` = ?,`compressedInstructions` = ?,`stops` = ?,`connectionsArrayString` = ?,`currentLegIndex` = ?,`stepIndex` = ?,`navigationRouteType` = ?,`sessionState` = ?,`hasRouteToFirstStop` = ?,`uuid` = ?,`navigationSessionId` = ?,`navigationRouteCreationType` = ?,`upcomingStop_index` = ?,`upcomingStop_name` = ?,`upcomingStop_latitude` = ?,`upcomingStop_longitude` = ?,`upcomingStop_id` = ?,`upcomingStop_type` = ?,`upcomingStop_isCurrentLocation` = ? WHERE `id` = ?"
        1 -> "UPDATE `LocalRecordingSession` SET `id` = ?,`name` = ?,`description` = ?,`isHazmat` = ?,`recordingStatus` = ?,`polyline` = ?,`stops` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        2 -> "UPDATE `LocalRouteSummary` SET `id` = ?,`name` = ?,`stopsCount` = ?,`travelLengthMeters` = ?,`createdAt` = ?,`updatedAt` = ?,`type` = ?,`isHazmat` = ? WHERE `id` = ?"
        3 -> "UPDATE `LocalDradeTo` SET `id` = ?,`recordedRouteId` = ?,`travelLengthMeters` = ?,`name` = ?,`description` = ?,`isHazmat` = ?,`syncStatus` = ?,`polyline` = ?,`stops` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
        4 -> "UPDATE `LocalRouteTilesDownload` SET `routeId` = ?,`progress` = ?,`status` = ?,`type` = ?,`tileTypeDownloadResults` = ?,`failureReason` = ? WHERE `routeId` = ?"
        else -> "UPDATE `LocalTile` SET `tileId` = ?,`z` = ?,`x` = ?,`y` = ?,`type` = ?,`tile` = ?,`fileSizeKbs` = ?,`ttl` = ?,`createdAt` = ?,`updatedAt` = ?,`lastAccessedAt` = ? WHERE `tileId` = ?"
    }

    /**
     * The entity is cast to the type its kind expects before anything is bound. A kind paired with
     * the wrong entity class throws ClassCastException and leaves the statement unbound.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                entity as LocalNavigationSession
                // id fills the id column here and again at 31 for the WHERE clause; both
                // must stay in step or the update targets another row.
                statement.bindLong(1, entity.id.toLong())
                // Each nullable property is read once into a local so the null check can narrow
                // it. A null value binds SQL NULL rather than skipping the index, which would
                // leave the column's earlier binding in place.
                val ___name = entity.name
                if (___name == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, ___name)
                }
                val ___description = entity.description
                if (___description == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, ___description)
                }
                val ___routeId = entity.routeId
                if (___routeId == null) {
                    statement.bindNull(4)
                } else {
                    // Integer columns are bound as Long, so Int values are widened with toLong
                    // without loss.
                    statement.bindLong(4, ___routeId.toLong())
                }
                val ___travelTimeSecond = entity.travelTimeSeconds
                if (___travelTimeSecond == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, ___travelTimeSecond.toLong())
                }
                val ___travelLengthMete = entity.travelLengthMeters
                if (___travelLengthMete == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, ___travelLengthMete.toLong())
                }
                // Booleans are stored as 1 or 0. Readers treat any nonzero value as true, as
                // RecordingSessionQuery does.
                val _tmp = if (entity.canNavigate) 1L else 0L
                statement.bindLong(7, _tmp)
                // The whole notes list becomes one JSON array string, so an empty list is stored
                // as "[]" rather than NULL.
                val _tmp_1 = Json.encodeToString(ListSerializer(LocalNavigationSessionNote.serializer()), entity.notes)
                statement.bindText(8, _tmp_1)
                statement.bindText(9, entity.stopArrayString)
                val ___preview = entity.preview
                if (___preview == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, ___preview)
                }
                // The compressed preview and instructions go in as blobs while their plain
                // counterparts go in as text, and each of the four may be null on its own.
                val ___compressedPrevie = entity.compressedPreview
                if (___compressedPrevie == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindBlob(11, ___compressedPrevie)
                }
                val ___instructions = entity.instructions
                if (___instructions == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, ___instructions)
                }
                val ___compressedInstruc = entity.compressedInstructions
                if (___compressedInstruc == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindBlob(13, ___compressedInstruc)
                }
                val _tmp_2 = Json.encodeToString(ListSerializer(LocalNavigationSessionStop.serializer()), entity.stops)
                statement.bindText(14, _tmp_2)
                statement.bindText(15, entity.connectionsArrayString)
                val _tmp_3 = entity.currentLegIndex.toLong()
                statement.bindLong(16, _tmp_3)
                statement.bindLong(17, entity.stepIndex.toLong())
                // Route type is written as the literal constant name. Because the when is an
                // exhaustive expression, adding a constant to LocalNavigationRouteType fails to
                // compile until it is mapped here and in stringToNavigationRouteType.
                val _tmp_4 = when (entity.navigationRouteType) {
                    LocalNavigationRouteType.DISPATCHED -> "DISPATCHED"
                    LocalNavigationRouteType.DYNAMIC -> "DYNAMIC"
                }
                statement.bindText(18, _tmp_4)
                // The same converter is used by NavigationSessionDaoImpl's state-only update, so
                // both paths write identical strings.
                val _tmp_5 = NavigationSessionDaoImpl.sessionStateToString(entity.sessionState)
                statement.bindText(19, _tmp_5)
                val _tmp_6 = if (entity.hasRouteToFirstStop) 1L else 0L
                statement.bindLong(20, _tmp_6)
                val ___uuid = entity.uuid
                if (___uuid == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, ___uuid)
                }
                val ___navigationSessionI = entity.navigationSessionId
                if (___navigationSessionI == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, ___navigationSessionI)
                }
                val ___navigationRouteCre = entity.navigationRouteCreationType
                if (___navigationRouteCre == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, ___navigationRouteCre)
                }
                // The embedded upcomingStop is flattened into columns 24–30. Inside it, id is
                // separately nullable and binds NULL at 28 even when the stop exists.
                val upcomingStop = entity.upcomingStop
                if (upcomingStop != null) {
                    statement.bindLong(24, upcomingStop.index.toLong())
                    statement.bindText(25, upcomingStop.name)
                    statement.bindDouble(26, upcomingStop.latitude)
                    statement.bindDouble(27, upcomingStop.longitude)
                    val ___id = upcomingStop.id
                    if (___id == null) {
                        statement.bindNull(28)
                    } else {
                        statement.bindLong(28, ___id.toLong())
                    }
                    statement.bindText(29, upcomingStop.type)
                    val _tmp_7 = if (upcomingStop.isCurrentLocation) 1L else 0L
                    statement.bindLong(30, _tmp_7)
                } else {
                    // With no upcoming stop, all seven columns are set to NULL, so a stop saved
                    // earlier is cleared rather than kept.
                    statement.bindNull(24)
                    statement.bindNull(25)
                    statement.bindNull(26)
                    statement.bindNull(27)
                    statement.bindNull(28)
                    statement.bindNull(29)
                    statement.bindNull(30)
                }
                statement.bindLong(31, entity.id.toLong())
            }
            1 -> {
                // The id is bound at 1 and again at 11. recordingStatus is stored by enum name,
                // which RecordingSessionQuery reads back with valueOf, so the two must stay
                // symmetric.
                entity as LocalRecordingSession
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.description)
                val _tmp_8 = if (entity.isHazmat) 1L else 0L
                statement.bindLong(4, _tmp_8)
                statement.bindText(5, entity.recordingStatus.name)
                statement.bindText(6, entity.polyline)
                // Stops and notes use the same LocalDradeTo serializers as kind 3 and
                // RecordingSessionQuery, so the JSON shape matches on both write and read.
                statement.bindText(7, Json.encodeToString(ListSerializer(LocalDradeToStop.serializer()), entity.stops))
                statement.bindText(8, Json.encodeToString(ListSerializer(LocalDradeToNote.serializer()), entity.notes))
                statement.bindLong(9, entity.createdAt)
                statement.bindLong(10, entity.updatedAt)
                statement.bindLong(11, entity.id.toLong())
            }
            2 -> {
                // The type column is produced by the owner, so owner must be a RouteSummaryDaoImpl
                // or the cast throws ClassCastException.
                entity as LocalRouteSummary
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindLong(3, entity.stopsCount.toLong())
                statement.bindLong(4, entity.travelLengthMeters.toLong())
                statement.bindLong(5, entity.createdAt)
                statement.bindLong(6, entity.updatedAt)
                val _tmp_9 = (owner as RouteSummaryDaoImpl).fromRouteType(entity.type)
                statement.bindText(7, _tmp_9)
                val _tmp_10 = if (entity.isHazmat) 1L else 0L
                statement.bindLong(8, _tmp_10)
                statement.bindLong(9, entity.id.toLong())
            }
            // The key here is text, bound at 1 and 13, while recordedRouteId is an optional
            // integer that may be NULL.
            3 -> {
                entity as LocalDradeTo
                statement.bindText(1, entity.id)
                val ___recordedRouteId = entity.recordedRouteId
                if (___recordedRouteId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, ___recordedRouteId.toLong())
                }
                statement.bindLong(3, entity.travelLengthMeters.toLong())
                statement.bindText(4, entity.name)
                statement.bindText(5, entity.description)
                val _tmp_11 = if (entity.isHazmat) 1L else 0L
                statement.bindLong(6, _tmp_11)
                // syncStatus is stored by its enum name, as recordingStatus is in kind 1.
                statement.bindText(7, entity.syncStatus.name)
                statement.bindText(8, entity.polyline)
                statement.bindText(9, Json.encodeToString(ListSerializer(LocalDradeToStop.serializer()), entity.stops))
                statement.bindText(10, Json.encodeToString(ListSerializer(LocalDradeToNote.serializer()), entity.notes))
                statement.bindLong(11, entity.createdAt)
                statement.bindLong(12, entity.updatedAt)
                statement.bindText(13, entity.id)
            }
            4 -> {
                // Rows are keyed by the text routeId, bound at 1 and 7. Status and type strings
                // come from RouteTilesDownloadDao's helpers.
                entity as LocalRouteTilesDownload
                statement.bindText(1, entity.routeId)
                statement.bindLong(2, entity.progress.toLong())
                val _tmp_12 = RouteTilesDownloadDao.statusName(entity.status)
                statement.bindText(3, _tmp_12)
                val _tmp_13 = RouteTilesDownloadDao.typeName(entity.type)
                statement.bindText(4, _tmp_13)
                // A null results list binds NULL, which stays distinct from an empty list that
                // encodes as "[]".
                val ___tileTypeDownloadResul = entity.tileTypeDownloadResults
                val _tmp_14 = if (___tileTypeDownloadResul != null) {
                    Json.encodeToString(ListSerializer(LocalTileTypeDownloadSummary.serializer()), ___tileTypeDownloadResul)
                } else {
                    null
                }
                if (_tmp_14 == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmp_14)
                }
                // The converter for failureReason is called only when a value is present;
                // otherwise the column is set to NULL.
                val ___failureReason = entity.failureReason
                if (___failureReason == null) {
                    statement.bindNull(6)
                } else {
                    val _tmp_15 = RouteTilesDownloadDao.failureReasonName(___failureReason)
                    statement.bindText(6, _tmp_15)
                }
                statement.bindText(7, entity.routeId)
            }
            else -> {
                // Every kind not matched above is treated as LocalTile, with the owner required to
                // be a TileDao.
                entity as LocalTile
                // tileId is bound at 1 and 12, and the z, x and y coordinates are widened from
                // Int.
                statement.bindText(1, entity.tileId)
                statement.bindLong(2, entity.z.toLong())
                statement.bindLong(3, entity.x.toLong())
                statement.bindLong(4, entity.y.toLong())
                val _tmp_16 = TileDao.tileTypeToString(owner as TileDao, entity.type)
                statement.bindText(5, _tmp_16)
                // Tile data is bound unconditionally, so tile cannot be null.
                statement.bindBlob(6, entity.tile)
                statement.bindLong(7, entity.fileSizeKbs.toLong())
                // The ttl and the three timestamps are already Long and are bound as they are.
                statement.bindLong(8, entity.ttl)
                statement.bindLong(9, entity.createdAt)
                statement.bindLong(10, entity.updatedAt)
                statement.bindLong(11, entity.lastAccessedAt)
                statement.bindText(12, entity.tileId)
            }
        }
    }
}
