package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GetFavoritesResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.favorite.FavoriteData
import com.alsatra.wellsitenavigatorusa.domain.entities.favorite.GetFavorites
import retrofit2.Response

fun FavoriteResponse.toDomainModel(): FavoriteData {
    return FavoriteData(
        id = id,
        nickname = nickname,
        color = color,
        folders = folders,
        rootFolder = rootFolder,
    )
}

/**
 * The order of favorites is kept as the server sent it.
 */
fun GetFavoritesResponse.toDomainModel(): GetFavorites {
    return GetFavorites(
        data = data.map { dataItem -> dataItem.toDomainModel() },
        success = success,
    )
}

/**
 * Converts a Retrofit response to its domain form, keeping the status code and raw HTTP metadata
 * so callers see the same response apart from the body type.
 */
fun Response<GetFavoritesResponse>.toDomainModel(): Response<GetFavorites> {
    // A successful status with an empty body stays a success with a null body, since an error
    // response cannot carry a 2xx status.
    return if (isSuccessful) {
        Response.success(
            body()?.toDomainModel(),
            raw().newBuilder().build(),
        )
    } else {
        // This branch requires an error body; if one is absent the non-null assertion throws.
        Response.error(
            code(),
            errorBody()!!,
        )
    }
}
