package app.database.queries

import android.graphics.Path
import androidx.compose.ui.graphics.i_2
import androidx.sqlite.SQLiteConnection as a_2

/**
 * Callable handling one pinned-marker operation chosen by queryKind: 0 deletes, 1 tests existence,
 * anything else appends a text selection path.
 */
class PinnedMarkerOperation private constructor(
    val payload: Any,
    val markerId: Int,
    val userId: Int,
    val queryKind: Int,
) : (Any?) -> Any? {

    /**
     * This form always uses kind 2, where markerId and userId act as text offsets rather than ids.
     */
    constructor(payload: i_2, markerId: Int, userId: Int) : this(payload, markerId, userId, 2)

    constructor(payload: String, markerId: Int, userId: Int, queryKind: Int) : this(payload as Any, markerId, userId, queryKind)

    override fun invoke(p1: Any?): Any? {
        return when (queryKind) {
            // Deletes at most the rows matching all three keys; the table name is spelled as the
            // schema has it.
            0 -> (p1 as a_2).prepare(
                "DELETE FROM pinnned_custom_markers\n                WHERE markerId = ?\n                AND layerId = ?\n                AND userId = ?"
            ).use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.bindText(2, payload as String)
                statement.bindLong(3, userId.toLong())
                statement.step()
                Unit
            }
            1 -> (p1 as a_2).prepare(
                "SELECT EXISTS (\n                SELECT 1 FROM pinnned_custom_markers\n                WHERE markerId = ?\n                AND layerId = ?\n                AND userId = ?\n                )"
            ).use { statement ->
                statement.bindLong(1, markerId.toLong())
                statement.bindText(2, payload as String)
                statement.bindLong(3, userId.toLong())
                // EXISTS yields a single row holding 0 or 1; a missing row is treated as false.
                if (statement.step()) statement.getLong(0).toInt() != 0 else false
            }
            else -> {
                // Adds the selection path between the two offsets to the target path
                val layout = p1 as androidx.compose.ui.text.q_2
                val text = layout.a
                val start = layout.d(markerId)
                val end = layout.d(userId)
                val chars = text.e
                // Requires 0 <= start <= end <= text length; otherwise it reports the range.
                if (start !in 0..end || end > chars.length) {
                    h0.a_2.a("start($start) or end($end) is out of range [0..${chars.length}], or start > end!")
                }
                val pathNative = Path()
                val paint = text.d
                paint.f.getSelectionPath(start, end, pathNative)
                val topOffset = paint.h
                // Shifting is skipped for a zero offset or an empty path, where it would change
                // nothing.
                if (topOffset != 0 && !pathNative.isEmpty) {
                    pathNative.offset(0.0f, topOffset.toFloat())
                }
                val inner = i_2(pathNative)
                // Packs x = 0 in the high 32 bits and the float's raw bits in the low 32 bits into
                // one long offset.
                inner.g((0.0f.toRawBits().toLong() shl 32) or (layout.f.toRawBits().toLong() and 0xffffffffL))
                i_2.a(payload as i_2, inner)
                Unit
            }
        }
    }
}
