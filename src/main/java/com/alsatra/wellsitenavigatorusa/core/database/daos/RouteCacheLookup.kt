package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.cache.local.LocalRoute
import app.cache.local.LocalRouteCacheEntry
import app.cache.local.LocalRouteNote
import app.cache.local.LocalRouteStop
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The lookups the route repository makes on both caches keyed by route id: the multi-stop routes
 * cache and the user-location-leg cache.
 */
interface RouteCacheLookup {
    suspend fun getById(routeId: Int): LocalRouteCacheEntry?

    suspend fun getByGeneratedId(generatedId: String): LocalRouteCacheEntry?

    suspend fun updateLastUsedAt(routeId: Int, lastUsedAt: Long)
}

/** A cached route's id and when its route was last updated, in epoch milliseconds. */
data class RouteIdWithLastUpdated(val id: Int, val lastUpdated: Long)

/** Reads the route columns that the three route cache tables share from the statement's row. */
fun readLocalRoute(st: SQLiteStatement): LocalRoute {
    fun text(name: String): String? = getColumnIndexOrThrow(st, name).let { if (st.isNull(it)) null else st.getText(it) }
    fun int(name: String): Int? = getColumnIndexOrThrow(st, name).let { if (st.isNull(it)) null else st.getLong(it).toInt() }
    fun blob(name: String): ByteArray? = getColumnIndexOrThrow(st, name).let { if (st.isNull(it)) null else st.getBlob(it) }
    return LocalRoute(
        name = text("name"),
        description = text("description"),
        travelTimeSeconds = int("travelTimeSeconds"),
        travelLengthMeters = int("travelLengthMeters"),
        canNavigate = int("canNavigate") != 0,
        instruction = text("instruction")!!,
        compressedInstructions = blob("compressedInstructions"),
        notes = Json.decodeFromString(ListSerializer(LocalRouteNote.serializer()), text("notes")!!),
        preview = text("preview"),
        compressedPreview = blob("compressedPreview"),
        stops = Json.decodeFromString(ListSerializer(LocalRouteStop.serializer()), text("stops")!!),
        stopArrayString = text("stopArrayString")!!,
        connectionsArrayString = text("connectionsArrayString")!!,
        hasRouteToFirstStop = int("hasRouteToFirstStop") != 0,
        updatedAt = st.getLong(getColumnIndexOrThrow(st, "updatedAt")),
    )
}

/** Runs [sql] with [arguments] (Long or String, in order) and maps each row with [row]. */
fun <T> queryRows(connection: SQLiteConnection, sql: String, arguments: List<Any>, row: (SQLiteStatement) -> T): List<T> =
    connection.prepare(sql).use { statement ->
        arguments.forEachIndexed { index, value ->
            when (value) {
                is String -> statement.bindText(index + 1, value)
                else -> statement.bindLong(index + 1, (value as Number).toLong())
            }
        }
        val result = mutableListOf<T>()
        while (statement.step()) result.add(row(statement))
        result
    }

/** Runs a write statement with [arguments] (Long or String, in order). */
fun executeWrite(connection: SQLiteConnection, sql: String, arguments: List<Any>) {
    queryRows(connection, sql, arguments) { }
}

/** The download status stored in the row's downloadStaus column. */
fun readDownloadStatus(st: SQLiteStatement): LocalRouteCacheDownloadStatus =
    UserLocationLegRoutesCacheDao_Impl.statusFromString(st.getText(getColumnIndexOrThrow(st, "downloadStaus")))
