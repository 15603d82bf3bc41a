// Stand-in for Mapbox Common's HTTP service types, because no registry serves the Mapbox SDKs: plain requests, responses and errors, and the factory that keeps the app's own HTTP service for the map; the map stand-in fetches nothing.
package com.mapbox.common

class HttpRequest(val url: String)

enum class HttpRequestErrorType { OTHER_ERROR }

class HttpRequestError(val type: HttpRequestErrorType, val message: String)

class HttpResponseData(val headers: Map<String, String>, val data: ByteArray)

class HttpResponse(
    val request: HttpRequest,
    val result: com.mapbox.bindgen.Expected<HttpRequestError, HttpResponseData>,
)

fun interface HttpResponseCallback {
    fun run(response: HttpResponse)
}

interface HttpServiceInterface {
    fun request(request: HttpRequest, callback: HttpResponseCallback): Long
}

object HttpServiceFactory {
    @Volatile
    private var userDefined: HttpServiceInterface? = null

    @JvmStatic
    fun setUserDefined(service: HttpServiceInterface) {
        userDefined = service
    }

    @JvmStatic
    fun getInstance(): HttpServiceInterface? = userDefined
}
