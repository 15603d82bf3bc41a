/*
 * Turns one captured string into the behaviour of many different single-argument callbacks, with
 * the integer code choosing which one runs. Depending on the code, the input is cast to a
 * semantics receiver, an analytics parameter builder, a prepared SQLite statement, an open SQLite
 * connection or a UI state object. The string is then written into that input, bound into SQL, or
 * compared with it. Branches that take a connection prepare their own statement, step it, map any
 * rows, and close the statement in a finally block, so it is released even when stepping or
 * mapping throws. State branches return a new value built with copy.
 */
package androidx.compose.foundation

import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewState
import com.alsatra.wellsitenavigatorusa.presentation.RouteListState
import com.alsatra.wellsitenavigatorusa.sso.ui.SSOState
import app.database.queries.DatabaseFolder
import app.database.queries.DatabaseMarker
import sqlite.SqliteConnection
import sqlite.SqliteStatement
import sso.TextResourceCompanion
import app.cache.local.LocalRouteToTileMapping

// Single-argument lambdas sharing one class; [a] selects the body, [b] is the captured string.
class N_2(
    @JvmField val b: String,
    @JvmField val a: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts the input without checking, so a wrong input type throws
     * ClassCastException before any side effect. Branches return Unit, Boolean, Int, String, a
     * list or a new state, so the caller must know which result type its code produces.
     */
    override fun invoke(input: Any?): Any? {
        return when (a) {
            0 -> {
                // Calls two helpers on the receiver in order, first with the string and then with
                // the constant 5.
                val receiver = input as androidx.compose.ui.semantics.x_2
                androidx.compose.ui.semantics.u_2.c(receiver, b)
                androidx.compose.ui.semantics.u_2.g(receiver, 5)
                Unit
            }

            1 -> {
                // This is a predicate that is true only when the input equals b exactly, and the
                // comparison is case-sensitive. A non-String input throws instead of returning
                // false.
                val text = input as String
                (text == b)
            }

            2 -> {
                val builder = input as AnalyticsEventBuilder
                // Adds b as the layerId parameter. The builder is changed in place and nothing
                // useful is returned.
                builder.param("layerId", b)
                Unit
            }

            3 -> {
                val builder = input as AnalyticsEventBuilder
                // The same pattern as the layerId branch, but b is stored under the mapStyle key.
                builder.param("mapStyle", b)
                Unit
            }

            4 -> {
                val statement = input as SqliteStatement
                // Binds only the first placeholder. Stepping and closing the statement stay with
                // whoever prepared it.
                statement.bindText(1, b)
                Unit
            }

            5 -> {
                val connection = input as SqliteConnection
                // Only the row with id 1 is updated. If that row is missing, the update changes
                // nothing and raises no error.
                val statement = connection.prepare("UPDATE LocalRecordingSession SET polyline = ? WHERE id = 1")
                try {
                    statement.bindText(1, b)
                    // One step is enough for a write, and its return value is ignored.
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    statement.close()
                }
                Unit
            }

            6 -> {
                val statement = input as SqliteStatement
                statement.bindText(1, b)
                Unit
            }

            7 -> {
                val statement = input as SqliteStatement
                // Both placeholders receive the same string, for a statement whose two ? markers
                // each take this value.
                statement.bindText(1, b)
                statement.bindText(2, b)
                Unit
            }

            8 -> {
                val statement = input as SqliteStatement
                statement.bindText(1, b)
                statement.bindText(2, b)
                Unit
            }

            9 -> {
                val connection = input as SqliteConnection
                // Deletes the row whose id equals b. An unmatched id deletes nothing.
                val statement = connection.prepare("DELETE FROM LocalDradeTo WHERE id = ?")
                try {
                    statement.bindText(1, b)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            10 -> {
                val connection = input as SqliteConnection
                // Finds the tile ids mapped to route b that have no LocalTile row. The LEFT JOIN
                // leaves LocalTile.tileId null exactly when the tile is absent. Example: route r
                // is mapped to t1 and t2, and only t1 is stored, so the result is [t2].
                val statement = connection.prepare("SELECT LocalRouteToTileMapping.tileId FROM LocalRouteToTileMapping\n         LEFT JOIN LocalTile on LocalTile.tileId = LocalRouteToTileMapping.tileId\n        WHERE routeId = ? AND LocalTile.tileId is null;")
                try {
                    statement.bindText(1, b)
                    val tileIds = ArrayList<String>()
                    // step returns true for each row and false once rows run out, so an empty
                    // result gives an empty list.
                    while (statement.step()) {
                        tileIds.add(statement.getText(0))
                    }
                    tileIds
                } finally {
                    statement.close()
                }
            }

            11 -> {
                val connection = input as SqliteConnection
                // Removes every mapping of route b in one statement.
                val statement = connection.prepare("DELETE FROM LocalRouteToTileMapping WHERE routeId = ?")
                try {
                    statement.bindText(1, b)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            12 -> {
                val connection = input as SqliteConnection
                val statement = connection.prepare("SELECT * FROM LocalRouteToTileMapping WHERE routeId = ?")
                try {
                    statement.bindText(1, b)
                    // Column positions are looked up by name once, before the loop, and reused for
                    // every row.
                    val columnIndexOfRouteId = androidx.room.util.a_2.i(statement, "routeId")
                    val columnIndexOfTileId = androidx.room.util.a_2.i(statement, "tileId")
                    val mappings = ArrayList<LocalRouteToTileMapping>()
                    while (statement.step()) {
                        // Both columns are read with getText and no null check.
                        val routeId = statement.getText(columnIndexOfRouteId)
                        val tileId = statement.getText(columnIndexOfTileId)
                        mappings.add(LocalRouteToTileMapping(routeId, tileId))
                    }
                    mappings
                } finally {
                    statement.close()
                }
            }

            13 -> {
                val connection = input as SqliteConnection
                // COUNT(*) without GROUP BY always yields one row, so a route with no mappings
                // gets 0 from that row. The else branch only covers step returning false.
                val statement = connection.prepare("SELECT COUNT(*) FROM LocalRouteToTileMapping WHERE routeId = ?")
                try {
                    statement.bindText(1, b)
                    val count = if (statement.step()) {
                        statement.getLong(0).toInt()
                    } else {
                        0
                    }
                    count
                } finally {
                    statement.close()
                }
            }

            14 -> {
                val state = input as RouteOverviewState
                // Replaces only statusText, and copy carries every other field over.
                state.copy(statusText = b)
            }

            15 -> {
                val state = input as RouteListState
                val recordRouteData = state.newRecordRouteData
                // Validity and length are both derived from b, so they always match the stored
                // name. Example: "  " gives isNameValid false and nameLength 2, while "Pad 7"
                // gives true and 5.
                val updatedRecordRouteData = recordRouteData.copy(
                    name = b,
                    isNameValid = !b.isBlank(),
                    nameLength = b.length
                )
                state.copy(
                    newRecordRouteData = updatedRecordRouteData
                )
            }

            16 -> {
                val state = input as RouteListState
                // Storing the search text also sets isSearching to true.
                state.copy(searchText = b, isSearching = true)
            }

            17 -> {
                val state = input as RouteListState
                val recordRouteData = state.newRecordRouteData
                // Only the nested note changes. The outer state is copied around the new nested
                // value.
                state.copy(newRecordRouteData = recordRouteData.copy(note = b))
            }

            18 -> {
                val state = input as RouteListState
                // Like the search branch, setting the filter also sets isSearching to true.
                state.copy(filter = b, isSearching = true)
            }

            19 -> {
                val state = input as SSOState
                // Ends loading and wraps b with TextResourceCompanion.fromString as the error
                // text.
                state.copy(isLoading = false, errorText = TextResourceCompanion.fromString(b))
            }

            20 -> {
                val connection = input as SqliteConnection
                // Deletes every recents row whose addressId equals b.
                val statement = connection.prepare("DELETE FROM address_recents\n                WHERE addressId = ?")
                try {
                    statement.bindText(1, b)
                    statement.step()
                } finally {
                    statement.close()
                }
                Unit
            }

            21 -> {
                val connection = input as SqliteConnection
                // Returns all folders of layer b, one DatabaseFolder per row. No match gives an
                // empty list.
                val statement = connection.prepare("SELECT *\n                FROM folders\n                WHERE layerId = ?")
                try {
                    statement.bindText(1, b)
                    val columnIndexOfFolderId = androidx.room.util.a_2.i(statement, "folderId")
                    val columnIndexOfName = androidx.room.util.a_2.i(statement, "name")
                    val columnIndexOfOnlineId = androidx.room.util.a_2.i(statement, "onlineId")
                    val columnIndexOfUserId = androidx.room.util.a_2.i(statement, "userId")
                    val columnIndexOfLayerId = androidx.room.util.a_2.i(statement, "layerId")
                    val folders = ArrayList<DatabaseFolder>()
                    while (statement.step()) {
                        val folderId = statement.getLong(columnIndexOfFolderId)
                        val name = statement.getText(columnIndexOfName)
                        // Only onlineId is nullable, so SQL NULL becomes null and any other value
                        // is narrowed from Long to Int. The other columns are read without a null
                        // check.
                        val onlineId = if (statement.isNull(columnIndexOfOnlineId)) null else statement.getLong(
                            columnIndexOfOnlineId
                        ).toInt()
                        val userId = statement.getLong(columnIndexOfUserId).toInt()
                        val layerId = statement.getText(columnIndexOfLayerId)
                        folders.add(
                            DatabaseFolder(
                                folderId,
                                name,
                                onlineId,
                                userId,
                                layerId
                            )
                        )
                    }
                    folders
                } finally {
                    statement.close()
                }
            }

            22 -> {
                val connection = input as SqliteConnection
                // EXISTS yields 1 or 0. A row counts only when its id equals b and lastUpdated
                // evaluates as true in SQLite, meaning it is non-NULL and non-zero.
                val statement = connection.prepare(
                    "SELECT EXISTS (\n                SELECT 1 FROM layers\n                WHERE id = ?\n                AND lastUpdated\n                )"
                )
                try {
                    statement.bindText(1, b)
                    // Any non-zero first column means true, and no row at all falls back to false.
                    val exists = if (statement.step()) {
                        (statement.getLong(0).toInt() != 0)
                    } else {
                        false
                    }
                    exists
                } finally {
                    statement.close()
                }
            }

            23 -> {
                val connection = input as SqliteConnection
                val statement = connection.prepare("SELECT type\n                FROM layers\n                WHERE id = ?\n                ")
                try {
                    statement.bindText(1, b)
                    // Unlike the other lookups, a missing layer is an error: having no row throws
                    // IllegalStateException instead of returning null.
                    val result = if (statement.step()) {
                        statement.getText(0)
                    } else {
                        throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.")
                    }
                    result
                } finally {
                    statement.close()
                }
            }

            24 -> {
                val connection = input as SqliteConnection
                // Several markers may share an apiNum, so every matching row is collected into a
                // list.
                val statement = connection.prepare("SELECT *\n                FROM markers\n                WHERE apiNum = ?")
                try {
                    statement.bindText(1, b)
                    val columnIndexOfId = androidx.room.util.a_2.i(statement, "id")
                    val columnIndexOfLatitude = androidx.room.util.a_2.i(statement, "latitude")
                    val columnIndexOfLongitude = androidx.room.util.a_2.i(statement, "longitude")
                    val columnIndexOfGeoHash = androidx.room.util.a_2.i(statement, "geoHash")
                    val columnIndexOfStateId = androidx.room.util.a_2.i(statement, "stateId")
                    val columnIndexOfName = androidx.room.util.a_2.i(statement, "name")
                    val columnIndexOfApiNum = androidx.room.util.a_2.i(statement, "apiNum")
                    val columnIndexOfStatus = androidx.room.util.a_2.i(statement, "status")
                    val columnIndexOfEntrance = androidx.room.util.a_2.i(statement, "entrance")
                    val columnIndexOfCounty = androidx.room.util.a_2.i(statement, "county")
                    val markers = ArrayList<DatabaseMarker>()
                    while (statement.step()) {
                        // Only id is read unconditionally. Every other column is checked with
                        // isNull, so SQL NULL becomes Kotlin null.
                        val id = statement.getLong(columnIndexOfId).toInt()
                        val latitude = if (statement.isNull(columnIndexOfLatitude)) null else
                            statement.getDouble(columnIndexOfLatitude)
                        val longitude = if (statement.isNull(columnIndexOfLongitude)) null else
                            statement.getDouble(columnIndexOfLongitude)
                        val geoHash = if (statement.isNull(columnIndexOfGeoHash)) null else
                            statement.getText(columnIndexOfGeoHash)
                        val stateId = if (statement.isNull(columnIndexOfStateId)) null else
                            statement.getText(columnIndexOfStateId)
                        val name = if (statement.isNull(columnIndexOfName)) null else
                            statement.getText(columnIndexOfName)
                        val apiNum = if (statement.isNull(columnIndexOfApiNum)) null else
                            statement.getText(columnIndexOfApiNum)
                        val status = if (statement.isNull(columnIndexOfStatus)) null else
                            statement.getText(columnIndexOfStatus)
                        val entrance = if (statement.isNull(columnIndexOfEntrance)) null else
                            statement.getText(columnIndexOfEntrance)
                        val county = if (statement.isNull(columnIndexOfCounty)) null else
                            statement.getText(columnIndexOfCounty)
                        markers.add(
                            DatabaseMarker(
                                id,
                                latitude,
                                longitude,
                                geoHash,
                                stateId,
                                name,
                                apiNum,
                                status,
                                entrance,
                                county
                            )
                        )
                    }
                    markers
                } finally {
                    statement.close()
                }
            }
            else -> {
                // Any code not matched above, including negative values and values past 24, treats
                // the input as a Pair. It returns whether the pair's first element equals b and
                // ignores the second.
                val pair = input as kotlin.Pair<*, *>
                pair.first == b
            }
        }
    }
}
