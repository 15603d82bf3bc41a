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
    /**
     * Always returns Unit; the number of rows changed is not reported.
     */
    public override operator fun invoke(connection: Any?): Any? {
        val _sql: String = "UPDATE custom_markers\n                SET name = ?,\n                mainFolder = ?,\n                color = ?,\n                latitude = ?,\n                longitude = ?,\n                status = ?\n                WHERE id = ?\n        "
        val _stmt: x1.c_2 = (connection as x1.a_2).d1(_sql)
        try {
            // Placeholders are 1-based and must follow the SET order, with id bound last at 7.
            var _argIndex: Int = 1
            val _tmpName: String? = name
            // A null name binds SQL NULL rather than the text "null".
            if (_tmpName == null) {
                _stmt.s(_argIndex)
            } else {
                _stmt.I(_argIndex, _tmpName)
            }

            _argIndex = 2
            // The boolean is stored as an integer, 1 for true and 0 for false.
            _stmt.m(_argIndex, (if (mainFolder) 1 else 0).toLong())
            _argIndex = 3
            _stmt.I(_argIndex, color)
            _argIndex = 4
            _stmt.r(latitude, _argIndex)
            _argIndex = 5
            _stmt.r(longitude, _argIndex)
            _argIndex = 6
            _stmt.m(_argIndex, status.toLong())
            _argIndex = 7
            _stmt.m(_argIndex, id.toLong())
            _stmt.b1()
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            _stmt.close()
        }
        return Unit
    }
}
