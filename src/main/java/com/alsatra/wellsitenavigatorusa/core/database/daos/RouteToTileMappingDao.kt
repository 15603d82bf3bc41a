/*
 * Stores and queries routeId–tileId pairs with hand-built SQL through Room's performSuspending,
 * with writes in a transaction and reads read-only. Every argument is bound as text. The join with
 * LocalTile finds what is left to download, and the NOT IN subquery in getTilesUniqueToRoutes
 * decides which tiles only the given routes hold.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.cache.local.LocalRouteToTileMapping

/**
 * The route-to-tile links (LocalRouteToTileMapping): which stored tiles each route needs, so that
 * a route's missing tiles can be found and a tile is deleted only when no route uses it.
 */
class RouteToTileMappingDao(
    val database: RoomDatabase,
) {
    /**
     * Used only by inserts.
     */
    val insertAdapter = DaoInsertionAdapter(3)

    /**
     * All mappings go in under one transaction, so a failure writes none of them.
     */
    suspend fun inserts(mappings: List<LocalRouteToTileMapping>) {
        performSuspending(database, false, true) { connection -> insertAdapter.insert(connection, mappings) }
    }

    /** The route's mapped tiles that have no LocalTile row yet. */
    suspend fun getTilesIdsForRoute(routeId: String): List<String> =
        performSuspending(database, true, false) { connection ->
            queryTexts(connection, "SELECT LocalRouteToTileMapping.tileId FROM LocalRouteToTileMapping\n         LEFT JOIN LocalTile on LocalTile.tileId = LocalRouteToTileMapping.tileId\n        WHERE routeId = ? AND LocalTile.tileId is null;", listOf(routeId))
        }

    /**
     * Reads every mapping row for the route, whether or not its tile is stored.
     */
    suspend fun getMappingsForRoute(routeId: String): List<LocalRouteToTileMapping> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM LocalRouteToTileMapping WHERE routeId = ?").use { statement ->
                statement.bindText(1, routeId)
                // Column indexes are looked up once by name, before stepping through rows.
                val columnIndexOfRouteId = getColumnIndexOrThrow(statement, "routeId")
                val columnIndexOfTileId = getColumnIndexOrThrow(statement, "tileId")
                // An unknown routeId gives an empty list.
                val mappings = ArrayList<LocalRouteToTileMapping>()
                while (statement.step()) {
                    // Both columns are read as text.
                    mappings.add(LocalRouteToTileMapping(statement.getText(columnIndexOfRouteId), statement.getText(columnIndexOfTileId)))
                }
                // Rows appear in the order SQLite returns them.
                mappings
            }
        }

    /**
     * Counts every mapping of the route, stored tiles included.
     */
    suspend fun countTilesForRoute(routeId: String): Int =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM LocalRouteToTileMapping WHERE routeId = ?").use { statement ->
                statement.bindText(1, routeId)
                // COUNT returns one row; the 0 branch only covers a step that yields nothing.
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    /**
     * Removes only the links; LocalTile rows stay.
     */
    suspend fun deleteRouteToTileMapping(routeId: String) {
        // Goes through execute, which returns no row count.
        execute("DELETE FROM LocalRouteToTileMapping WHERE routeId = ?", listOf(routeId))
    }

    /**
     * With an empty id list, IN () matches nothing and no row is deleted.
     */
    suspend fun deleteRoutesTileFromRoutes(routeIds: List<String>) {
        // One placeholder per id, bound in list order.
        execute(inList("DELETE FROM LocalRouteToTileMapping WHERE routeId IN (", routeIds.size), routeIds)
    }

    /** The routes that use any of [tileIds], each once. */
    suspend fun getRouteIdsByTileIds(tileIds: List<String>): List<String> =
        performSuspending(database, true, false) { connection ->
            queryTexts(connection, inList("SELECT DISTINCT routeId FROM LocalRouteToTileMapping WHERE tileId IN (", tileIds.size), tileIds)
        }

    /** The tiles of [routeIds] that no other route uses. */
    suspend fun getTilesUniqueToRoutes(routeIds: List<String>): List<String> =
        performSuspending(database, true, false) { connection ->
            val sql = StringBuilder("SELECT DISTINCT tileId FROM LocalRouteToTileMapping WHERE routeId IN (")
            // These placeholders are for the routes being asked about.
            appendPlaceholders(sql, routeIds.size)
            // The subquery collects the tiles used by any route outside the list.
            sql.append(") AND tileId NOT IN (SELECT tileId FROM LocalRouteToTileMapping WHERE routeId NOT IN (")
            // The second IN list repeats the same routes, so it needs as many placeholders again.
            appendPlaceholders(sql, routeIds.size)
            // Closes the inner NOT IN and then the outer subquery.
            sql.append("))")
            // The ids are passed twice to fill both lists in order. Example: with routes [A,B],
            // tile t1 used by A and C is excluded, while t2 used only by B is returned.
            queryTexts(connection, sql.toString(), routeIds + routeIds)
        }

    /**
     * sqlStart must end with "IN ("; count 2 yields "?,?)" appended.
     */
    private fun inList(sqlStart: String, count: Int): String {
        // The builder starts from the caller's fixed prefix.
        val sql = StringBuilder(sqlStart)
        // One "?" per element, comma-separated.
        appendPlaceholders(sql, count)
        // Closes the list.
        sql.append(")")
        // The caller binds the arguments in placeholder order.
        return sql.toString()
    }

    /**
     * Runs one write in a transaction and reports no count of changed rows.
     */
    private suspend fun execute(sql: String, arguments: List<String>) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(sql).use { statement ->
                arguments.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
                // One step executes the statement.
                statement.step()
            }
        }
    }

    /** The first column of each row as text. */
    private fun queryTexts(connection: SQLiteConnection, sql: String, arguments: List<String>): List<String> =
        connection.prepare(sql).use { statement ->
            arguments.forEachIndexed { index, value -> statement.bindText(index + 1, value) }
            // Rows are collected in the order SQLite returns them.
            val result = mutableListOf<String>()
            // Only column 0 is read, and as text.
            while (statement.step()) result.add(statement.getText(0))
            // No matching rows give an empty list.
            result
        }
}
