/*
 * Runs one of a fixed set of SQLite statements against the connection passed as the single
 * argument, chosen by an integer fixed when the object is built. Kinds 19, 21, 24 and 26 delete
 * rows and return Unit. Kinds 20, 22, 23, 25, 27 and 28 read marker, entrance or favorite rows
 * into new ArrayLists, and every other kind, 0 to 18 included, falls to the folder read. Each
 * branch prepares its statement, resolves column positions by name, steps through the rows, and
 * closes the statement in a finally block. No state is kept between calls except the kind, so one
 * instance can be invoked repeatedly.
 */
package app.db.query

import app.database.queries.CustomMarker2
import app.database.queries.DatabaseEntrance
import app.database.queries.DatabaseFavorite
import app.database.queries.DatabaseFolder
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.room.util.getColumnIndexOrThrow

/**
 * As a function from Any? to Any?, an instance fits anywhere a one-argument lambda is expected.
 * Its result is typed Any?, so a caller gets a usable List only by casting it to the type its kind
 * produces.
 */
class DatabaseQueryFunction(kind: Int) : (Any?) -> Any? {
    /**
     * Read once per call by the when and never changed after construction, so the statement an
     * instance runs is fixed for its lifetime.
     */
    val k: Int = kind

    /**
     * The argument must be a SqliteConnection for every kind. A null or any other object makes the
     * cast at the top of the chosen branch throw before a statement is prepared, so nothing is
     * left open.
     */
    override fun invoke(p: Any?): Any? {
        // Matching is exact: 19 to 28 each have their own branch, and any other value, including
        // negatives and values above 28, runs the folder query in the else branch.
        when (k) {
            // Kinds 0 to 18 were library lambdas merged in by R8 (navigation options, contexts,
            // coroutine elements); no caller of the app asks for them.
            19 -> {
                val connection = p as SqliteConnection
                // The inner SELECT picks the ten largest ids, and every row outside that set is
                // deleted. With ids 1 to 15 present, ids 6 to 15 survive and 1 to 5 are removed;
                // with ten rows or fewer nothing is deleted.
                val __sql = "DELETE FROM address_recents\n                WHERE id NOT IN (\n                SELECT id from address_recents\n                ORDER BY id DESC LIMIT 10\n                )"
                val _stmt = connection.prepare(__sql)
                try {
                    // A single step runs the whole DELETE because the statement yields no rows;
                    // the step result is ignored.
                    _stmt.step()
                } finally {
                    // Closing in finally releases the prepared statement even if step throws.
                    _stmt.close()
                }
                // Unit is returned explicitly because the function type is Any?; callers of the
                // delete kinds get no count of removed rows.
                return Unit
            }
            20 -> {
                val connection2 = p as SqliteConnection
                // SELECT * returns columns in table order, so each field's position is looked up
                // by name below instead of being assumed.
                val __sql2 = "SELECT *\n                FROM custom_markers"
                val _stmt2 = connection2.prepare(__sql2)
                return try {
                    // getColumnIndexOrThrow throws when the named column is absent from the
                    // result, so a renamed or dropped column fails here, before any row is read,
                    // rather than producing misaligned data.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt2, "id")
                    val _columnIndexOfOnlineId = getColumnIndexOrThrow(_stmt2, "onlineId")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt2, "name")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt2, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt2, "longitude")
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt2, "order")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt2, "color")
                    val _columnIndexOfMainFolder = getColumnIndexOrThrow(_stmt2, "mainFolder")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt2, "status")
                    // Filled in the order SQLite returns rows; with no ORDER BY that order is not
                    // specified. An empty table gives an empty list, never null.
                    val _result = ArrayList<CustomMarker2>()
                    // step returns true while a row is positioned and false once the result is
                    // exhausted, so the loop reads each row exactly once.
                    while (_stmt2.step()) {
                        val _item: CustomMarker2
                        val _tmpId: Long = _stmt2.getLong(_columnIndexOfId)
                        // The null check must come first because SQLite reads a NULL integer as 0,
                        // which would otherwise turn a missing online id into 0.
                        val _tmpOnlineId: Int?
                        _tmpOnlineId = if (_stmt2.isNull(_columnIndexOfOnlineId)) {null} else {(_stmt2.getLong(_columnIndexOfOnlineId)).toInt()}
                        val _tmpName: String
                        _tmpName = _stmt2.getText(_columnIndexOfName)
                        val _tmpLatitude: Double
                        _tmpLatitude = _stmt2.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = _stmt2.getDouble(_columnIndexOfLongitude)
                        val _tmpOrder: Int
                        // toInt keeps only the low 32 bits of the stored 64-bit value, so
                        // 4294967297 would come back as 1. The same narrowing applies to every Int
                        // field read here.
                        _tmpOrder = (_stmt2.getLong(_columnIndexOfOrder)).toInt()
                        val _tmpColor: String
                        _tmpColor = _stmt2.getText(_columnIndexOfColor)
                        val _tmpMainFolder: Boolean
                        val _tmp: Int
                        _tmp = (_stmt2.getLong(_columnIndexOfMainFolder)).toInt()
                        // Any nonzero stored value counts as true, so 1, 2 and -1 all give true
                        // and only 0 gives false.
                        _tmpMainFolder = _tmp != 0
                        val _tmpStatus: Int
                        _tmpStatus = (_stmt2.getLong(_columnIndexOfStatus)).toInt()
                        // Arguments are positional, so their order must match the CustomMarker2
                        // constructor. Swapping the two Double values or the two String values
                        // would still compile and silently mix fields.
                        _item = CustomMarker2(_tmpId,_tmpOnlineId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpOrder,_tmpColor,_tmpMainFolder,_tmpStatus)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt2.close()
                }
            }
            21 -> {
                val connection3 = p as SqliteConnection
                // Removes every row from custom_markers with no filter.
                val __sql3 = "DELETE FROM custom_markers"
                val _stmt3 = connection3.prepare(__sql3)
                try {
                    _stmt3.step()
                } finally {
                    _stmt3.close()
                }
                return Unit
            }
            22 -> {
                val connection4 = p as SqliteConnection
                // Only rows whose stored mainFolder is exactly 1 match. A row holding 2 is left
                // out here even though the mapping below, like kind 20's, would read it as true.
                val __sql4 = "SELECT *\n                FROM custom_markers\n                WHERE mainFolder = 1"
                val _stmt4 = connection4.prepare(__sql4)
                return try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt4, "id")
                    val _columnIndexOfOnlineId = getColumnIndexOrThrow(_stmt4, "onlineId")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt4, "name")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt4, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt4, "longitude")
                    val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt4, "order")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt4, "color")
                    val _columnIndexOfMainFolder = getColumnIndexOrThrow(_stmt4, "mainFolder")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt4, "status")
                    val _result = ArrayList<CustomMarker2>()
                    while (_stmt4.step()) {
                        val _item: CustomMarker2
                        val _tmpId: Long = _stmt4.getLong(_columnIndexOfId)
                        val _tmpOnlineId: Int?
                        _tmpOnlineId = if (_stmt4.isNull(_columnIndexOfOnlineId)) {null} else {(_stmt4.getLong(_columnIndexOfOnlineId)).toInt()}
                        val _tmpName: String
                        _tmpName = _stmt4.getText(_columnIndexOfName)
                        val _tmpLatitude: Double
                        _tmpLatitude = _stmt4.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = _stmt4.getDouble(_columnIndexOfLongitude)
                        val _tmpOrder: Int
                        _tmpOrder = (_stmt4.getLong(_columnIndexOfOrder)).toInt()
                        val _tmpColor: String
                        _tmpColor = _stmt4.getText(_columnIndexOfColor)
                        val _tmpMainFolder: Boolean
                        val _tmp: Int
                        _tmp = (_stmt4.getLong(_columnIndexOfMainFolder)).toInt()
                        _tmpMainFolder = _tmp != 0
                        val _tmpStatus: Int
                        _tmpStatus = (_stmt4.getLong(_columnIndexOfStatus)).toInt()
                        _item = CustomMarker2(_tmpId,_tmpOnlineId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpOrder,_tmpColor,_tmpMainFolder,_tmpStatus)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt4.close()
                }
            }
            23 -> {
                val connection5 = p as SqliteConnection
                // Reads all entrances with the same by-name lookup as the markers. Only onlineId
                // is nullable here.
                val __sql5 = "SELECT *\n                FROM entrances"
                val _stmt5 = connection5.prepare(__sql5)
                return try {
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt5, "id")
                    val _columnIndexOfOnlineId = getColumnIndexOrThrow(_stmt5, "onlineId")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt5, "name")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt5, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt5, "longitude")
                    val _columnIndexOfMarkerId = getColumnIndexOrThrow(_stmt5, "markerId")
                    val _result = ArrayList<DatabaseEntrance>()
                    while (_stmt5.step()) {
                        val _item: DatabaseEntrance
                        val _tmpId: Long = _stmt5.getLong(_columnIndexOfId)
                        val _tmpOnlineId: Int?
                        _tmpOnlineId = if (_stmt5.isNull(_columnIndexOfOnlineId)) {
                            null
                        } else {
                            _stmt5.getLong(_columnIndexOfOnlineId).toInt()
                        }
                        val _tmpName: String
                        _tmpName = _stmt5.getText(_columnIndexOfName)
                        val _tmpLatitude: Double
                        _tmpLatitude = _stmt5.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = _stmt5.getDouble(_columnIndexOfLongitude)
                        val _tmpMarkerId: Int
                        // markerId is not checked for NULL, unlike onlineId, and is narrowed to
                        // Int the same way, so this field cannot carry a missing value.
                        _tmpMarkerId = _stmt5.getLong(_columnIndexOfMarkerId).toInt()
                        _item = DatabaseEntrance(_tmpId,_tmpOnlineId,_tmpName,_tmpLatitude,_tmpLongitude,_tmpMarkerId)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt5.close()
                }
            }

            24 -> {
                val connection6 = p as SqliteConnection
                // Clears entrances entirely with a single step.
                val __sql6 = "DELETE FROM entrances"
                val _stmt6 = connection6.prepare(__sql6)
                try {
                    _stmt6.step()
                } finally {
                    _stmt6.close()
                }
                return Unit
            }

            25 -> {
                val connection7 = p as SqliteConnection
                // Kind 25 and kind 27 run the same query apart from a trailing space, so both
                // return every favorite in the same shape.
                val __sql7 = "SELECT *\n                FROM favorites"
                val _stmt7 = connection7.prepare(__sql7)
                return try {
                    // favorites are read without an id column; markerId is the first field read
                    // and the first constructor argument.
                    val _columnIndexOfMarkerId = getColumnIndexOrThrow(_stmt7, "markerId")
                    val _columnIndexOfNickname = getColumnIndexOrThrow(_stmt7, "nickname")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt7, "status")
                    val _columnIndexOfMainFolder = getColumnIndexOrThrow(_stmt7, "mainFolder")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt7, "color")
                    val _result = ArrayList<DatabaseFavorite>()
                    while (_stmt7.step()) {
                        val _item: DatabaseFavorite
                        val _tmpMarkerId: Int
                        _tmpMarkerId = _stmt7.getLong(_columnIndexOfMarkerId).toInt()
                        // nickname is the only nullable text field in these mappings; a NULL stays
                        // null rather than being read as text.
                        val _tmpNickname: String?
                        _tmpNickname = if (_stmt7.isNull(_columnIndexOfNickname)) {
                            null
                        } else {
                            _stmt7.getText(_columnIndexOfNickname)
                        }
                        val _tmpStatus: Int
                        // Narrowed to Int like the other integer fields, keeping only the low 32
                        // bits.
                        _tmpStatus = _stmt7.getLong(_columnIndexOfStatus).toInt()
                        val _tmpMainFolder: Boolean
                        val _tmp__10: Int
                        _tmp__10 = _stmt7.getLong(_columnIndexOfMainFolder).toInt()
                        // Same nonzero rule as the markers: a stored 0 gives false, anything else
                        // gives true.
                        _tmpMainFolder = _tmp__10 != 0
                        val _tmpColor: String
                        _tmpColor = _stmt7.getText(_columnIndexOfColor)
                        // The constructor order is markerId, nickname, status, mainFolder, color.
                        // This differs from the order in which the columns are read, so changes
                        // must follow the constructor, not the lookups.
                        _item = DatabaseFavorite(_tmpMarkerId,_tmpNickname,_tmpStatus,_tmpMainFolder,_tmpColor)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt7.close()
                }
            }

            26 -> {
                val connection8 = p as SqliteConnection
                // Empties favorites with a single step and returns Unit.
                val __sql8 = "DELETE FROM favorites"
                val _stmt8 = connection8.prepare(__sql8)
                try {
                    _stmt8.step()
                } finally {
                    _stmt8.close()
                }
                return Unit
            }

            27 -> {
                val connection9 = p as SqliteConnection
                // Apart from the trailing space this string equals kind 25's, so the two kinds
                // return the same rows.
                val __sql9 = "SELECT *\n                FROM favorites "
                val _stmt9 = connection9.prepare(__sql9)
                return try {
                    val _columnIndexOfMarkerId = getColumnIndexOrThrow(_stmt9, "markerId")
                    val _columnIndexOfNickname = getColumnIndexOrThrow(_stmt9, "nickname")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt9, "status")
                    val _columnIndexOfMainFolder = getColumnIndexOrThrow(_stmt9, "mainFolder")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt9, "color")
                    val _result = ArrayList<DatabaseFavorite>()
                    while (_stmt9.step()) {
                        val _item: DatabaseFavorite
                        val _tmpMarkerId: Int
                        _tmpMarkerId = _stmt9.getLong(_columnIndexOfMarkerId).toInt()
                        val _tmpNickname: String?
                        _tmpNickname = if (_stmt9.isNull(_columnIndexOfNickname)) {
                            null
                        } else {
                            _stmt9.getText(_columnIndexOfNickname)
                        }
                        val _tmpStatus: Int
                        _tmpStatus = _stmt9.getLong(_columnIndexOfStatus).toInt()
                        val _tmpMainFolder: Boolean
                        val _tmp__11: Int
                        _tmp__11 = _stmt9.getLong(_columnIndexOfMainFolder).toInt()
                        _tmpMainFolder = _tmp__11 != 0
                        val _tmpColor: String
                        _tmpColor = _stmt9.getText(_columnIndexOfColor)
                        _item = DatabaseFavorite(_tmpMarkerId,_tmpNickname,_tmpStatus,_tmpMainFolder,_tmpColor)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt9.close()
                }
            }

            28 -> {
                val connection10 = p as SqliteConnection
                // Like kind 22, only an exact stored 1 passes this filter, while the mapping below
                // treats any nonzero value as true.
                val __sql10 = "SELECT *\n                FROM favorites\n                WHERE mainFolder = 1"
                val _stmt10 = connection10.prepare(__sql10)
                return try {
                    val _columnIndexOfMarkerId = getColumnIndexOrThrow(_stmt10, "markerId")
                    val _columnIndexOfNickname = getColumnIndexOrThrow(_stmt10, "nickname")
                    val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt10, "status")
                    val _columnIndexOfMainFolder = getColumnIndexOrThrow(_stmt10, "mainFolder")
                    val _columnIndexOfColor = getColumnIndexOrThrow(_stmt10, "color")
                    val _result = ArrayList<DatabaseFavorite>()
                    while (_stmt10.step()) {
                        val _item: DatabaseFavorite
                        val _tmpMarkerId: Int
                        _tmpMarkerId = _stmt10.getLong(_columnIndexOfMarkerId).toInt()
                        val _tmpNickname: String?
                        _tmpNickname = if (_stmt10.isNull(_columnIndexOfNickname)) {null} else {_stmt10.getText(_columnIndexOfNickname)}
                        val _tmpStatus: Int
                        _tmpStatus = (_stmt10.getLong(_columnIndexOfStatus)).toInt()
                        val _tmpMainFolder: Boolean
                        val _tmp__12: Int
                        _tmp__12 = (_stmt10.getLong(_columnIndexOfMainFolder)).toInt()
                        _tmpMainFolder = _tmp__12 != 0
                        val _tmpColor: String
                        _tmpColor = _stmt10.getText(_columnIndexOfColor)
                        _item = DatabaseFavorite(_tmpMarkerId,_tmpNickname,_tmpStatus,_tmpMainFolder,_tmpColor)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt10.close()
                }
            }

            else -> {
                val connection11 = p as SqliteConnection
                // Reached for every kind without its own branch. The trailing newline and spaces
                // in the SQL string do not change the rows returned.
                val __sql11 = "SELECT *\n                FROM folders\n               "
                val _stmt11 = connection11.prepare(__sql11)
                return try {
                    // Folders use folderId as their key instead of id. Their onlineId is the third
                    // constructor argument, while markers and entrances pass it second.
                    val _columnIndexOfFolderId = getColumnIndexOrThrow(_stmt11, "folderId")
                    val _columnIndexOfName = getColumnIndexOrThrow(_stmt11, "name")
                    val _columnIndexOfOnlineId = getColumnIndexOrThrow(_stmt11, "onlineId")
                    val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt11, "userId")
                    val _columnIndexOfLayerId = getColumnIndexOrThrow(_stmt11, "layerId")
                    val _result = ArrayList<DatabaseFolder>()
                    while (_stmt11.step()) {
                        val _item: DatabaseFolder
                        // folderId stays a Long, while userId below is narrowed to Int.
                        val _tmpFolderId: Long = _stmt11.getLong(_columnIndexOfFolderId)
                        val _tmpName: String
                        _tmpName = _stmt11.getText(_columnIndexOfName)
                        val _tmpOnlineId: Int?
                        _tmpOnlineId = if (_stmt11.isNull(_columnIndexOfOnlineId)) {
                            null
                        } else {
                            _stmt11.getLong(_columnIndexOfOnlineId).toInt()
                        }
                        val _tmpUserId: Int
                        // Narrowed like the other Int fields; userId has no null check, so it
                        // cannot carry a missing value.
                        _tmpUserId = (_stmt11.getLong(_columnIndexOfUserId)).toInt()
                        val _tmpLayerId: String
                        _tmpLayerId = _stmt11.getText(_columnIndexOfLayerId)
                        // The argument order folderId, name, onlineId, userId, layerId must match
                        // DatabaseFolder's constructor. name and layerId are both String, so
                        // swapping them would still compile.
                        _item = DatabaseFolder(_tmpFolderId,_tmpName,_tmpOnlineId,_tmpUserId,_tmpLayerId)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // Runs whether the loop finishes or throws, so the statement is closed before
                    // this call returns.
                    _stmt11.close()
                }
            }
        }
    }
}
