/*
 * Reads one row of the LocalUserLocationLegRoutesCache table by id, on a connection supplied by
 * the caller. It is a function object that the DAO hands to Room's performSuspending or
 * createFlow. Modes 0 and 1 run the same query and return only the download status, mapped from
 * its stored text by statusFromString. Any other mode maps every column into a LocalRoute and
 * wraps it in a LocalUserLocationLegRoutesCache. The return type is Any?, so each caller casts the
 * result to the type its mode yields.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.cache.local.LocalRouteNote
import app.cache.local.LocalRouteStop
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.cache.local.LocalRoute
import app.cache.local.LocalUserLocationLegRoutesCache

/**
 * Connection function: look up the download status of a route by ID (modes 0 and 1), or fetch the full row.
 */
class RouteLookupFunction(
    val routeId: Int,
    val dao: UserLocationLegRoutesCacheDao_Impl,
    val mode: Int,
) : (SQLiteConnection) -> Any? {
    /**
     * Each branch prepares its own statement inside use, so the statement is closed whether the
     * branch returns or throws.
     */
    override fun invoke(connection: SQLiteConnection): Any? =
        when (mode) {
            // Modes 0 and 1 run the same single-column query; getDownloadStatus passes 0 and
            // observeByRouteId passes 1.
            0 -> {
                connection.prepare("SELECT downloadStaus FROM LocalUserLocationLegRoutesCache WHERE id = ?").use { st ->
                    st.bindLong(1, routeId.toLong())
                    // This yields null both when no row has this id and when the status column is
                    // NULL. Otherwise stored text such as "DOWNLOADED" becomes the matching
                    // status, and unknown text throws.
                    if (st.step() && !st.isNull(0)) UserLocationLegRoutesCacheDao_Impl.statusFromString(st.getText(0)) else null
                }
            }
            1 -> {
                connection.prepare("SELECT downloadStaus FROM LocalUserLocationLegRoutesCache WHERE id = ?").use { st ->
                    st.bindLong(1, routeId.toLong())
                    if (st.step() && !st.isNull(0)) UserLocationLegRoutesCacheDao_Impl.statusFromString(st.getText(0)) else null
                }
            }
            else -> {
                // Any other mode, such as the 2 that getById passes, reads the whole row and
                // builds the entity from it.
                connection.prepare("SELECT * FROM LocalUserLocationLegRoutesCache WHERE id = ?").use { st ->
                    st.bindLong(1, routeId.toLong())
                    // Column positions are looked up by name before stepping, so SELECT * works
                    // whatever the column order is. A column missing from the table throws here
                    // rather than leading to misread data.
                    val idIndex = getColumnIndexOrThrow(st, "id")
                    val generatedIdIndex = getColumnIndexOrThrow(st, "generatedId")
                    val lastUsedAtIndex = getColumnIndexOrThrow(st, "lastUsedAt")
                    val downloadStausIndex = getColumnIndexOrThrow(st, "downloadStaus")
                    val nameIndex = getColumnIndexOrThrow(st, "name")
                    val descriptionIndex = getColumnIndexOrThrow(st, "description")
                    val travelTimeSecondsIndex = getColumnIndexOrThrow(st, "travelTimeSeconds")
                    val travelLengthMetersIndex = getColumnIndexOrThrow(st, "travelLengthMeters")
                    val canNavigateIndex = getColumnIndexOrThrow(st, "canNavigate")
                    val instructionIndex = getColumnIndexOrThrow(st, "instruction")
                    val compressedInstructionsIndex = getColumnIndexOrThrow(st, "compressedInstructions")
                    val notesIndex = getColumnIndexOrThrow(st, "notes")
                    val previewIndex = getColumnIndexOrThrow(st, "preview")
                    val compressedPreviewIndex = getColumnIndexOrThrow(st, "compressedPreview")
                    val stopsIndex = getColumnIndexOrThrow(st, "stops")
                    val stopArrayStringIndex = getColumnIndexOrThrow(st, "stopArrayString")
                    val connectionsArrayStringIndex = getColumnIndexOrThrow(st, "connectionsArrayString")
                    val hasRouteToFirstStopIndex = getColumnIndexOrThrow(st, "hasRouteToFirstStop")
                    val updatedAtIndex = getColumnIndexOrThrow(st, "updatedAt")
                    // Only the first matching row is read. Nullable fields are guarded with isNull
                    // and the rest are read directly. Integer flags are true for any non-zero
                    // value, so 1 gives true and 0 gives false, and integer counts are narrowed
                    // with toInt.
                    if (st.step()) {
                        val status = UserLocationLegRoutesCacheDao_Impl.statusFromString(st.getText(downloadStausIndex))
                        // notes and stops are stored as JSON arrays and decoded with kotlinx
                        // serialization, so malformed text throws rather than producing an empty
                        // list.
                        val localRoute =
                            LocalRoute(
                                name = if (st.isNull(nameIndex)) null else st.getText(nameIndex),
                                description = if (st.isNull(descriptionIndex)) null else st.getText(descriptionIndex),
                                travelTimeSeconds = if (st.isNull(travelTimeSecondsIndex)) null else st.getLong(travelTimeSecondsIndex).toInt(),
                                travelLengthMeters = if (st.isNull(travelLengthMetersIndex)) null else st.getLong(travelLengthMetersIndex).toInt(),
                                canNavigate = st.getLong(canNavigateIndex).toInt() != 0,
                                instruction = st.getText(instructionIndex),
                                compressedInstructions = if (st.isNull(compressedInstructionsIndex)) null else st.getBlob(compressedInstructionsIndex),
                                notes = Json.decodeFromString(ListSerializer(LocalRouteNote.serializer()), st.getText(notesIndex)),
                                preview = if (st.isNull(previewIndex)) null else st.getText(previewIndex),
                                compressedPreview = if (st.isNull(compressedPreviewIndex)) null else st.getBlob(compressedPreviewIndex),
                                stops = Json.decodeFromString(ListSerializer(LocalRouteStop.serializer()), st.getText(stopsIndex)),
                                stopArrayString = st.getText(stopArrayStringIndex),
                                connectionsArrayString = st.getText(connectionsArrayStringIndex),
                                hasRouteToFirstStop = st.getLong(hasRouteToFirstStopIndex).toInt() != 0,
                                updatedAt = st.getLong(updatedAtIndex),
                            )
                        // The status read above and the rebuilt route are combined with the row's
                        // own id, generatedId and lastUsedAt into the cache entity.
                        LocalUserLocationLegRoutesCache(
                            id = st.getLong(idIndex).toInt(),
                            generatedId = st.getText(generatedIdIndex),
                            route = localRoute,
                            lastUsedAt = st.getLong(lastUsedAtIndex),
                            downloadStaus = status,
                        )
                    } else {
                        // No row has this id, so the caller gets null, which getById casts to a
                        // nullable entity.
                        null
                    }
                }
            }
        }
}
