/*
 * Supplies map tiles by downloading each one synchronously with OkHttp, through Firebase
 * Performance's traced execute. The tile coordinates are substituted into the URL template.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.TileProvider
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request

class UrlTileProvider(
    private val client: OkHttpClient,
    private val urlTemplate: String,
    private val tileSize: Int
) : TileProvider {
    override fun getTile(x: Int, y: Int, z: Int): Tile {
        return try {
            // For example, the template ".../{z}/{x}/{y}.png" with x=3, y=5 and z=4 becomes
            // ".../4/3/5.png".
            val tileUrl = urlTemplate
                .replace("{z}", z.toString())
                .replace("{x}", x.toString())
                .replace("{y}", y.toString())

            val request = Request.Builder().url(tileUrl).build()
            // use closes the response on every path, including the early NO_TILE returns.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                if (!response.isSuccessful) return TileProvider.NO_TILE
                val data = response.body?.bytes() ?: return TileProvider.NO_TILE
                // An empty body gives NO_TILE. Otherwise the tile declares tileSize for both its
                // width and height, and the bytes are not checked against that size.
                if (data.isEmpty()) TileProvider.NO_TILE else {
                    Tile(tileSize, tileSize, data)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as an invalid URL rejected by Request.Builder.url or a network
            // IOException, yields NO_TILE instead of propagating.
            TileProvider.NO_TILE
        }
    }
}
