/*
 * Writes the seven constructor values into one custom_markers row as a parameterized UPDATE, run
 * when the object is invoked with a connection. The Any? argument is cast to SQLiteConnection, so
 * anything else throws ClassCastException. Values are bound by 1-based position in the order of
 * the SET list, with id last for the WHERE clause. The statement is closed in finally even if a
 * bind or step fails, and the result is always Unit.
 */
package app.database.queries

// Updates the editable fields of the custom marker with the given id.
public class CustomMarkerUpdate(
    public val name: String?,
    public val mainFolder: Boolean,
    public val color: String,
    public val latitude: Double,
    public val longitude: Double,
    public val status: Int,
    public val id: Int,
) : Function1<Any?, Any?> {
    public override operator fun invoke(connection: Any?): Any? {
        val _sql: String = "UPDATE custom_markers\n                SET name = ?,\n                mainFolder = ?,\n                color = ?,\n                latitude = ?,\n                longitude = ?,\n                status = ?\n                WHERE id = ?\n        "
        val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmpName: String? = name
            // A null name is bound as SQL NULL instead of as text.
            if (_tmpName == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _tmpName)
            }

            _argIndex = 2
            _stmt.bindLong(_argIndex, (if (mainFolder) 1 else 0).toLong())
            _argIndex = 3
            _stmt.bindText(_argIndex, color)
            _argIndex = 4
            _stmt.bindDouble(_argIndex, latitude)
            _argIndex = 5
            _stmt.bindDouble(_argIndex, longitude)
            _argIndex = 6
            _stmt.bindLong(_argIndex, status.toLong())
            _argIndex = 7
            _stmt.bindLong(_argIndex, id.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
