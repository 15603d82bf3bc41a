/*
 * Retrofit endpoint that downloads from an absolute URL given per call and streams the body
 * instead of buffering it.
 */
package app.network

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileService {

    @GET
    @Streaming
    suspend fun download(
        @Url url: String
    ): Response<ResponseBody>
}
