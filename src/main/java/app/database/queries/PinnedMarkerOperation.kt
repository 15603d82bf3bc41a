/*
 * Performs either the delete or the existence test of one pin, matching marker, layer and user, on
 * the connection it is invoked with. The payload carries the layer id.
 */
package app.database.queries

import androidx.sqlite.SQLiteConnection

/**
 * Callable handling one pinned-marker operation chosen by queryKind: 0 deletes, any other kind
 * tests existence.
 */
class PinnedMarkerOperation private constructor(
    val payload: Any,
    val markerId: Int,
    val userId: Int,
    val queryKind: Int,
) : (Any?) -> Any? {

    /**
     * Only this String constructor is public, so the payload casts in invoke cannot fail for
     * instances built outside the class.
     */
    constructor(payload: String, markerId: Int, userId: Int, queryKind: Int) : this(payload as Any, markerId, userId, queryKind)

    override fun invoke(p1: Any?): Any? {
        return when (queryKind) {
            0 -> (p1 as SQLiteConnection).prepare(
                "DELETE FROM pinnned_custom_markers\n                WHERE markerId = ?\n                AND layerId = ?\n                AND userId = ?"
            ).use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.bindText(2, payload as String)
                statement.bindLong(3, userId.toLong())
                statement.step()
                Unit
            }
            else -> (p1 as SQLiteConnection).prepare(
                "SELECT EXISTS (\n                SELECT 1 FROM pinnned_custom_markers\n                WHERE markerId = ?\n                AND layerId = ?\n                AND userId = ?\n                )"
            ).use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.bindText(2, payload as String)
                statement.bindLong(3, userId.toLong())
                // EXISTS always yields one row holding 1 or 0, so any nonzero value means the pin
                // is stored.
                if (statement.step()) statement.getLong(0).toInt() != 0 else false
            }
        }
    }
}
