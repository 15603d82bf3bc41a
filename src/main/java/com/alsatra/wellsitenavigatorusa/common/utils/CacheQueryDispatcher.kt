/*
 * Acts as a single Function1 whose behaviour is fixed at construction by operation and chosen on
 * each invoke by a when over that number. Most branches cast the argument to a SQLiteConnection,
 * prepare one SQL statement, step it, and close the statement in finally. They turn the rows into
 * a list, a count or a string, or run an update or delete. The other branches format route or
 * navigation stops as coordinate strings, set a JSON builder flag, or cast and return Unit. All
 * branches but operation 27 begin with an as cast, so an argument of the wrong type throws there.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import app.cache.local.FolderIdAndUpdatedAtRow
import app.cache.local.LocalRouteIdAndUpdatedAt
import cache.LocalRoutesCacheIdAndUpdatedAt
import app.route.model.NavigationStop
import app.route.model.RouteStop
import com.alsatra.wellsitenavigatorusa.core.database.daos.TileDao
import com.alsatra.wellsitenavigatorusa.core.ui.audio.player.AudioPlayerState
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.serialization.json.JsonBuilder
import retrofit2.Response
import java.util.Locale

/**
 * Small callbacks selected by [operation]: Room queries, stop formatters and no-op handlers.
 */
class CacheQueryDispatcher(val operation: Int) : Function1<Any?, Any?> {
    /**
     * Fixes operation at 15. The tileDao argument only selects this overload and is not kept.
     */
    constructor(tileDao: TileDao) : this(15)

    /**
     * Returns Unit for side-effect branches and a list, Int or String for queries and formatters.
     * The result type depends only on operation, so callers must cast it to what their chosen
     * branch produces.
     */
    override fun invoke(p1: Any?): Any {
        when (operation) {
            0 -> {
                // The response is only cast, never read. A value of another type makes the cast
                // throw before Unit is returned.
                val it = p1 as Response<*>
                return Unit
            }

            1 -> {
                // Same as operation 0, but for an Exception argument.
                val it = p1 as Exception
                return Unit
            }

            2 -> {
                val status = p1 as RouteTilesDownloadStatus
                // Yields the enum constant's declared name, which does not vary with locale or
                // display text.
                return status.name
            }

            3 -> {
                val _connection = p1 as SQLiteConnection
                val _sql: String = "SELECT id, updatedAt FROM LocalRouteFolder"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                // The finally block closes the statement even when a getter throws or the try
                // returns, so no prepared statement outlives this call.
                try {
                    val _result: MutableList<FolderIdAndUpdatedAtRow> = mutableListOf()
                    // step() returns false once rows run out, so an empty table yields an empty
                    // list, not an error.
                    while (_stmt.step()) {
                        val _item: FolderIdAndUpdatedAtRow
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(0)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(1)
                        // Each row becomes one FolderIdAndUpdatedAtRow built id first and
                        // updatedAt second, matching the SELECT column order.
                        _item = FolderIdAndUpdatedAtRow(_tmpId, _tmpUpdatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            4 -> {
                val _connection = p1 as SQLiteConnection
                // Same rows as operation 3, but ordered oldest updatedAt first. Rows with equal
                // updatedAt come back in whatever order SQLite returns.
                val _sql: String =
                    "\n            SELECT id, updatedAt FROM LocalRouteFolder\n            ORDER BY updatedAt ASC\n        "
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: MutableList<FolderIdAndUpdatedAtRow> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: FolderIdAndUpdatedAtRow
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(0)
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(1)
                        _item = FolderIdAndUpdatedAtRow(_tmpId, _tmpUpdatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            5 -> {
                val _connection = p1 as SQLiteConnection
                val _sql: String = "DELETE FROM LocalRecordingSession WHERE id = 1"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // A single step executes the DELETE. Only the row with id 1 is removed, and a
                    // missing row is not an error.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            6 -> {
                val _connection = p1 as SQLiteConnection
                val _sql: String = "SELECT polyline FROM LocalRecordingSession WHERE id = 1"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // An empty result raises IllegalStateException through error() rather than
                    // returning null or an empty string.
                    if (_stmt.step()) {
                        val _result: String
                        _result = _stmt.getText(0)
                        return _result
                    } else {
                        error("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
                    }
                } finally {
                    _stmt.close()
                }
            }

            7 -> {
                val _connection = p1 as SQLiteConnection
                val _sql: String =
                    "\n            SELECT updatedAt, id FROM LocalRouteSummary\n            ORDER BY updatedAt ASC\n        "
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: MutableList<LocalRouteIdAndUpdatedAt> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: LocalRouteIdAndUpdatedAt
                        // Columns come back as updatedAt then id, so index 0 is read as updatedAt
                        // and index 1 as id. They are then passed to the constructor in id-first
                        // order.
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(0)
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(1)
                        _item = LocalRouteIdAndUpdatedAt(_tmpId, _tmpUpdatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            8 -> {
                val _connection = p1 as SQLiteConnection
                // Same projection as operation 7 with no ORDER BY, so row order is whatever SQLite
                // produces.
                val _sql: String = "\n            SELECT updatedAt, id FROM LocalRouteSummary\n\n        "
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: MutableList<LocalRouteIdAndUpdatedAt> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: LocalRouteIdAndUpdatedAt
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(0)
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(1)
                        _item = LocalRouteIdAndUpdatedAt(_tmpId, _tmpUpdatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            9 -> {
                val _connection = p1 as SQLiteConnection
                val _sql: String = "SELECT id, updatedAt FROM LocalRoutesCache"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: MutableList<LocalRoutesCacheIdAndUpdatedAt> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: LocalRoutesCacheIdAndUpdatedAt
                        val _tmpId: Int
                        // The id is read as a Long and narrowed to Int, so a stored value above
                        // Int.MAX_VALUE wraps. For example, 2147483648 becomes -2147483648.
                        _tmpId = _stmt.getLong(0).toInt()
                        val _tmpUpdatedAt: Long
                        _tmpUpdatedAt = _stmt.getLong(1)
                        _item = LocalRoutesCacheIdAndUpdatedAt(_tmpId, _tmpUpdatedAt)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            10 -> {
                val _connection = p1 as SQLiteConnection
                // Resets both downloaded and partially downloaded rows to NOT_DOWNLOADED in one
                // statement. Rows in any other state are left untouched.
                val _sql: String =
                    "UPDATE LocalRoutesCache SET downloadStaus = 'NOT_DOWNLOADED' WHERE downloadStaus IN ('DOWNLOADED', 'PARTIALLY_DOWNLOADED')"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            11 -> {
                val _connection = p1 as SQLiteConnection
                // Selects exactly the rows that operation 10 resets, so running 11 before 10 lists
                // the ids that the reset will change.
                val _sql: String =
                    "SELECT id FROM LocalRoutesCache WHERE downloadStaus IN ('DOWNLOADED', 'PARTIALLY_DOWNLOADED')"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: MutableList<Int> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: Int
                        _item = _stmt.getLong(0).toInt()
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            12 -> {
                val _connection = p1 as SQLiteConnection
                val _sql: String = "SELECT COUNT(*) FROM LocalRoutesCache"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: Int
                    // COUNT(*) always produces one row, so the 0 fallback only covers a statement
                    // that yields none.
                    if (_stmt.step()) {
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            13 -> {
                val _connection = p1 as SQLiteConnection
                // Same reset as operation 10, applied to LocalSingleStopRoutesCache.
                val _sql: String =
                    "UPDATE LocalSingleStopRoutesCache SET downloadStaus = 'NOT_DOWNLOADED' WHERE downloadStaus IN ('DOWNLOADED', 'PARTIALLY_DOWNLOADED')"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            14 -> {
                val _connection = p1 as SQLiteConnection
                // Counted like operation 12, with the Long count narrowed to Int.
                val _sql: String = "SELECT COUNT(*) FROM LocalSingleStopRoutesCache"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: Int
                    if (_stmt.step()) {
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            15 -> {
                val _connection = p1 as SQLiteConnection
                val _sql: String = "SELECT * FROM LocalTile WHERE tileId = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.bindNull(1)
                    throw NullPointerException()
                } finally {
                    _stmt.close()
                }
            }

            16 -> {
                val _connection = p1 as SQLiteConnection
                // Same count pattern, applied to LocalTile.
                val _sql: String = "SELECT COUNT(*) FROM LocalTile"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: Int
                    if (_stmt.step()) {
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            17 -> {
                val _connection = p1 as SQLiteConnection
                // Same count pattern, applied to LocalUserLocationLegRoutesCache.
                val _sql: String = "SELECT COUNT(*) FROM LocalUserLocationLegRoutesCache"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: Int
                    if (_stmt.step()) {
                        _result = _stmt.getLong(0).toInt()
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            18 -> {
                val _connection = p1 as SQLiteConnection
                // Same reset as operations 10 and 13, applied to the user-location leg cache.
                val _sql: String =
                    "UPDATE LocalUserLocationLegRoutesCache SET downloadStaus = 'NOT_DOWNLOADED' WHERE downloadStaus IN ('DOWNLOADED', 'PARTIALLY_DOWNLOADED')"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            19 -> {
                val builder = p1 as JsonBuilder
                // Operations 19 and 20 do the same thing: set the builder's ignoreUnknownKeys flag and return
                // Unit.
                builder.ignoreUnknownKeys = true
                return Unit
            }

            20 -> {
                val builder = p1 as JsonBuilder
                builder.ignoreUnknownKeys = true
                return Unit
            }

            21 -> {
                // Appends a single asterisk, so "Rig A" becomes "Rig A*". Operation 22 does the
                // same.
                val string = p1 as String
                return string + "*"
            }

            22 -> {
                val string = p1 as String
                return string + "*"
            }

            23 -> {
                val stop = p1 as RouteStop
                // Longitude comes first and Kotlin's Double-to-string applies no rounding. For
                // example, lat 31.5 and lon -102.25 give "-102.25,31.5".
                return "${stop.coordinate.lon},${stop.coordinate.lat}"
            }

            24 -> {
                val stop = p1 as RouteStop
                // Rounds each value to five decimals in the device locale and joins them latitude
                // first with a colon. For example, 31.123456 and -102.5 give
                // "31.12346:-102.50000". A locale with a comma decimal separator yields
                // "31,12346:-102,50000".
                val formattedLatitude =
                    String.format(Locale.getDefault(), "%.5f", stop.coordinate.lat)
                val formattedLongitude =
                    String.format(Locale.getDefault(), "%.5f", stop.coordinate.lon)
                return "$formattedLatitude:$formattedLongitude"
            }

            25 -> {
                val stop = p1 as NavigationStop
                // Same five-decimal, locale-dependent formatting as operation 24, but for a
                // NavigationStop.
                val formattedLatitude =
                    String.format(Locale.getDefault(), "%.5f", stop.coordinate.lat)
                val formattedLongitude =
                    String.format(Locale.getDefault(), "%.5f", stop.coordinate.lon)
                return "$formattedLatitude:$formattedLongitude"
            }

            26 -> {
                val stop = p1 as NavigationStop
                // Unlike operation 23, this puts latitude first, e.g. "31.5,-102.25".
                return "${stop.coordinate.lat},${stop.coordinate.lon}"
            }

            27 -> {
                // Accepts any value, including null, without a cast and returns Unit.
                val it = p1
                return Unit
            }

            28 -> {
                val it = p1 as AudioPlayerState
                // Ignores the incoming state and returns a freshly constructed default
                // AudioPlayerState.
                return AudioPlayerState()
            }

            else -> {
                // Catches every operation not listed above, including negatives and values over
                // 28. A non-Float argument, or null, makes the cast throw.
                val it = p1 as Float
                return Unit
            }
        }
    }
}
