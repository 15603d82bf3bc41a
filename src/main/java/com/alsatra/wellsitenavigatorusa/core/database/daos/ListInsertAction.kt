/*
 * Upserts a batch of rows on the given SQLite connection through one of two adapters held by
 * RouteListDao_Impl, and kind chooses which adapter. The list is cast to that adapter's element
 * type without its elements being checked.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.sqlite.SQLiteConnection
import app.cache.local.LocalRouteFolder
import app.cache.local.LocalRouteToFolderMapping

class ListInsertAction(
    private val dao: RouteListDao_Impl,
    private val items: ArrayList<*>,
    private val kind: Int,
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        // kind 0 upserts folders, any other kind upserts route-to-folder mappings
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> dao.downloadStatusAdapter.upsert(connection, items as ArrayList<LocalRouteFolder>)
            else -> dao.routeTypeAdapter.upsert(connection, items as ArrayList<LocalRouteToFolderMapping>)
        }
    }
}
