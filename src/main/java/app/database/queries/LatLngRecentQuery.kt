/*
 * Runs one of two statements on a connection passed in as Any?, both keyed on an exact latitude
 * and longitude pair. Kind 0 reads the first custom_markers row at that point and maps it into a
 * CustomMarker2. Every other kind deletes all lat_lng_recents rows at that point.
 * LatLngRecentStore.getCustomMarkerByLatLng builds it with kind 0 and casts the result back. Each
 * branch closes its statement in finally, so the statement is released even when a read or cast
 * throws.
 */
package app.database.queries

import androidx.room.util.getColumnIndexOrThrow


// Kind 0 looks up the custom marker at the given position; any other kind
// deletes the recent entries at that position.
public class LatLngRecentQuery(
    public val latitude: Double,
    public val longitude: Double,
    public val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kind 0 returns a CustomMarker2 or null; any other kind deletes and returns Unit.
     */
    public override operator fun invoke(connection: Any?): Any? = when (kind) {
        0 -> {
            // Doubles are compared with =, so only a stored value identical to the bound one
            // matches; 32.5000001 does not match 32.5.
            val _sql: String = "SELECT *\n        FROM custom_markers\n        WHERE latitude = ? AND longitude = ?"
            val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindDouble(_argIndex, latitude)
                _argIndex = 2
                _stmt.bindDouble(_argIndex, longitude)
                // Columns are resolved by name because SELECT * gives no fixed order; a missing
                // column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOnlineId: Int = getColumnIndexOrThrow(_stmt, "onlineId")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
                val _columnIndexOfMainFolder: Int = getColumnIndexOrThrow(_stmt, "mainFolder")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _result: CustomMarker2?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpOnlineId: Int?
                    if (_stmt.isNull(_columnIndexOfOnlineId)) {
                        _tmpOnlineId = null
                    } else {
                        _tmpOnlineId = _stmt.getLong(_columnIndexOfOnlineId).toInt()
                    }
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpLatitude: Double
                    _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val _tmpLongitude: Double
                    _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpColor: String
                    _tmpColor = _stmt.getText(_columnIndexOfColor)
                    val _tmpMainFolder: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfMainFolder).toInt()
                    // mainFolder is stored as an integer, and any nonzero value, such as 1, maps
                    // to true.
                    _tmpMainFolder = _tmp != 0
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    _result = CustomMarker2(_tmpId, _tmpOnlineId, _tmpName, _tmpLatitude, _tmpLongitude,
                        _tmpOrder, _tmpColor, _tmpMainFolder, _tmpStatus)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Deletes every recent at the point; zero matching rows still succeeds.
            val _sql: String = "DELETE FROM lat_lng_recents\n                WHERE latitude = ?\n                AND longitude = ?"
            val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindDouble(_argIndex, latitude)
                _argIndex = 2
                _stmt.bindDouble(_argIndex, longitude)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // The delete branch yields Unit so that both branches fit the Any? result.
            Unit
        }
    }
}
