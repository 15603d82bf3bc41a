package com.alsatra.wellsitenavigatorusa.data.repositories

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteInfo
import app.database.queries.DatabaseFavorite

class FavoriteRepository2(
    val database: WellsiteDatabase,
    val readOnlyDatabase: WellsiteDatabaseReadOnly?
) {

    val db: WellsiteDatabase get() = database

    /** Every favorite with its colour and folders, as [getAllFavorites]. */
    val favoritesInfo: ArrayList<FavoriteInfo> get() = getAllFavorites()

    fun getFavorites(): List<DatabaseFavorite> = database.settingsDao().getAllFavorites()

    fun insertFavorites(favorites: List<DatabaseFavorite>) {
        favorites.forEach { database.settingsDao().insertFavorite(it) }
    }

    /** Takes the favorite out of every folder it is linked to. */
    fun deleteByIdFavorites(markerId: String) {
        database.customMarkerDao().deleteByMarkerId(markerId.toInt())
    }

    /**
     * Deletes the given favorites that are left in no folder at all (neither the default folder
     * nor a linked one), as after their folder was deleted.
     */
    fun deleteLinkedFavorites(markerIds: List<Int>) {
        markerIds.forEach { markerId ->
            if (database.settingsDao().isInDefaultFolder(markerId) != true &&
                database.customMarkerDao().getMarkerFolderIds(markerId).isEmpty()
            ) {
                database.settingsDao().deleteFavorite(markerId)
            }
        }
    }

    /**
     * Every id is saved as local-only, default colour and in the main folder, with no online id;
     * an empty list passes an empty batch to replaceAll.
     */
    suspend fun addLocalFavorites(favorites: List<Int>) {
        database.settingsDao().replaceAll(
            favorites.map {
                DatabaseFavorite(
                    markerId = it,
                    status = DatabaseFavoriteStatus.ONLY_LOCAL.value,
                    nickname = null,
                    color = FavoriteColors.DEFAULT.value,
                    mainFolder = true
                )
            }
        )
    }

    fun markFavoriteCompleted(markerId: String) {
        database.settingsDao().updateFavoriteStatus(markerId.toInt(), DatabaseFavoriteStatus.COMPLETED.value)
    }
    fun markFavoriteLocal(markerId: String) {
        database.settingsDao().updateFavoriteStatus(markerId.toInt(), DatabaseFavoriteStatus.ONLY_LOCAL.value)
    }

    fun getFavoriteColor(markerId: String): FavoriteColors {
        return EnumParsers.parseFavoriteColor(database.settingsDao().getFavoriteColor(markerId.toInt()))
    }

    fun getFavoriteName(markerId: String): String? {
        return database.settingsDao().getFavoriteName(markerId.toInt())
    }

    fun getFavorite(id: String): DatabaseFavorite? {
        return database.settingsDao().getFavorite(id.toInt())
    }

    fun isFavorite(markerId: String): Boolean {
        return database.settingsDao().isFavorite(markerId.toInt())
    }

    fun getAllFavorites(): ArrayList<FavoriteInfo> {
        // Marker ids are turned back into strings, and a favorite in the main folder starts with
        // one null entry that stands for the default folder.
        val favorites = ArrayList(database.settingsDao().getAllFavorites().map {
            FavoriteInfo(
                it.markerId.toString(),
                if (it.mainFolder) listOf(null) else listOf(),
                EnumParsers.parseFavoriteColor(it.color)
            )
        })
        // Folders are extended here from the link table with one query per favorite, so the
        // null entry set above is kept.
        favorites.forEach {
            it.folders = it.folders + database.customMarkerDao().getMarkerFolderIds(it.markerId.toInt())
        }
        return favorites
    }

    fun getFavoritesForFolder(folderId: Long): List<DatabaseFavorite>? {
        return database.settingsDao().getGetFavoritesForFolder(folderId)
    }

    fun deleteFavorite(markerId: String) {
        database.settingsDao().deleteFavorite(markerId.toInt())
    }

    /**
     * This function checks if it's valid to remove this specific favorite
     * i.e., it checks if this favorite is added to at most one folder, counting the default folder
     */
    fun canRemoveFavorite(markerId: String): Boolean {
        // A null answer, such as when no row exists, counts as not being in the default folder.
        val isInDefaultFolder = database.settingsDao().isInDefaultFolder(markerId.toInt()) ?: false
        val linkedFolders = database.customMarkerDao().getMarkerFolderIds(markerId.toInt())
        // Removal is allowed only when the marker sits in at most one folder overall: with the
        // default folder, one link already makes two; without it, one link is still allowed.
        return if(isInDefaultFolder) linkedFolders.size < 1 else linkedFolders.size < 2
    }

    /**
     * locationId must parse as an Int; hidden is whether the favorite sits in the main folder; the colour is stored by its value so getFavoriteColor can
     * parse it back.
     */
    /** Changes a stored favorite's nickname, status, main-folder flag and colour. */
    fun updateFavorite(locationId: String, nickname: String?, status: Int, hidden: Boolean, color: FavoriteColors) {
        database.settingsDao().updateFavorite(locationId.toInt(), nickname, status, hidden, color.value)
    }

    fun saveFavorite(locationId: String, nickname: String?, status: Int, hidden: Boolean, color: FavoriteColors){
        database.settingsDao().insertFavorite(
            DatabaseFavorite(
                markerId = locationId.toInt(),
                status = status,
                nickname = nickname,
                color = color.value,
                mainFolder = hidden
            )
        )
    }
}
