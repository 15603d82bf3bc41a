/*
 * Maps an entity object to a bound SQLite insert for one of twenty table choices, picked once by
 * the constructor's integer. Room's EntityInsertAdapter calls createQuery for the SQL text and
 * then bind for each entity. The two when blocks must therefore agree: the same type number
 * selects the same table in both, and each bind call fills the placeholder whose position matches
 * that column's place in the column list. The entity arrives as Any and is cast to the class that
 * type expects, so callers must pass matching objects. The type number is the only state and does
 * not change after construction.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.database.queries.CustomFolder2
import app.database.queries.CustomMarker2
import app.database.queries.CustomMarkerFolder
import app.database.queries.DatabaseEntrance
import app.database.queries.DatabaseFavorite
import app.database.queries.DatabaseFolder
import app.database.queries.DatabaseHazmat
import app.database.queries.DatabaseLocationRecent
import app.database.queries.DatabaseMarker
import app.database.queries.DatabasePinnedMarker
import app.database.queries.DatabaseStates
import app.database.queries.FavoriteFolder
import app.database.queries.LatLngRecent
import app.database.queries.LayerEntity
import app.database.queries.RecentAddress
import app.database.queries.UnpinnedCustomMarker
import app.cache.local.LocalRouteFolder
import app.cache.local.LocalRouteToFolderMapping
import app.cache.local.LocalRouteToTileMapping

/**
 * Insert adapter shared by several tables; [type] selects the table's statement and bindings.
 */
class DaoInsertionAdapter(private val type: Int): EntityInsertAdapter<Any>() {
    /**
     * Returns the SQL for the table chosen by type, and the conflict clause sets what happens when
     * a key already exists. Plain INSERT aborts with an error, INSERT OR REPLACE deletes the
     * conflicting row and writes the new one, and INSERT OR IGNORE keeps the stored row and skips
     * the new one. So re-inserting an existing recent, custom marker, entrance or marker
     * overwrites it, while re-inserting an existing folder, favorite, layer or state leaves it as
     * it was.
     */
    override fun createQuery(): String =
        when (type) {
            // Types 0 and 1 give the same statement, and bind handles both the same way for
            // LocalRouteFolder. A plain INSERT of a folder whose id already exists throws instead
            // of overwriting.
            0 ->
                        "INSERT INTO `LocalRouteFolder` (`id`,`name`,`routeCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)"
            1 ->
                        "INSERT INTO `LocalRouteFolder` (`id`,`name`,`routeCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)"
            // Route-to-folder links bind two Long keys, while the tile mapping in type 3 binds two
            // text keys.
            2 ->
                        "INSERT INTO `LocalRouteToFolderMapping` (`routeId`,`folderId`) VALUES (?,?)"
            3 ->
                        "INSERT INTO `LocalRouteToTileMapping` (`routeId`,`tileId`) VALUES (?,?)"
            // nullif(?, 0) sends NULL instead of an id of 0, which leaves the key for the database
            // to choose. For example, id 0 becomes NULL, while id 42 stays 42 and, under OR
            // REPLACE, replaces the row with id 42.
            4 ->
                        "INSERT OR REPLACE INTO `address_recents` (`id`,`userId`,`addressId`,`latitude`,`longitude`,`name`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            // Uses the same nullif rule on folderId. With OR IGNORE, a folder whose nonzero
            // folderId already exists is skipped.
            5 ->
                        "INSERT OR IGNORE INTO `custom_folders` (`folderId`,`name`,`onlineId`,`userId`) VALUES (nullif(?, 0),?,?,?)"
            6 ->
                        "INSERT OR IGNORE INTO `custom_marker_folder` (`markerId`,`folderId`,`order`) VALUES (?,?,?)"
            // Custom markers use nullif on id together with OR REPLACE. A new marker with id 0
            // gets a key from the database, and a marker with a known id overwrites its stored
            // row.
            7 ->
                        "INSERT OR REPLACE INTO `custom_markers` (`id`,`onlineId`,`name`,`latitude`,`longitude`,`order`,`color`,`mainFolder`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
            8 ->
                        "INSERT OR REPLACE INTO `entrances` (`id`,`onlineId`,`name`,`latitude`,`longitude`,`markerId`) VALUES (nullif(?, 0),?,?,?,?,?)"
            9 ->
                        "INSERT OR IGNORE INTO `favorite_folder` (`markerId`,`folderId`) VALUES (?,?)"
            // The favorites key markerId is bound as given with no nullif, so a 0 here is written
            // as 0.
            10 ->
                        "INSERT OR IGNORE INTO `favorites` (`markerId`,`nickname`,`status`,`mainFolder`,`color`) VALUES (?,?,?,?,?)"
            11 ->
                        "INSERT OR IGNORE INTO `folders` (`folderId`,`name`,`onlineId`,`userId`,`layerId`) VALUES (nullif(?, 0),?,?,?,?)"
            // Lists 23 columns with 23 placeholders, which case 12 of bind fills in order from 1
            // to 23. Adding a column means extending both lists at the same position.
            12 ->
                        "INSERT OR IGNORE INTO `hazmat` (`id`,`onlineId`,`profileName`,`shippedHazardousGoods`,`transportMode`,`isDefault`,`height`,`grossWeight`,`weightPerAxle`,`weightPerAxleGroup`,`width`,`length`,`tunnelCategory`,`axleCount`,`trailerAxleCount`,`tiresCount`,`category`,`trailerCount`,`hovOccupancy`,`licensePlate`,`speedCap`,`type`,`units`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            13 ->
                        "INSERT OR REPLACE INTO `lat_lng_recents` (`id`,`userId`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)"
            // The layer id is text, so no nullif applies, and a layer already stored is not
            // overwritten.
            14 ->
                        "INSERT OR IGNORE INTO `layers` (`id`,`name`,`description`,`version`,`iconImage`,`lastUpdated`,`enabled`,`type`) VALUES (?,?,?,?,?,?,?,?)"
            15 ->
                        "INSERT OR REPLACE INTO `markers_recents` (`id`,`userId`,`layerId`,`locationId`,`latitude`,`longitude`,`name`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"
            // The marker id has no nullif, so every marker, including id 0, is written with its
            // own id and replaces any row holding that id.
            16 ->
                        "INSERT OR REPLACE INTO `markers` (`id`,`latitude`,`longitude`,`geoHash`,`stateId`,`name`,`apiNum`,`status`,`entrance`,`county`) VALUES (?,?,?,?,?,?,?,?,?,?)"
            17 ->
                        "INSERT OR IGNORE INTO `pinnned_custom_markers` (`markerId`,`layerId`,`userId`) VALUES (?,?,?)"
            18 ->
                        "INSERT OR IGNORE INTO `states` (`id`,`name`,`selected`) VALUES (?,?,?)"
            else ->
                        "INSERT OR IGNORE INTO `unpinned_custom_markers` (`customMarkerId`,`userId`) VALUES (?,?)"
        }
    /**
     * Binds the entity's fields to the placeholders of the statement that createQuery returns for
     * the same type. Positions start at 1. Kotlin Int values are widened with toLong because
     * integers are bound as Long. Booleans become 1 or 0, and nullable fields bind NULL when
     * absent. The cast throws ClassCastException when the entity is not the class this type
     * expects.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (type) {
            // Each branch binds in the exact order of its column list. Swapping two lines of the
            // same value type would store values in the wrong columns without any error.
            0 -> {
                val _tmpEntity = entity as LocalRouteFolder
                statement.bindLong(1, _tmpEntity.id)
                statement.bindText(2, _tmpEntity.name)
                statement.bindLong(3, _tmpEntity.routeCount.toLong())
                statement.bindLong(4, _tmpEntity.createdAt)
                statement.bindLong(5, _tmpEntity.updatedAt)
            }
            1 -> {
                val _tmpEntity = entity as LocalRouteFolder
                statement.bindLong(1, _tmpEntity.id)
                statement.bindText(2, _tmpEntity.name)
                statement.bindLong(3, _tmpEntity.routeCount.toLong())
                statement.bindLong(4, _tmpEntity.createdAt)
                statement.bindLong(5, _tmpEntity.updatedAt)
            }
            2 -> {
                val _tmpEntity = entity as LocalRouteToFolderMapping
                statement.bindLong(1, _tmpEntity.routeId)
                statement.bindLong(2, _tmpEntity.folderId)
            }
            3 -> {
                val _tmpEntity = entity as LocalRouteToTileMapping
                // Both keys are strings here, unlike the Long keys of the folder mapping in type
                // 2.
                statement.bindText(1, _tmpEntity.routeId)
                statement.bindText(2, _tmpEntity.tileId)
            }
            4 -> {
                val _tmpEntity = entity as RecentAddress
                // An id of 0 bound here becomes NULL through the nullif in the SQL.
                statement.bindLong(1, _tmpEntity.id.toLong())
                statement.bindLong(2, _tmpEntity.userId.toLong())
                statement.bindText(3, _tmpEntity.addressId)
                statement.bindDouble(4, _tmpEntity.latitude)
                statement.bindDouble(5, _tmpEntity.longitude)
                statement.bindText(6, _tmpEntity.name)
                statement.bindText(7, _tmpEntity.description)
            }
            5 -> {
                val _tmpEntity = entity as CustomFolder2
                statement.bindLong(1, _tmpEntity.folderId)
                statement.bindText(2, _tmpEntity.name)
                // A nullable onlineId binds NULL when unset, otherwise its Int value widened to
                // Long. For example, onlineId 17 binds 17.
                val _tmpOnlineId: Int? = _tmpEntity.onlineId
                if (_tmpOnlineId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpOnlineId.toLong())
                }
                statement.bindLong(4, _tmpEntity.userId.toLong())
            }
            6 -> {
                val _tmpEntity = entity as CustomMarkerFolder
                statement.bindLong(1, _tmpEntity.markerId.toLong())
                statement.bindLong(2, _tmpEntity.folderId)
                statement.bindLong(3, _tmpEntity.order.toLong())
            }
            7 -> {
                val _tmpEntity = entity as CustomMarker2
                // A Long id is bound without conversion, and the SQL's nullif turns 0 into NULL.
                statement.bindLong(1, _tmpEntity.id)
                val _tmpOnlineId: Int? = _tmpEntity.onlineId
                if (_tmpOnlineId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpOnlineId.toLong())
                }
                statement.bindText(3, _tmpEntity.name)
                statement.bindDouble(4, _tmpEntity.latitude)
                statement.bindDouble(5, _tmpEntity.longitude)
                statement.bindLong(6, _tmpEntity.order.toLong())
                statement.bindText(7, _tmpEntity.color)
                // mainFolder true binds 1 and false binds 0, because SQLite stores booleans as
                // integers.
                val _tmp: Int = if (_tmpEntity.mainFolder) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                statement.bindLong(9, _tmpEntity.status.toLong())
            }
            8 -> {
                val _tmpEntity = entity as DatabaseEntrance
                // Entrances follow the custom-marker pattern: an id checked by nullif, a nullable
                // onlineId, then the name and coordinates. markerId comes last as the link to a
                // marker.
                statement.bindLong(1, _tmpEntity.id)
                val _tmpOnlineId: Int? = _tmpEntity.onlineId
                if (_tmpOnlineId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpOnlineId.toLong())
                }
                statement.bindText(3, _tmpEntity.name)
                statement.bindDouble(4, _tmpEntity.latitude)
                statement.bindDouble(5, _tmpEntity.longitude)
                statement.bindLong(6, _tmpEntity.markerId.toLong())
            }
            9 -> {
                val _tmpEntity = entity as FavoriteFolder
                statement.bindLong(1, _tmpEntity.markerId.toLong())
                statement.bindLong(2, _tmpEntity.folderId)
            }
            10 -> {
                val _tmpEntity = entity as DatabaseFavorite
                statement.bindLong(1, _tmpEntity.markerId.toLong())
                // A null nickname binds NULL at position 2. The status before it and the color
                // after it are always bound.
                val _tmpNickname: String? = _tmpEntity.nickname
                if (_tmpNickname == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpNickname)
                }
                statement.bindLong(3, _tmpEntity.status.toLong())
                val _tmp: Int = if (_tmpEntity.mainFolder) 1 else 0
                statement.bindLong(4, _tmp.toLong())
                statement.bindText(5, _tmpEntity.color)
            }
            11 -> {
                val _tmpEntity = entity as DatabaseFolder
                statement.bindLong(1, _tmpEntity.folderId)
                statement.bindText(2, _tmpEntity.name)
                val _tmpOnlineId: Int? = _tmpEntity.onlineId
                if (_tmpOnlineId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpOnlineId.toLong())
                }
                statement.bindLong(4, _tmpEntity.userId.toLong())
                statement.bindText(5, _tmpEntity.layerId)
            }
            12 -> {
                // Of the hazmat fields, only id, profileName and isDefault are bound without a
                // null check. Every other field binds NULL when absent, or its value at a fixed
                // position.
                val _tmpEntity = entity as DatabaseHazmat
                statement.bindLong(1, _tmpEntity.id.toLong())
                val _tmpOnlineId: Int? = _tmpEntity.onlineId
                if (_tmpOnlineId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpOnlineId.toLong())
                }
                statement.bindText(3, _tmpEntity.profileName)
                val _tmpShippedHazardousGoods: String? = _tmpEntity.shippedHazardousGoods
                if (_tmpShippedHazardousGoods == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpShippedHazardousGoods)
                }
                val _tmpTransportMode: String? = _tmpEntity.transportMode
                if (_tmpTransportMode == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpTransportMode)
                }
                // isDefault is stored as 1 or 0 in column 6, between the transport mode and the
                // height.
                val _tmp: Int = if (_tmpEntity.isDefault) 1 else 0
                statement.bindLong(6, _tmp.toLong())
                val _tmpHeight: Double? = _tmpEntity.height
                if (_tmpHeight == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _tmpHeight)
                }
                val _tmpGrossWeight: Double? = _tmpEntity.grossWeight
                if (_tmpGrossWeight == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpGrossWeight)
                }
                val _tmpWeightPerAxle: Double? = _tmpEntity.weightPerAxle
                if (_tmpWeightPerAxle == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, _tmpWeightPerAxle)
                }
                // weightPerAxleGroup is a String bound as text, while the weights next to it are
                // Doubles bound as reals.
                val _tmpWeightPerAxleGroup: String? = _tmpEntity.weightPerAxleGroup
                if (_tmpWeightPerAxleGroup == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpWeightPerAxleGroup)
                }
                val _tmpWidth: Double? = _tmpEntity.width
                if (_tmpWidth == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindDouble(11, _tmpWidth)
                }
                val _tmpLength: Double? = _tmpEntity.length
                if (_tmpLength == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindDouble(12, _tmpLength)
                }
                val _tmpTunnelCategory: String? = _tmpEntity.tunnelCategory
                if (_tmpTunnelCategory == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmpTunnelCategory)
                }
                // The counts are nullable Ints, widened to Long only when present. For example,
                // axleCount 5 binds 5, and null binds NULL.
                val _tmpAxleCount: Int? = _tmpEntity.axleCount
                if (_tmpAxleCount == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindLong(14, _tmpAxleCount.toLong())
                }
                val _tmpTrailerAxleCount: Int? = _tmpEntity.trailerAxleCount
                if (_tmpTrailerAxleCount == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, _tmpTrailerAxleCount.toLong())
                }
                val _tmpTiresCount: Int? = _tmpEntity.tiresCount
                if (_tmpTiresCount == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmpTiresCount.toLong())
                }
                val _tmpCategory: String? = _tmpEntity.category
                if (_tmpCategory == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmpCategory)
                }
                val _tmpTrailerCount: Int? = _tmpEntity.trailerCount
                if (_tmpTrailerCount == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindLong(18, _tmpTrailerCount.toLong())
                }
                val _tmpHovOccupancy: Int? = _tmpEntity.hovOccupancy
                if (_tmpHovOccupancy == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindLong(19, _tmpHovOccupancy.toLong())
                }
                val _tmpLicensePlate: String? = _tmpEntity.licensePlate
                if (_tmpLicensePlate == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindText(20, _tmpLicensePlate)
                }
                val _tmpSpeedCap: Int? = _tmpEntity.speedCap
                if (_tmpSpeedCap == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindLong(21, _tmpSpeedCap.toLong())
                }
                val _tmpType: String? = _tmpEntity.type
                if (_tmpType == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpType)
                }
                val _tmpUnits: String? = _tmpEntity.units
                if (_tmpUnits == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpUnits)
                }
            }
            // Lat/lng recents bind four values, with id 0 turned into NULL by the SQL's nullif.
            13 -> {
                val _tmpEntity = entity as LatLngRecent
                statement.bindLong(1, _tmpEntity.id.toLong())
                statement.bindLong(2, _tmpEntity.userId.toLong())
                statement.bindDouble(3, _tmpEntity.latitude)
                statement.bindDouble(4, _tmpEntity.longitude)
            }
            14 -> {
                val _tmpEntity = entity as LayerEntity
                statement.bindText(1, _tmpEntity.id)
                statement.bindText(2, _tmpEntity.name)
                statement.bindText(3, _tmpEntity.description)
                statement.bindLong(4, _tmpEntity.version.toLong())
                // iconImage goes to column 5 as a BLOB.
                statement.bindBlob(5, _tmpEntity.iconImage)
                // lastUpdated is a nullable Long, so it is bound directly when present and needs
                // no widening.
                val _tmpLastUpdated: Long? = _tmpEntity.lastUpdated
                if (_tmpLastUpdated == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpLastUpdated)
                }
                val _tmp: Int = if (_tmpEntity.enabled) 1 else 0
                statement.bindLong(7, _tmp.toLong())
                statement.bindText(8, _tmpEntity.type)
            }
            15 -> {
                // Location recents mix an Int locationId, widened to Long, with a text layerId.
                // Both go into the fixed positions 4 and 3.
                val _tmpEntity = entity as DatabaseLocationRecent
                statement.bindLong(1, _tmpEntity.id.toLong())
                statement.bindLong(2, _tmpEntity.userId.toLong())
                statement.bindText(3, _tmpEntity.layerId)
                statement.bindLong(4, _tmpEntity.locationId.toLong())
                statement.bindDouble(5, _tmpEntity.latitude)
                statement.bindDouble(6, _tmpEntity.longitude)
                statement.bindText(7, _tmpEntity.name)
                statement.bindText(8, _tmpEntity.description)
            }
            16 -> {
                val _tmpEntity = entity as DatabaseMarker
                // The marker id is widened from Int and written as is, since this SQL has no
                // nullif.
                statement.bindLong(1, _tmpEntity.id.toLong())
                // Unlike the other entities, a marker's coordinates are nullable and bind NULL
                // when missing.
                val _tmpLatitude: Double? = _tmpEntity.latitude
                if (_tmpLatitude == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindDouble(2, _tmpLatitude)
                }
                val _tmpLongitude: Double? = _tmpEntity.longitude
                if (_tmpLongitude == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindDouble(3, _tmpLongitude)
                }
                val _tmpGeoHash: String? = _tmpEntity.geoHash
                if (_tmpGeoHash == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpGeoHash)
                }
                val _tmpStateId: String? = _tmpEntity.stateId
                if (_tmpStateId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpStateId)
                }
                val _tmpName: String? = _tmpEntity.name
                if (_tmpName == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpName)
                }
                val _tmpApiNum: String? = _tmpEntity.apiNum
                if (_tmpApiNum == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpApiNum)
                }
                val _tmpStatus: String? = _tmpEntity.status
                if (_tmpStatus == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpStatus)
                }
                val _tmpEntrance: String? = _tmpEntity.entrance
                if (_tmpEntrance == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpEntrance)
                }
                val _tmpCounty: String? = _tmpEntity.county
                if (_tmpCounty == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpCounty)
                }
            }
            17 -> {
                val _tmpEntity = entity as DatabasePinnedMarker
                statement.bindLong(1, _tmpEntity.markerId.toLong())
                statement.bindText(2, _tmpEntity.layerId!!)
                statement.bindLong(3, _tmpEntity.userId.toLong())
            }
            18 -> {
                val _tmpEntity = entity as DatabaseStates
                // The state id is text and is bound without any check for null.
                statement.bindText(1, _tmpEntity.id)
                statement.bindText(2, _tmpEntity.name)
                val _tmp: Int = if (_tmpEntity.selected) 1 else 0
                statement.bindLong(3, _tmp.toLong())
            }
            else -> {
                // Any type outside 0 to 18, including a negative number, reaches this branch and
                // requires an UnpinnedCustomMarker. Its Long markerId is bound directly, and its
                // Int userId is widened.
                val _tmpEntity = entity as UnpinnedCustomMarker
                statement.bindLong(1, _tmpEntity.markerId)
                statement.bindLong(2, _tmpEntity.userId.toLong())
            }
        }
    }
}
