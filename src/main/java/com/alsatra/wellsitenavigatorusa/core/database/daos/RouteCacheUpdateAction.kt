/*
 * Applies one long and one string, both fixed at construction, to whatever object the call
 * receives. Kind decides how that object is cast and where the two values go. An argument of the
 * wrong type for the kind fails with ClassCastException at the cast. Each connection branch
 * prepares, binds, steps once and closes its own statement, so one call runs one UPDATE.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.firebase.analytics.ParametersBuilder

// Shared body for statement binders, update queries and analytics parameters, selected by kind
class RouteCacheUpdateAction(
    private val number: Long,
    private val text: String,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The swapped parameter order lets callers pass the string first, and both constructors store
     * the same three fields.
     */
    constructor(text: String, number: Long, kind: Int) : this(number, text, kind)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val _stmt = p1 as SQLiteStatement
                // Kind 0 only binds values: placeholder 1 gets the long and placeholder 2 gets the
                // string. Stepping and closing the statement are left to whoever owns it.
                _stmt.bindLong(1, number)
                _stmt.bindText(2, text)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare("UPDATE LocalSingleStopRoutesCache SET lastUsedAt = ? WHERE id = ?")
                try {
                    _stmt.bindLong(1, number)
                    _stmt.bindText(2, text)
                    // A single step runs the UPDATE. When no row matches the given id, nothing
                    // changes and no error is raised.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare("\n        UPDATE LocalTile\n        SET lastAccessedAt = ?\n        WHERE tileId IN (\n            SELECT tileId FROM LocalRouteToTileMapping\n            WHERE routeId = ?\n        )\n    ")
                try {
                    _stmt.bindLong(1, number)
                    _stmt.bindText(2, text)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val b = p1 as ParametersBuilder
                // Kinds 3 and 4 add identical folderId and layerId parameters.
                b.param("folderId", number)
                b.param("layerId", text)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val b = p1 as ParametersBuilder
                b.param("folderId", number)
                b.param("layerId", text)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare("UPDATE custom_folders\n                SET name = ?\n                WHERE folderId = ?\n        ")
                try {
                    // Here the string fills the first placeholder and the long fills the second,
                    // the reverse of kinds 0 to 2, to match SET name coming before WHERE folderId.
                    _stmt.bindText(1, text)
                    _stmt.bindLong(2, number)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val _connection = p1 as SQLiteConnection
                val _stmt = _connection.prepare("UPDATE folders\n                SET name = ?\n                WHERE folderId = ?\n        ")
                try {
                    _stmt.bindText(1, text)
                    _stmt.bindLong(2, number)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
