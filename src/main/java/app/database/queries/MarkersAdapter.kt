/*
 * Runs a fixed set of SQLite statements and a few small callbacks through one invoke entry point,
 * with the integer passed at construction choosing which one runs. For the query cases the
 * argument must be an androidx.sqlite SQLiteConnection. Each of those cases prepares its SQL,
 * steps the statement, and turns the rows into DatabaseHazmat, LayerEntity or DatabaseStates
 * objects or a single scalar. A finally block closes the statement whether the case returns or
 * throws. The other cases take a Pair, a Context or a String instead, and the instance holds
 * nothing beyond the fixed index, so it can be invoked repeatedly.
 */
package app.database.queries

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow

/**
 * Bodies of Room queries and small callbacks, chosen by [queryIndex].
 */
class MarkersAdapter(
    val queryIndex: Int
) : Function1<Any, Any?> {
    /**
     * p1 is cast to whatever the selected case expects, so passing the wrong type for an index
     * throws ClassCastException before any SQL is prepared. The result is a List, a nullable Int,
     * a Boolean, a String or Unit depending on the case, so callers must cast the Any? back
     * themselves.
     */
    override fun invoke(p1: Any): Any? {
        when (queryIndex) {
            0 -> {
                // Case 0 loads every hazmat row. There is no ORDER BY, so the list order is
                // whatever order SQLite scans the table in.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT *
        |                FROM hazmat
        """.trimMargin()
                // The prepared statement holds native resources until close, which is why
                // everything after this line runs inside try with close in finally.
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // Column positions are resolved by name once, before the row loop, rather than
                    // for every row. getColumnIndexOrThrow fails if any of these names is absent
                    // from the result set, so renaming a hazmat column breaks this case at
                    // runtime, not at compile time.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfOnlineId: Int = getColumnIndexOrThrow(_stmt, "onlineId")
                    val _columnIndexOfProfileName: Int = getColumnIndexOrThrow(_stmt, "profileName")
                    val _columnIndexOfShippedHazardousGoods: Int = getColumnIndexOrThrow(_stmt, "shippedHazardousGoods")
                    val _columnIndexOfTransportMode: Int = getColumnIndexOrThrow(_stmt, "transportMode")
                    val _columnIndexOfIsDefault: Int = getColumnIndexOrThrow(_stmt, "isDefault")
                    val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
                    val _columnIndexOfGrossWeight: Int = getColumnIndexOrThrow(_stmt, "grossWeight")
                    val _columnIndexOfWeightPerAxle: Int = getColumnIndexOrThrow(_stmt, "weightPerAxle")
                    val _columnIndexOfWeightPerAxleGroup: Int = getColumnIndexOrThrow(_stmt, "weightPerAxleGroup")
                    val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfLength: Int = getColumnIndexOrThrow(_stmt, "length")
                    val _columnIndexOfTunnelCategory: Int = getColumnIndexOrThrow(_stmt, "tunnelCategory")
                    val _columnIndexOfAxleCount: Int = getColumnIndexOrThrow(_stmt, "axleCount")
                    val _columnIndexOfTrailerAxleCount: Int = getColumnIndexOrThrow(_stmt, "trailerAxleCount")
                    val _columnIndexOfTiresCount: Int = getColumnIndexOrThrow(_stmt, "tiresCount")
                    val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                    val _columnIndexOfTrailerCount: Int = getColumnIndexOrThrow(_stmt, "trailerCount")
                    val _columnIndexOfHovOccupancy: Int = getColumnIndexOrThrow(_stmt, "hovOccupancy")
                    val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "licensePlate")
                    val _columnIndexOfSpeedCap: Int = getColumnIndexOrThrow(_stmt, "speedCap")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfUnits: Int = getColumnIndexOrThrow(_stmt, "units")
                    // An empty table leaves this list empty, so the case returns an empty list and
                    // never null.
                    val _result: MutableList<DatabaseHazmat> = mutableListOf()
                    // step returns true while a row is positioned and false once the rows are
                    // exhausted, so each pass of the loop maps exactly one row.
                    while (_stmt.step()) {
                        val _item: DatabaseHazmat
                        val _tmpId: kotlin.Int
                        // Integer columns are read as Long and narrowed with toInt, so a stored
                        // value outside the Int range wraps instead of failing. For example,
                        // 4294967297 becomes 1.
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        // Each nullable column is tested with isNull before it is read, because
                        // SQLite reports NULL as 0 through getLong, and the null would otherwise
                        // turn into a real 0.
                        val _tmpOnlineId: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfOnlineId)) {
                            _tmpOnlineId = null
                        } else {
                            _tmpOnlineId = _stmt.getLong(_columnIndexOfOnlineId).toInt()
                        }
                        val _tmpProfileName: kotlin.String
                        // profileName is read without a null check because it maps to a non-null
                        // String, unlike the optional text columns around it.
                        _tmpProfileName = _stmt.getText(_columnIndexOfProfileName)
                        val _tmpShippedHazardousGoods: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfShippedHazardousGoods)) {
                            _tmpShippedHazardousGoods = null
                        } else {
                            _tmpShippedHazardousGoods = _stmt.getText(_columnIndexOfShippedHazardousGoods)
                        }
                        val _tmpTransportMode: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfTransportMode)) {
                            _tmpTransportMode = null
                        } else {
                            _tmpTransportMode = _stmt.getText(_columnIndexOfTransportMode)
                        }
                        val _tmpIsDefault: kotlin.Boolean
                        val _tmp: kotlin.Int
                        // isDefault is stored as an integer, and any nonzero value becomes true.
                        // For example, 2 maps to true and 0 maps to false.
                        _tmp = _stmt.getLong(_columnIndexOfIsDefault).toInt()
                        _tmpIsDefault = _tmp != 0
                        val _tmpHeight: kotlin.Double?
                        if (_stmt.isNull(_columnIndexOfHeight)) {
                            _tmpHeight = null
                        } else {
                            _tmpHeight = _stmt.getDouble(_columnIndexOfHeight)
                        }
                        val _tmpGrossWeight: kotlin.Double?
                        if (_stmt.isNull(_columnIndexOfGrossWeight)) {
                            _tmpGrossWeight = null
                        } else {
                            _tmpGrossWeight = _stmt.getDouble(_columnIndexOfGrossWeight)
                        }
                        val _tmpWeightPerAxle: kotlin.Double?
                        if (_stmt.isNull(_columnIndexOfWeightPerAxle)) {
                            _tmpWeightPerAxle = null
                        } else {
                            _tmpWeightPerAxle = _stmt.getDouble(_columnIndexOfWeightPerAxle)
                        }
                        // weightPerAxleGroup is read as text, while height, the weights and the
                        // dimensions are read as doubles.
                        val _tmpWeightPerAxleGroup: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfWeightPerAxleGroup)) {
                            _tmpWeightPerAxleGroup = null
                        } else {
                            _tmpWeightPerAxleGroup = _stmt.getText(_columnIndexOfWeightPerAxleGroup)
                        }
                        val _tmpWidth: kotlin.Double?
                        if (_stmt.isNull(_columnIndexOfWidth)) {
                            _tmpWidth = null
                        } else {
                            _tmpWidth = _stmt.getDouble(_columnIndexOfWidth)
                        }
                        val _tmpLength: kotlin.Double?
                        if (_stmt.isNull(_columnIndexOfLength)) {
                            _tmpLength = null
                        } else {
                            _tmpLength = _stmt.getDouble(_columnIndexOfLength)
                        }
                        val _tmpTunnelCategory: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfTunnelCategory)) {
                            _tmpTunnelCategory = null
                        } else {
                            _tmpTunnelCategory = _stmt.getText(_columnIndexOfTunnelCategory)
                        }
                        val _tmpAxleCount: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfAxleCount)) {
                            _tmpAxleCount = null
                        } else {
                            _tmpAxleCount = _stmt.getLong(_columnIndexOfAxleCount).toInt()
                        }
                        val _tmpTrailerAxleCount: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfTrailerAxleCount)) {
                            _tmpTrailerAxleCount = null
                        } else {
                            _tmpTrailerAxleCount = _stmt.getLong(_columnIndexOfTrailerAxleCount).toInt()
                        }
                        val _tmpTiresCount: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfTiresCount)) {
                            _tmpTiresCount = null
                        } else {
                            _tmpTiresCount = _stmt.getLong(_columnIndexOfTiresCount).toInt()
                        }
                        val _tmpCategory: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfCategory)) {
                            _tmpCategory = null
                        } else {
                            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                        }
                        val _tmpTrailerCount: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfTrailerCount)) {
                            _tmpTrailerCount = null
                        } else {
                            _tmpTrailerCount = _stmt.getLong(_columnIndexOfTrailerCount).toInt()
                        }
                        val _tmpHovOccupancy: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfHovOccupancy)) {
                            _tmpHovOccupancy = null
                        } else {
                            _tmpHovOccupancy = _stmt.getLong(_columnIndexOfHovOccupancy).toInt()
                        }
                        val _tmpLicensePlate: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfLicensePlate)) {
                            _tmpLicensePlate = null
                        } else {
                            _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
                        }
                        val _tmpSpeedCap: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfSpeedCap)) {
                            _tmpSpeedCap = null
                        } else {
                            _tmpSpeedCap = _stmt.getLong(_columnIndexOfSpeedCap).toInt()
                        }
                        val _tmpType: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfType)) {
                            _tmpType = null
                        } else {
                            _tmpType = _stmt.getText(_columnIndexOfType)
                        }
                        val _tmpUnits: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfUnits)) {
                            _tmpUnits = null
                        } else {
                            _tmpUnits = _stmt.getText(_columnIndexOfUnits)
                        }
                        // The 23 values are passed positionally, so their order must match
                        // DatabaseHazmat's constructor parameters. Adding a column means touching
                        // three places: the index lookup, the per-row read and this call.
                        _item =
                            DatabaseHazmat(_tmpId,_tmpOnlineId,_tmpProfileName,_tmpShippedHazardousGoods,_tmpTransportMode,_tmpIsDefault,_tmpHeight,_tmpGrossWeight,_tmpWeightPerAxle,_tmpWeightPerAxleGroup,_tmpWidth,_tmpLength,_tmpTunnelCategory,_tmpAxleCount,_tmpTrailerAxleCount,_tmpTiresCount,_tmpCategory,_tmpTrailerCount,_tmpHovOccupancy,_tmpLicensePlate,_tmpSpeedCap,_tmpType,_tmpUnits)
                        _result.add(_item)
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // Case 1 reads the id of a hazmat row whose isDefault equals 1. Only the first
                // stepped row is used, so if several rows are marked default, the one returned
                // depends on SQLite's scan order. With no default row the case returns null.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT id
        |                FROM hazmat
        |                WHERE isDefault = 1
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: kotlin.Int?
                    if (_stmt.step()) {
                        // Index 0 is the only selected column, id. A NULL id also yields null, the
                        // same result as having no matching row.
                        if (_stmt.isNull(0)) {
                            _result = null
                        } else {
                            _result = _stmt.getLong(0).toInt()
                        }
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                // Case 2 deletes every hazmat row, since the DELETE has no WHERE clause.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |DELETE FROM hazmat
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // A DELETE produces no result rows, so a single step runs it completely and
                    // its Boolean result is ignored.
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Case 3 asks whether any layer is enabled and has a usable lastUpdated. A bare
                // column in a SQLite WHERE clause is true only when it is non-NULL and nonzero. A
                // layer with enabled 1 and lastUpdated NULL or 0 therefore does not count.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT EXISTS (
        |                SELECT 1 FROM layers
        |                WHERE enabled = 1 AND
        |                lastUpdated
        |                )
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: kotlin.Boolean
                    // EXISTS always yields exactly one row holding 0 or 1, and that value is
                    // mapped to a Boolean. The false branch covers only the case where step
                    // returns no row.
                    if (_stmt.step()) {
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            4 -> {
                // Case 4 returns every layer with no filter, in SQLite's scan order.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT *
        |                FROM layers
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // The same eight column names are looked up in cases 4 to 7, so a schema
                    // change to layers has to be repeated in all four cases.
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                    val _columnIndexOfIconImage: Int = getColumnIndexOrThrow(_stmt, "iconImage")
                    val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
                    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _result: MutableList<LayerEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: LayerEntity
                        val _tmpId: kotlin.String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: kotlin.String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: kotlin.String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpVersion: kotlin.Int
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                        val _tmpIconImage: kotlin.ByteArray
                        // iconImage is read as a blob without a null check, matching its non-null
                        // ByteArray type.
                        _tmpIconImage = _stmt.getBlob(_columnIndexOfIconImage)
                        // lastUpdated is kept as a full Long with no narrowing, unlike version,
                        // which is cut down to Int.
                        val _tmpLastUpdated: kotlin.Long?
                        if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                            _tmpLastUpdated = null
                        } else {
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                        }
                        val _tmpEnabled: kotlin.Boolean
                        val _tmp: kotlin.Int
                        // enabled follows the same integer-to-Boolean rule as isDefault, where any
                        // nonzero value is true.
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpType: kotlin.String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        // The eight values are passed positionally, and their order must follow
                        // LayerEntity's constructor.
                        _item =
                            LayerEntity(_tmpId,_tmpName,_tmpDescription,_tmpVersion,_tmpIconImage,_tmpLastUpdated,_tmpEnabled,_tmpType)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Case 5 uses case 4's row mapping but keeps only layers with enabled equal to 1
                // and a non-NULL, nonzero lastUpdated. This is the same condition case 3 tests,
                // but here the rows themselves are returned.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT *
        |                FROM layers
        |                WHERE enabled = 1
        |                AND lastUpdated
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                    val _columnIndexOfIconImage: Int = getColumnIndexOrThrow(_stmt, "iconImage")
                    val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
                    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _result: MutableList<LayerEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: LayerEntity
                        val _tmpId: kotlin.String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: kotlin.String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: kotlin.String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpVersion: kotlin.Int
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                        val _tmpIconImage: kotlin.ByteArray
                        _tmpIconImage = _stmt.getBlob(_columnIndexOfIconImage)
                        val _tmpLastUpdated: kotlin.Long?
                        if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                            _tmpLastUpdated = null
                        } else {
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                        }
                        val _tmpEnabled: kotlin.Boolean
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpType: kotlin.String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        _item =
                            LayerEntity(_tmpId,_tmpName,_tmpDescription,_tmpVersion,_tmpIconImage,_tmpLastUpdated,_tmpEnabled,_tmpType)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            6 -> {
                // Case 6 runs the same SQL and the same mapping as case 5, so a change made to one
                // of them leaves the two returning different rows.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT *
        |                FROM layers
        |                WHERE enabled = 1
        |                AND lastUpdated
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                    val _columnIndexOfIconImage: Int = getColumnIndexOrThrow(_stmt, "iconImage")
                    val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
                    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _result: MutableList<LayerEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: LayerEntity
                        val _tmpId: kotlin.String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: kotlin.String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: kotlin.String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpVersion: kotlin.Int
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                        val _tmpIconImage: kotlin.ByteArray
                        _tmpIconImage = _stmt.getBlob(_columnIndexOfIconImage)
                        val _tmpLastUpdated: kotlin.Long?
                        if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                            _tmpLastUpdated = null
                        } else {
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                        }
                        val _tmpEnabled: kotlin.Boolean
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpType: kotlin.String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        _item =
                            LayerEntity(_tmpId,_tmpName,_tmpDescription,_tmpVersion,_tmpIconImage,_tmpLastUpdated,_tmpEnabled,_tmpType)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            7 -> {
                // Case 7 keeps layers with enabled equal to 1 whether or not lastUpdated is set,
                // so it includes layers that cases 5 and 6 drop. The test is an exact match on 1,
                // so a row storing enabled as 2 is excluded here, even though the mapping would
                // read it as true.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT *
        |                FROM layers
        |                WHERE enabled = 1 
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                    val _columnIndexOfIconImage: Int = getColumnIndexOrThrow(_stmt, "iconImage")
                    val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "lastUpdated")
                    val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
                    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                    val _result: MutableList<LayerEntity> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: LayerEntity
                        val _tmpId: kotlin.String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: kotlin.String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpDescription: kotlin.String
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                        val _tmpVersion: kotlin.Int
                        _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
                        val _tmpIconImage: kotlin.ByteArray
                        _tmpIconImage = _stmt.getBlob(_columnIndexOfIconImage)
                        val _tmpLastUpdated: kotlin.Long?
                        if (_stmt.isNull(_columnIndexOfLastUpdated)) {
                            _tmpLastUpdated = null
                        } else {
                            _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
                        }
                        val _tmpEnabled: kotlin.Boolean
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfEnabled).toInt()
                        _tmpEnabled = _tmp != 0
                        val _tmpType: kotlin.String
                        _tmpType = _stmt.getText(_columnIndexOfType)
                        _item =
                            LayerEntity(_tmpId,_tmpName,_tmpDescription,_tmpVersion,_tmpIconImage,_tmpLastUpdated,_tmpEnabled,_tmpType)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                // Case 8 trims markers_recents to the ten rows with the largest id. For example,
                // with ids 1 to 15 it deletes 1 to 5 and keeps 6 to 15. With ten or fewer rows the
                // subquery covers them all and nothing is deleted.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |DELETE FROM markers_recents
        |                WHERE id NOT IN (
        |                SELECT id from markers_recents
        |                ORDER BY id DESC
        |                LIMIT 10
        |                )
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    // One step runs the whole DELETE, including its subquery.
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                // Case 9 clears the markers table completely.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |DELETE FROM markers
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            10 -> {
                // Case 10 returns true as soon as markers holds at least one row and false when
                // the table is empty.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT EXISTS(
        |                    SELECT 1
        |                    FROM markers
        |                )
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _result: kotlin.Boolean
                    if (_stmt.step()) {
                        val _tmp: kotlin.Int
                        // EXISTS yields 0 or 1, which is turned into the Boolean result.
                        _tmp = _stmt.getLong(0).toInt()
                        _result = _tmp != 0
                    } else {
                        _result = false
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            11 -> {
                // Case 11 loads every states row as a DatabaseStates with id, name and a selected
                // flag.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |SELECT *
        |                FROM states
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
                    val _result: MutableList<DatabaseStates> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: DatabaseStates
                        val _tmpId: kotlin.String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpName: kotlin.String
                        _tmpName = _stmt.getText(_columnIndexOfName)
                        val _tmpSelected: kotlin.Boolean
                        val _tmp: kotlin.Int
                        // selected is stored as an integer, and any nonzero value maps to true.
                        _tmp = _stmt.getLong(_columnIndexOfSelected).toInt()
                        _tmpSelected = _tmp != 0
                        _item = DatabaseStates(_tmpId,_tmpName,_tmpSelected)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            12 -> {
                // Case 12 deletes every row from states.
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                val _sql: String = """
        |DELETE FROM states
        """.trimMargin()
                val _stmt: SQLiteStatement = _connection.prepare(_sql)
                try {
                    _stmt.step()
                    return Unit
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                // Case 13 takes a Pair and returns its first element as a String. The second
                // element is ignored. A first element that is not a String, or that is null, makes
                // the cast throw.
                val pair: kotlin.Pair<*, *> = p1 as kotlin.Pair<*, *>
                return pair.first as kotlin.String
            }
            // Cases 14 to 20 were library lambdas merged in by R8 (navigation, okio, text); no
            // caller of the app asks for them.
            21 -> {
                // Case 21 takes a Context and lists the activities that can handle
                // ACTION_PROCESS_TEXT for plain text, filtered by whether this app may launch
                // them.
                val _tmp_c: Context = p1 as Context
                val intent: Intent = Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                // Flags of 0 apply no extra match filtering to the query.
                val queryIntentActivities: MutableList<ResolveInfo> = _tmp_c.packageManager.queryIntentActivities(intent, 0)
                // The capacity is set to the full query size, so adding entries never forces a
                // resize, even though filtering can leave the list shorter.
                val arrayList: ArrayList<ResolveInfo> = ArrayList(queryIntentActivities.size)
                // Own activities are always kept; other apps' only when exported and permitted
                for (resolveInfo in queryIntentActivities) {
                    var allowed = true
                    // Entries in this app's own package bypass both checks below.
                    if (_tmp_c.packageName != resolveInfo.activityInfo.packageName) {
                        // A foreign activity that is not exported is dropped before its permission
                        // is ever examined.
                        if (!resolveInfo.activityInfo.exported) {
                            allowed = false
                        } else if (resolveInfo.activityInfo.permission != null && _tmp_c.checkSelfPermission(resolveInfo.activityInfo.permission) != PackageManager.PERMISSION_GRANTED) {
                            // This branch is reached only when the activity names a permission
                            // that this app has not been granted. A null permission skips this
                            // branch and the entry stays allowed.
                            allowed = false
                        }
                    }
                    if (allowed) {
                        arrayList.add(resolveInfo)
                    }
                }
                // The returned list keeps the order that queryIntentActivities produced, with
                // rejected entries removed.
                return arrayList
            }
            22 -> {
                // Case 22 only casts its argument to String and returns Unit, so a non-String
                // argument throws ClassCastException.
                val _tmp_it: String = p1 as String
                return Unit
            }
            else -> {
                // Every index not matched above, including negative ones, ends up here with the
                // same String cast and Unit result.
                val _tmp_it: String = p1 as String
                return Unit
            }
        }
    }
}
