/*
 * Builds update and delete statements for route-cache tables, selected once by the constructor's
 * integer, for Room's EntityDeleteOrUpdateAdapter. That adapter calls createQuery for the SQL and
 * bind for each entity. Updates bind every column and then the key again for the WHERE clause,
 * while deletes bind only the key. The type must pick the same table in both methods, and the
 * entity must be of the class that type casts to.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.cache.local.LocalRouteFolder
import app.cache.local.LocalDradeTo
import app.cache.local.LocalRouteToFolderMapping
import app.cache.local.LocalRouteToTileMapping
import app.cache.local.LocalRoutesCache
import app.cache.local.LocalSingleStopRoutesCache
import app.cache.local.LocalUserLocationLegRoutesCache

/**
 * Update/delete adapter shared by several route tables; [type] selects the table's statement and bindings.
 */
class DaoUpdateDeleteAdapter(private val type: Int): EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Any type above 6 or below 0 falls to the final delete. An update or delete that matches no
     * row changes nothing.
     */
    override fun createQuery(): String =
        when (type) {
            0 ->
                        "UPDATE `LocalRouteFolder` SET `id` = ?,`name` = ?,`routeCount` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
            1 ->
                        "UPDATE `LocalRouteFolder` SET `id` = ?,`name` = ?,`routeCount` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"
            2 ->
                        "UPDATE `LocalRouteToFolderMapping` SET `routeId` = ?,`folderId` = ? WHERE `routeId` = ? AND `folderId` = ?"
            3 -> "DELETE FROM `LocalDradeTo` WHERE `id` = ?"
            4 ->
                        "UPDATE `LocalRouteToTileMapping` SET `routeId` = ?,`tileId` = ? WHERE `routeId` = ? AND `tileId` = ?"
            5 -> "DELETE FROM `LocalRoutesCache` WHERE `id` = ?"
            6 -> "DELETE FROM `LocalSingleStopRoutesCache` WHERE `id` = ?"
            else -> "DELETE FROM `LocalUserLocationLegRoutesCache` WHERE `id` = ?"
        }
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            // The id is bound twice: position 1 sets it and position 6 selects the row. Both come
            // from the same entity, so the row keyed by that id is rewritten with the same id.
            0 -> {
                val _tmpEntity = entity as LocalRouteFolder
                statement.bindLong(1, _tmpEntity.id)
                statement.bindText(2, _tmpEntity.name)
                statement.bindLong(3, _tmpEntity.routeCount.toLong())
                statement.bindLong(4, _tmpEntity.createdAt)
                statement.bindLong(5, _tmpEntity.updatedAt)
                statement.bindLong(6, _tmpEntity.id)
            }
            1 -> {
                val _tmpEntity = entity as LocalRouteFolder
                statement.bindLong(1, _tmpEntity.id)
                statement.bindText(2, _tmpEntity.name)
                statement.bindLong(3, _tmpEntity.routeCount.toLong())
                statement.bindLong(4, _tmpEntity.createdAt)
                statement.bindLong(5, _tmpEntity.updatedAt)
                statement.bindLong(6, _tmpEntity.id)
            }
            // The key pair is bound as SET values at positions 1 and 2, and again as the WHERE
            // pair at 3 and 4. A matching row is therefore written back with its own key.
            2 -> {
                val _tmpEntity = entity as LocalRouteToFolderMapping
                statement.bindLong(1, _tmpEntity.routeId)
                statement.bindLong(2, _tmpEntity.folderId)
                statement.bindLong(3, _tmpEntity.routeId)
                statement.bindLong(4, _tmpEntity.folderId)
            }
            3 -> {
                // The LocalDradeTo id is text, so it is bound with bindText.
                val _tmpEntity = entity as LocalDradeTo
                statement.bindText(1, _tmpEntity.id)
            }
            4 -> {
                val _tmpEntity = entity as LocalRouteToTileMapping
                statement.bindText(1, _tmpEntity.routeId)
                statement.bindText(2, _tmpEntity.tileId)
                statement.bindText(3, _tmpEntity.routeId)
                statement.bindText(4, _tmpEntity.tileId)
            }
            5 -> {
                // The Int id is widened to Long for the delete's single placeholder.
                val _tmpEntity = entity as LocalRoutesCache
                statement.bindLong(1, _tmpEntity.id.toLong())
            }
            6 -> {
                val _tmpEntity = entity as LocalSingleStopRoutesCache
                statement.bindText(1, _tmpEntity.id)
            }
            else -> {
                val _tmpEntity = entity as LocalUserLocationLegRoutesCache
                // This deletes by the entity's id, bound to the id placeholder of the delete
                // statement.
                statement.bindLong(1, _tmpEntity.id.toLong())
            }
        }
    }
}
