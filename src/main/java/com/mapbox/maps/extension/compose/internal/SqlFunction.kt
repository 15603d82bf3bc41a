/*
 * Packs one of several single-row actions into a Function1: the operation code picks the action,
 * and the two stored numbers are bound as its parameters. Code 0 passes them to
 * drawMapPreviewPlaceholder with an e_2 argument; every other code expects a SQLiteConnection,
 * prepares a fixed statement, binds the numbers, steps it once and closes it through use. Writes
 * return Unit, code 4 returns an Int and code 10 a Boolean.
 */
package com.mapbox.maps.extension.compose.internal

import androidx.compose.ui.graphics.drawscope.e_2
import androidx.sqlite.SQLiteConnection

internal class SqlFunction(
    private val intValue: Int,
    private val longValue: Long,
    // Selects which action invoke performs
    private val operation: Int
) : Function1<Any?, Any?> {
    /**
     * Takes the same fields with the long first; overload resolution picks by argument types, so
     * SqlFunction(7L, 3, 1) and SqlFunction(3, 7L, 1) store the same values.
     */
    constructor(longValue: Long, intValue: Int, operation: Int) : this(intValue, longValue, operation)

    /**
     * The cast on arg throws ClassCastException if its type does not match the chosen code.
     */
    override fun invoke(arg: Any?): Any? = when (operation) {
        0 -> drawMapPreviewPlaceholder(longValue, intValue, arg as e_2)

        // For codes 1 and 2, longValue is the new lastUsedAt and intValue is the row id.
        1 -> {
            (arg as SQLiteConnection).prepare("UPDATE LocalRoutesCache SET lastUsedAt = ? WHERE id = ?").use { stmt ->
                stmt.bindLong(1, longValue)
                stmt.bindLong(2, intValue.toLong())
                stmt.step()
            }
            Unit
        }

        2 -> {
            (arg as SQLiteConnection).prepare("UPDATE LocalUserLocationLegRoutesCache SET lastUsedAt = ? WHERE id = ?").use { stmt ->
                stmt.bindLong(1, longValue)
                stmt.bindLong(2, intValue.toLong())
                stmt.step()
            }
            Unit
        }

        // In codes 3, 5, 6, 7 and 9 the roles reverse: intValue is the value written and longValue
        // is the row key. For example, SqlFunction(42, 1700L, 6) sets `order` to 42 on
        // custom_markers row 1700.
        3 -> {
            (arg as SQLiteConnection).prepare("""UPDATE custom_folders
                SET onlineId = ?
                WHERE folderId = ?
        """).use { stmt ->
                stmt.bindLong(1, intValue.toLong())
                stmt.bindLong(2, longValue)
                stmt.step()
            }
            Unit
        }

        4 -> (arg as SQLiteConnection).prepare("""SELECT *
                FROM custom_marker_folder
                WHERE folderId = ?
                AND markerId = ?""").use { stmt ->
            stmt.bindLong(1, longValue)
            stmt.bindLong(2, intValue.toLong())
            // Returns the first column of the first matching row, cut to Int, or 0 when no row
            // matches.
            if (stmt.step()) stmt.getLong(0).toInt() else 0
        }

        5 -> {
            (arg as SQLiteConnection).prepare("""UPDATE custom_markers
                SET onlineId = ?
                WHERE id = ?
        """).use { stmt ->
                stmt.bindLong(1, intValue.toLong())
                stmt.bindLong(2, longValue)
                stmt.step()
            }
            Unit
        }

        6 -> {
            (arg as SQLiteConnection).prepare("""UPDATE custom_markers
                SET `order` = ?
                WHERE id = ?
        """).use { stmt ->
                stmt.bindLong(1, intValue.toLong())
                stmt.bindLong(2, longValue)
                stmt.step()
            }
            Unit
        }

        7 -> {
            (arg as SQLiteConnection).prepare("""UPDATE entrances
                SET onlineId = ?
                WHERE id = ?
        """).use { stmt ->
                stmt.bindLong(1, intValue.toLong())
                stmt.bindLong(2, longValue)
                stmt.step()
            }
            Unit
        }

        // Here intValue is matched against markerId and longValue against folderId.
        8 -> {
            (arg as SQLiteConnection).prepare("""DELETE FROM favorite_folder
                WHERE markerId = ?
                AND folderId = ?""").use { stmt ->
                stmt.bindLong(1, intValue.toLong())
                stmt.bindLong(2, longValue)
                stmt.step()
            }
            Unit
        }

        9 -> {
            (arg as SQLiteConnection).prepare("""UPDATE folders
                SET onlineId = ?
                WHERE folderId = ?
        """).use { stmt ->
                stmt.bindLong(1, intValue.toLong())
                stmt.bindLong(2, longValue)
                stmt.step()
            }
            Unit
        }

        10 -> (arg as SQLiteConnection).prepare("""SELECT EXISTS (
                SELECT 1 FROM unpinned_custom_markers
                WHERE customMarkerId = ?
                AND userId = ?
                )""").use { stmt ->
            stmt.bindLong(1, longValue)
            stmt.bindLong(2, intValue.toLong())
            // EXISTS always yields one row holding 0 or 1, so the result is true exactly when a
            // matching row exists.
            if (stmt.step()) {
                stmt.getLong(0).toInt() != 0
            } else false
        }

        else -> {
            (arg as SQLiteConnection).prepare(
                """DELETE FROM unpinned_custom_markers
                WHERE customMarkerId = ?
                AND userId = ?"""
            ).use { stmt ->
                stmt.bindLong(1, longValue)
                stmt.bindLong(2, intValue.toLong())
                // Any code outside 0 to 10, including negatives, falls through to this delete; as
                // in the other writes, the result of step is ignored.
                stmt.step()
            }
            Unit
        }
    }
}
