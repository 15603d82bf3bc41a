/*
 * Runs one of five two-parameter statements on a connection passed as Any?, chosen by kind, and
 * always binds status first and id second. Kinds 0 to 3 each update a single column in
 * custom_markers, favorites or hazmat, and any other kind deletes from markers_recents. The same
 * two fields change meaning per branch, so the caller must pass values that fit the chosen
 * statement. Each statement is closed in finally, and the call always returns Unit.
 */
package app.database.queries

// Runs one of several two-argument update/delete statements, chosen by kind.
public class MarkerStatusUpdate(
    public val status: Int,
    public val id: Int,
    public val kind: Int,
) : Function1<Any?, Any?> {
    public override operator fun invoke(connection: Any?): Any? {
        // No branch reports how many rows changed; an id that matches no row is silently a no-op.
        when (kind) {
            0 -> {
                val _sql: String = "UPDATE custom_markers\n                SET status = ?\n                WHERE id = ?\n        "
                val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, status.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, id.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // Here id is matched against favorites.markerId, so every favorite row for that marker
            // gets the new status.
            1 -> {
                val _sql: String = "UPDATE favorites\n                SET status = ?\n                WHERE markerId = ?\n        "
                val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, status.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, id.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            // In this branch and the next, status supplies the new isDefault or onlineId value for
            // the hazmat row with that id.
            2 -> {
                val _sql: String = "UPDATE hazmat\n                SET isDefault = ?\n                WHERE id = ?\n        "
                val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, status.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, id.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val _sql: String = "UPDATE hazmat\n                SET onlineId = ?\n                WHERE id = ?\n        "
                val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, status.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, id.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Any kind outside 0 to 3, including negatives, lands here. status is bound as
                // locationId and id as userId, so kind 4 with (7, 3) deletes the recent for
                // location 7 of user 3.
                val _sql: String = "DELETE FROM markers_recents\n                WHERE locationId = ?\n                AND userId = ?"
                val _stmt: androidx.sqlite.SQLiteStatement = (connection as androidx.sqlite.SQLiteConnection).prepare(_sql)
                try {
                    var _argIndex: Int = 1
                    _stmt.bindLong(_argIndex, status.toLong())
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, id.toLong())
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        }
        return Unit
    }
}
