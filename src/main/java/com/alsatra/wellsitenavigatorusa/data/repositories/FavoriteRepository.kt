/*
 * Wraps the favorite-marker endpoints of the shared ApiServiceHolder.service in suspend functions
 * that take a raw token and send it as "Bearer <token>". Bodies and ids pass through unchanged.
 * The object holds no state. Each function's return type is inferred from the service method it
 * calls.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavoritesBody

object FavoriteRepository {

    @JvmStatic
    suspend fun getFavorites(token: String) =
        ApiServiceHolder.service.getFavoriteMarkers(
            "Cache-Control",
            "Bearer $token"
        )

    @JvmStatic
    suspend fun syncMissingFavorites(token: String, body: MissingFavoritesBody) =
        ApiServiceHolder.service.findMissingFavorites(
            "Cache-Control",
            "Bearer $token",
            body
        )

    @JvmStatic
    suspend fun addFavorite(token: String, body: FavoriteBody) =
        ApiServiceHolder.service.addFavorite(
            "Cache-Control",
            "Bearer $token",
            body
        )

    @JvmStatic
    suspend fun removeFavoriteById(token: String, favoriteId: Int) =
        ApiServiceHolder.service.deleteFavorite(
            "Cache-Control",
            "Bearer $token",
            favoriteId
        )

    @JvmStatic
    suspend fun updateFavorite(token: String, body: FavoriteBody) =
        ApiServiceHolder.service.updateFavorite(
            "Cache-Control",
            "Bearer $token",
            body
        )
}
