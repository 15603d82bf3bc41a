/*
 * Packs several small callbacks into one Function1 that carries a user number, a layer string and
 * an operation code. For operation 0, invoke casts its argument to a Firebase analytics
 * ParametersBuilder. For every other operation it casts to a SQLiteConnection and prepares one
 * statement. That statement is bound with userId and layerId, stepped, mapped and closed in
 * finally. Every branch uses both fields, but in different roles, so what each field means depends
 * on the chosen operation.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.room.util.getColumnIndexOrThrow
import app.database.queries.DatabaseFolder
import app.database.queries.DatabaseLocationRecent
import com.google.firebase.analytics.ParametersBuilder
import androidx.sqlite.SQLiteStatement

/**
 * Callbacks selected by [operation] that share one number and one string:
 * an analytics parameter block and several Room queries.
 */
class MarkerRecentsQueryDispatcher(
    val userId: Int,
    val layerId: String,
    val operation: Int
) : Function1<Any?, Any?> {
    /**
     * Takes layerId before userId and forwards both to the primary constructor, so either argument
     * order builds the same object.
     */
    constructor(layerId: String, userId: Int, operation: Int) : this(userId, layerId, operation)

    override fun invoke(p1: Any?): Any? {
        when (operation) {
            0 -> {
                val params = p1 as ParametersBuilder
                // Kotlin's lowercase() does not depend on locale, so "RIGS" becomes "rigs". userId
                // is sent as the "version" value, so 3 becomes "3".
                params.param("layerId", layerId.lowercase())
                params.param("version", userId.toString())
                return Unit
            }

            1 -> {
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = "UPDATE LocalRouteTilesDownload SET progress = ? WHERE routeId = ?"
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Here userId is bound as the progress value and layerId as the routeId text,
                    // in the order of the two placeholders.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindText(_argIndex, layerId)
                    // One step runs the UPDATE. If no routeId matches, nothing changes.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }

            2 -> {
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String =
                    "SELECT *\n                FROM folders\n                WHERE layerId = ?\n                AND userId = ? "
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // This query names layerId first, so binding goes layerId then userId, the
                    // reverse of operations 1, 3 and 4.
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, layerId)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    // Columns are found by name because the query uses SELECT *.
                    // getColumnIndexOrThrow throws when a column is absent, so a schema change
                    // fails here rather than producing a wrong read.
                    val _columnIndexOfFolderId: Int = getColumnIndexOrThrow(_stmt, "folderId")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfOnlineId: Int = getColumnIndexOrThrow(_stmt, "onlineId")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfLayerId: Int = getColumnIndexOrThrow(_stmt, "layerId")
                    val _result: MutableList<DatabaseFolder> = mutableListOf()
                    // Each row becomes one DatabaseFolder, and no matches give an empty list.
                    while (_stmt.step()) {
                        val _item: DatabaseFolder
                        val _tmpFolderId: Long
                        _tmpFolderId = _stmt.getLong(_columnIndexOfFolderId)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpOnlineId: Int?
                        if (_stmt.isNull(_columnIndexOfOnlineId)) {
                            _tmpOnlineId = null
                        } else {
                            // Long values are narrowed with toInt(), so anything outside Int range
                            // wraps.
                            _tmpOnlineId = _stmt.getLong(_columnIndexOfOnlineId).toInt()
                        }
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpLayerId: String
                        _tmpLayerId = _stmt.getText(_columnIndexOfLayerId)
                        _item = DatabaseFolder(_tmpFolderId, _tmpName, _tmpOnlineId, _tmpUserId, _tmpLayerId)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            3 -> {
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val sql = "SELECT *\n" +
                        "                FROM markers_recents\n" +
                        "                WHERE userId = ?\n" +
                        "                AND layerId = ?\n" +
                        "                ORDER BY id DESC"
                // ORDER BY id DESC returns the highest id first, so ids 5, 9 and 7 come back as 9,
                // 7, 5.
                val _stmt: SQLiteStatement = _connection.prepare(sql)

                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindText(_argIndex, layerId)
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                    val _columnIndexOfLayerId: Int = getColumnIndexOrThrow(_stmt, "layerId")
                    val _columnIndexOfLocationId: Int = getColumnIndexOrThrow(_stmt, "locationId")
                    val _columnIndexOfLat: Int = getColumnIndexOrThrow(_stmt, "latitude")
                    val _columnIndexOfLong: Int = getColumnIndexOrThrow(_stmt, "longitude")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _result: MutableList<DatabaseLocationRecent> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: DatabaseLocationRecent
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpUserId: Int
                        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                        val _tmpLayerId: String
                        _tmpLayerId = _stmt.getText(_columnIndexOfLayerId)
                        val _tmpLocationId: Int
                        _tmpLocationId = _stmt.getLong(_columnIndexOfLocationId).toInt()
                        val _tmpLatitude: Double
                        // Latitude and longitude are read as doubles, while name and description
                        // are read with getText into non-null Strings.
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLat)
                        val _tmpLongitude: Double
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLong)
                        val _tmpName: String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        _item =
                            DatabaseLocationRecent(_tmpId, _tmpUserId, _tmpLayerId, _tmpLocationId, _tmpLatitude, _tmpLongitude, _tmpName, _tmpDescription)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            4 -> {
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val sql = "DELETE FROM markers_recents\n" +
                        "            WHERE userId = ?\n" +
                        "            AND layerId = ?\n" +
                        "        "
                val _stmt: SQLiteStatement = _connection.prepare(sql)
                try {
                    // Removes every recent for this user and layer, binding userId then layerId to
                    // match the placeholders.
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _argIndex = 2
                    _stmt.bindText(_argIndex, layerId)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                // Unit is returned however many rows were deleted, including none.
                return Unit
            }

            5 -> {
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val sql = "SELECT markerId\n" +
                        "                FROM pinnned_custom_markers\n" +
                        "                WHERE layerId = ?\n" +
                        "                AND userId = ? "
                val _stmt: SQLiteStatement = _connection.prepare(sql)
                try {
                    var _argIndex: Int = 1
                    // layerId is bound first, then userId, matching this query's placeholder
                    // order.
                    _stmt.bindText(_argIndex, layerId)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    val _result: MutableList<Int> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: Int
                        // Only markerId is selected, so index 0 is read directly without a name
                        // lookup.
                        _item = _stmt.getLong(0).toInt()
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Any operation other than 0 to 5 deletes the pinned markers for this layer and
                // user.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val sql = "DELETE FROM pinnned_custom_markers\n" +
                        "                WHERE layerId = ?\n" +
                        "                AND userId = ?"
                val _stmt: SQLiteStatement = _connection.prepare(sql)
                // Closing in finally releases the statement even if binding or step throws.
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, layerId)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, userId.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                return Unit
            }
        }
    }
}
