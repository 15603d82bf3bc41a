/*
 * Runs one operation picked by an integer opcode on a single receiver, with every operation using
 * the same long value captured at construction. Callers build an instance from the long and the
 * opcode, then invoke it with a receiver whose type depends on the opcode: a
 * SemanticsConfiguration for opcode 1, a SqliteStatement for 2, an AudioRecorderState for 9,
 * anything for 10, a SqliteConnection for 3 to 8 and for 11 and above, and the e_2 receiver for 0.
 * A receiver of the wrong type makes the cast at the top of its branch throw ClassCastException.
 * Each database branch prepares one statement, binds the long as its only parameter, steps it and
 * closes it in a finally block. The result is Unit, a list, one mapped row, null or the long
 * itself, depending on the opcode.
 */
package androidx.compose.foundation.text

// Runs one of several single-argument operations, chosen by [opcode], that all take the long [argument].
class c_2(val argument: Long, val opcode: Int) : (Any?) -> Any? {
    /**
     * The declared result is Any?, so each caller must cast it to the type that its opcode
     * produces: for example List<Int> for opcode 4 and List<String> for opcode 6.
     */
    override fun invoke(p1: Any?): Any? {
        // The opcode is never range-checked, so any value that is not listed, including a negative
        // one, falls through to the else branch.
        when (opcode) {
            0 -> {
                // Opcode 0 takes the width from the high 32 bits of the packed long that a.c()
                // returns and reinterprets those bits as a Float. For example, bits that encode a
                // width of 48f give a radius of 24f.
                val receiver = p1 as androidx.compose.ui.draw.e_2
                // Half the width unpacked from the packed size.
                val radius = Float.fromBits((receiver.a.c() shr 32).toInt()) / 2f
                // The same radius is passed to both the handle image and the W0_2 value below, so
                // both get the same size.
                val handleImage = drawing.HandleImages.createHandleImage(receiver, radius)
                val colorFilter = androidx.compose.ui.graphics.o_2(argument, 5)
                return receiver.b(androidx.compose.foundation.gestures.W0_2(radius, handleImage, colorFilter, 2))
            }
            1 -> {
                val receiver = p1 as androidx.compose.ui.semantics.SemanticsConfiguration
                val key = androidx.compose.foundation.text.selection.H_2.c
                val handle = Handle.Cursor
                val anchor = androidx.compose.foundation.text.selection.SelectionHandleAnchor.Middle
                val value = androidx.compose.foundation.text.selection.G(handle, argument, anchor, true)
                receiver.d(key, value)
                return Unit
            }
            2 -> {
                val statement = p1 as sqlite.SqliteStatement
                // SQLite parameter indices start at 1, so this binds the first ?. The caller keeps
                // the statement: it is neither stepped nor closed here.
                statement.bindLong(1, argument)
                return Unit
            }
            3 -> {
                val db = p1 as sqlite.SqliteConnection
                // Removes only rows whose lastUsedAt is strictly below the argument. With an
                // argument of 1000, a row at 999 is deleted and a row at 1000 is kept.
                val statement = db.prepare("DELETE FROM LocalRoutesCache WHERE lastUsedAt < ?")
                try {
                    statement.bindLong(1, argument)
                    // A DELETE produces no rows, so one step runs it and its return value is not
                    // read.
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when bindLong or step throws.
                    statement.close()
                }
                return Unit
            }
            4 -> {
                val db = p1 as sqlite.SqliteConnection
                // For the same argument, this selects the ids of exactly the rows that opcode 3
                // deletes.
                val statement = db.prepare("SELECT id FROM LocalRoutesCache WHERE lastUsedAt < ?")
                try {
                    statement.bindLong(1, argument)
                    val results = ArrayList<Int>()
                    while (statement.step()) {
                        val tmp0 = statement.getLong(0)
                        // toInt keeps only the low 32 bits of the id, so an id of 2147483648 would
                        // be returned as -2147483648.
                        results.add(tmp0.toInt())
                    }
                    // The return is inside the try block, so finally still closes the statement
                    // before the list reaches the caller. When no row matches, the result is an
                    // empty list, not null.
                    return results
                } finally {
                    statement.close()
                }
            }
            5 -> {
                val db = p1 as sqlite.SqliteConnection
                // Uses the same strict lastUsedAt threshold as opcode 3, applied to the
                // single-stop cache table.
                val statement = db.prepare("DELETE FROM LocalSingleStopRoutesCache WHERE lastUsedAt < ?")
                try {
                    statement.bindLong(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            6 -> {
                val db = p1 as sqlite.SqliteConnection
                // The ids in this table are read with getText, so this opcode returns List<String>
                // where opcodes 4 and 7 return List<Int>.
                val statement = db.prepare("SELECT id FROM LocalSingleStopRoutesCache WHERE lastUsedAt < ?")
                try {
                    statement.bindLong(1, argument)
                    val results = ArrayList<String>()
                    while (statement.step()) {
                        val tmp0 = statement.getText(0)
                        results.add(tmp0)
                    }
                    return results
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val db = p1 as sqlite.SqliteConnection
                // Matches the rows that opcode 8 deletes, and narrows each id to Int in the same
                // way as opcode 4.
                val statement = db.prepare("SELECT id FROM LocalUserLocationLegRoutesCache WHERE lastUsedAt < ?")
                try {
                    statement.bindLong(1, argument)
                    val results = ArrayList<Int>()
                    while (statement.step()) {
                        val tmp0 = statement.getLong(0)
                        results.add(tmp0.toInt())
                    }
                    return results
                } finally {
                    statement.close()
                }
            }
            8 -> {
                val db = p1 as sqlite.SqliteConnection
                // Uses the same strict lastUsedAt threshold as opcode 3, applied to the
                // user-location leg cache table.
                val statement = db.prepare("DELETE FROM LocalUserLocationLegRoutesCache WHERE lastUsedAt < ?")
                try {
                    statement.bindLong(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            9 -> {
                val state = p1 as com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderState
                // copy returns a new state with only elapsedMillis replaced; the receiver passed
                // in is left unchanged.
                return state.copy(elapsedMillis = argument)
            }
            10 -> {
                // Ignores the receiver and returns the captured long, boxed as Long.
                return argument
            }
            11 -> {
                val db = p1 as sqlite.SqliteConnection
                // Only the first matching row is read, even when several folders share the same
                // folderId.
                val statement = db.prepare("SELECT onlineId\n                FROM custom_folders\n                WHERE folderId = ?")
                try {
                    statement.bindLong(1, argument)
                    // The && short-circuits, so isNull is checked only when a row exists. A
                    // missing row and a NULL onlineId both give null, and the caller cannot tell
                    // the two apart.
                    if (statement.step() && !statement.isNull(0)) {
                        val tmp0 = statement.getLong(0)
                        return tmp0.toInt()
                    } else {
                        return null
                    }
                } finally {
                    statement.close()
                }
            }
            12 -> {
                val db = p1 as sqlite.SqliteConnection
                // Deletes by folderId only; rows in other tables that refer to this folder are not
                // touched here.
                val statement = db.prepare("DELETE FROM custom_folders\n                WHERE folderId = ?")
                try {
                    statement.bindLong(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            13 -> {
                val db = p1 as sqlite.SqliteConnection
                val statement = db.prepare("SELECT *\n                FROM custom_marker_folder\n                WHERE folderId = ?")
                try {
                    statement.bindLong(1, argument)
                    // Column positions are looked up by name once, before the loop. The lookup
                    // throws if the result has no column with that name.
                    val columnIndexOrThrow = androidx.room.util.getColumnIndexOrThrow(statement, "markerId")
                    val columnIndexOrThrow2 = androidx.room.util.getColumnIndexOrThrow(statement, "folderId")
                    val columnIndexOrThrow3 = androidx.room.util.getColumnIndexOrThrow(statement, "order")
                    val results = ArrayList<app.database.queries.CustomMarkerFolder>()
                    while (statement.step()) {
                        // markerId and order are narrowed to Int, while folderId is kept as a
                        // Long.
                        val tmp0_markerId = statement.getLong(columnIndexOrThrow).toInt()
                        val tmp1_folderId = statement.getLong(columnIndexOrThrow2)
                        val tmp2_order = statement.getLong(columnIndexOrThrow3).toInt()
                        results.add(app.database.queries.CustomMarkerFolder(tmp0_markerId, tmp1_folderId, tmp2_order))
                    }
                    return results
                } finally {
                    statement.close()
                }
            }
            14 -> {
                val db = p1 as sqlite.SqliteConnection
                // This is an inner join, so a link row with no matching marker is dropped, and a
                // marker linked twice to the folder appears twice. Because of custom_markers.*,
                // every mapped column comes from custom_markers.
                val statement = db.prepare("SELECT custom_markers.*\n                FROM custom_marker_folder, custom_markers\n                WHERE custom_marker_folder.folderId = ?\n                AND custom_marker_folder.markerId = custom_markers.id")
                try {
                    statement.bindLong(1, argument)
                    val columnIndexOrThrow = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow2 = androidx.room.util.getColumnIndexOrThrow(statement, "onlineId")
                    val columnIndexOrThrow3 = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow4 = androidx.room.util.getColumnIndexOrThrow(statement, "latitude")
                    val columnIndexOrThrow5 = androidx.room.util.getColumnIndexOrThrow(statement, "longitude")
                    val columnIndexOrThrow6 = androidx.room.util.getColumnIndexOrThrow(statement, "order")
                    val columnIndexOrThrow7 = androidx.room.util.getColumnIndexOrThrow(statement, "color")
                    val columnIndexOrThrow8 = androidx.room.util.getColumnIndexOrThrow(statement, "mainFolder")
                    val columnIndexOrThrow9 = androidx.room.util.getColumnIndexOrThrow(statement, "status")
                    val results = ArrayList<app.database.queries.CustomMarker2>()
                    while (statement.step()) {
                        val id = statement.getLong(columnIndexOrThrow)
                        // The NULL check comes first so that a NULL onlineId becomes null instead
                        // of being read as a number.
                        val onlineId = if (statement.isNull(columnIndexOrThrow2)) null else {
                            val tmp = statement.getLong(columnIndexOrThrow2).toInt()
                            tmp
                        }
                        val name = statement.getText(columnIndexOrThrow3)
                        val latitude = statement.getDouble(columnIndexOrThrow4)
                        val longitude = statement.getDouble(columnIndexOrThrow5)
                        val order = statement.getLong(columnIndexOrThrow6).toInt()
                        val color = statement.getText(columnIndexOrThrow7)
                        // The stored integer is treated as a flag: 0 gives false, and any other
                        // value gives true, so 2 also gives true.
                        val mainFolder = statement.getLong(columnIndexOrThrow8).toInt() != 0
                        val status = statement.getLong(columnIndexOrThrow9).toInt()
                        results.add(app.database.queries.CustomMarker2(id, onlineId, name, latitude, longitude, order, color, mainFolder, status))
                    }
                    return results
                } finally {
                    statement.close()
                }
            }
            15 -> {
                val db = p1 as sqlite.SqliteConnection
                val statement = db.prepare("DELETE FROM custom_markers\n                WHERE id = ?")
                try {
                    statement.bindLong(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            16 -> {
                val db = p1 as sqlite.SqliteConnection
                // Looks up one marker by its id and returns null when no row matches.
                val statement = db.prepare("SELECT *\n        FROM custom_markers\n        WHERE id = ?")
                try {
                    statement.bindLong(1, argument)
                    val columnIndexOrThrow = androidx.room.util.getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow2 = androidx.room.util.getColumnIndexOrThrow(statement, "onlineId")
                    val columnIndexOrThrow3 = androidx.room.util.getColumnIndexOrThrow(statement, "name")
                    val columnIndexOrThrow4 = androidx.room.util.getColumnIndexOrThrow(statement, "latitude")
                    val columnIndexOrThrow5 = androidx.room.util.getColumnIndexOrThrow(statement, "longitude")
                    val columnIndexOrThrow6 = androidx.room.util.getColumnIndexOrThrow(statement, "order")
                    val columnIndexOrThrow7 = androidx.room.util.getColumnIndexOrThrow(statement, "color")
                    val columnIndexOrThrow8 = androidx.room.util.getColumnIndexOrThrow(statement, "mainFolder")
                    val columnIndexOrThrow9 = androidx.room.util.getColumnIndexOrThrow(statement, "status")
                    // Uses if rather than while, so at most one row is mapped.
                    if (statement.step()) {
                        val id = statement.getLong(columnIndexOrThrow)
                        val onlineId = if (statement.isNull(columnIndexOrThrow2)) null else {
                            val tmp = statement.getLong(columnIndexOrThrow2).toInt()
                            tmp
                        }
                        val name = statement.getText(columnIndexOrThrow3)
                        val latitude = statement.getDouble(columnIndexOrThrow4)
                        val longitude = statement.getDouble(columnIndexOrThrow5)
                        val order = statement.getLong(columnIndexOrThrow6).toInt()
                        val color = statement.getText(columnIndexOrThrow7)
                        val mainFolder = statement.getLong(columnIndexOrThrow8).toInt() != 0
                        val status = statement.getLong(columnIndexOrThrow9).toInt()
                        return app.database.queries.CustomMarker2(id, onlineId, name, latitude, longitude, order, color, mainFolder, status)
                    } else {
                        return null
                    }
                } finally {
                    statement.close()
                }
            }
            17 -> {
                val db = p1 as sqlite.SqliteConnection
                // Deletes a single entrance by id and returns Unit whether or not a row existed.
                val statement = db.prepare("DELETE FROM entrances\n                WHERE id = ?")
                try {
                    statement.bindLong(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            18 -> {
                val db = p1 as sqlite.SqliteConnection
                // Returns every marker link for the folder, with markerId narrowed to Int and
                // folderId kept as a Long.
                val statement = db.prepare("SELECT *\n                FROM favorite_folder\n                WHERE folderId = ?")
                try {
                    statement.bindLong(1, argument)
                    val columnIndexOrThrow = androidx.room.util.getColumnIndexOrThrow(statement, "markerId")
                    val columnIndexOrThrow2 = androidx.room.util.getColumnIndexOrThrow(statement, "folderId")
                    val results = ArrayList<app.database.queries.FavoriteFolder>()
                    while (statement.step()) {
                        val tmp0_markerId = statement.getLong(columnIndexOrThrow).toInt()
                        val tmp1_folderId = statement.getLong(columnIndexOrThrow2)
                        results.add(app.database.queries.FavoriteFolder(tmp0_markerId, tmp1_folderId))
                    }
                    return results
                } finally {
                    statement.close()
                }
            }
            19 -> {
                val db = p1 as sqlite.SqliteConnection
                // Joins on markerId, so a link with no favorites row is dropped, and a repeated
                // link gives a repeated favorite.
                val statement = db.prepare("SELECT favorites.*\n                FROM favorite_folder, favorites\n                WHERE favorite_folder.folderId = ?\n                AND favorite_folder.markerId = favorites.markerId")
                try {
                    statement.bindLong(1, argument)
                    val columnIndexOrThrow = androidx.room.util.getColumnIndexOrThrow(statement, "markerId")
                    val columnIndexOrThrow2 = androidx.room.util.getColumnIndexOrThrow(statement, "nickname")
                    val columnIndexOrThrow3 = androidx.room.util.getColumnIndexOrThrow(statement, "status")
                    val columnIndexOrThrow4 = androidx.room.util.getColumnIndexOrThrow(statement, "mainFolder")
                    val columnIndexOrThrow5 = androidx.room.util.getColumnIndexOrThrow(statement, "color")
                    val results = ArrayList<app.database.queries.DatabaseFavorite>()
                    while (statement.step()) {
                        val markerId = statement.getLong(columnIndexOrThrow).toInt()
                        // nickname is the only nullable column here; a NULL becomes null.
                        val nickname = if (statement.isNull(columnIndexOrThrow2)) null else statement.getText(columnIndexOrThrow2)
                        val status = statement.getLong(columnIndexOrThrow3).toInt()
                        val mainFolder = statement.getLong(columnIndexOrThrow4).toInt() != 0
                        val color = statement.getText(columnIndexOrThrow5)
                        // The arguments are passed in a different order from the reads above:
                        // status is second and nickname third, then color and mainFolder.
                        results.add(app.database.queries.DatabaseFavorite(markerId, status, nickname, color, mainFolder))
                    }
                    return results
                } finally {
                    statement.close()
                }
            }
            20 -> {
                val db = p1 as sqlite.SqliteConnection
                // Deletes the folder row by folderId and returns Unit even when nothing matched.
                val statement = db.prepare("DELETE FROM folders\n                WHERE folderId = ?")
                try {
                    statement.bindLong(1, argument)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            else -> {
                // Every opcode outside 0 to 20 arrives here and runs the folders onlineId lookup.
                val db = p1 as sqlite.SqliteConnection
                val statement = db.prepare("SELECT onlineId\n                FROM folders\n                WHERE folderId = ?")
                try {
                    statement.bindLong(1, argument)
                    // As in opcode 11, a missing row and a NULL onlineId both return null, and
                    // only the first matching row is read.
                    if (statement.step() && !statement.isNull(0)) {
                        val tmp0 = statement.getLong(0)
                        return tmp0.toInt()
                    } else {
                        return null
                    }
                } finally {
                    statement.close()
                }
            }
        }
    }
}
