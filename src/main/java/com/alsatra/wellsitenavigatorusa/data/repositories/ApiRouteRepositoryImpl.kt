/*
 * Fetches route data from the shared API service, unzips the returned body to JSON text, parses it
 * with Gson and wraps the result in a successful Retrofit Response with showRouteResponse set to
 * true. Two methods build multi-stop results and two build single-route overviews, each in an
 * external and a non-external variant, and all four follow the same steps. Nothing is kept between
 * calls, and each call creates its own Gson. Any exception is logged and returned as a 500 error
 * Response instead of being thrown.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import logging.ExceptionLogger
import api3.ApiServiceHolder
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.utils.ZipUtils
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.GetNavigationRouteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.GetNavigationRouteResponseData
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.MultiStopRouteResponse
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.MultiStopRouteResponseData
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class ApiRouteRepositoryImpl {

    /**
     * Multi-stop route from the external endpoint. Callers must check isSuccessful, because
     * failures come back as a 500 Response rather than as an exception.
     */
    suspend fun getMultiStopExternalRouteZipped(): Response<MultiStopRouteResponse> {
        return try {
            val responseBody = ApiServiceHolder.service.getExternalMultiStopRoute(
                "Cache-Control",
                "Bearer null",
                null
            )
            // A null body skips unzipping and leaves uncompressedJson null.
            val uncompressedJson = responseBody?.byteStream()?.let { ZipUtils.readZipText(it) }
            // Gson returns null for null or empty input, so the !! throws here and that case ends
            // in the catch block as a 500.
            val routeResponse = Gson().fromJson(uncompressedJson, MultiStopRouteResponseData::class.java)!!

            Response.success(
                MultiStopRouteResponse(
                    routeResponse = routeResponse,
                    showRouteResponse = true
                )
            )
        } catch (e: Exception) {
            ExceptionLogger.log("ApiRouteRepository", e)
            // The exception message becomes the error body with no media type, and a null message
            // gives an empty body.
            Response.error(500, e.message.orEmpty().toResponseBody(null))
        }
    }

    /**
     * Same steps as the external multi-stop call, against the non-external endpoint.
     */
    suspend fun getMultiStopRouteZipped(): Response<MultiStopRouteResponse> {
        return try {
            val responseBody = ApiServiceHolder.service.getMultiStopRoute(
                "Cache-Control",
                "Bearer null",
                null
            )
            val uncompressedJson = responseBody?.byteStream()?.let { ZipUtils.readZipText(it) }
            val routeResponse = Gson().fromJson(uncompressedJson, MultiStopRouteResponseData::class.java)!!

            Response.success(
                MultiStopRouteResponse(
                    routeResponse = routeResponse,
                    showRouteResponse = true
                )
            )
        } catch (e: Exception) {
            ExceptionLogger.log("ApiRouteRepository", e)
            Response.error(500, e.message.orEmpty().toResponseBody(null))
        }
    }
    /**
     * Single-route overview from the external endpoint, parsed as GetNavigationRouteResponseData.
     * It passes three nulls where the multi-stop calls pass one.
     */
    suspend fun getRouteExternalZipped(): Response<GetNavigationRouteResponse> {
        return try {
            val responseBody = ApiServiceHolder.service.getExternalRouteOverview(
                "Cache-Control",
                "Bearer null",
                null,
                null,
                null
            )
            val uncompressedJson = responseBody?.byteStream()?.let { ZipUtils.readZipText(it) }
            val routeResponse = Gson().fromJson(uncompressedJson, GetNavigationRouteResponseData::class.java)!!

            Response.success(
                GetNavigationRouteResponse(
                    routeResponse = routeResponse,
                    showRouteResponse = true
                )
            )
        } catch (e: Exception) {
            ExceptionLogger.log("ApiRouteRepository", e)
            Response.error(500, e.message.orEmpty().toResponseBody(null))
        }
    }
    /**
     * Non-external counterpart of getRouteExternalZipped, with the same unzip, parse and
     * 500-on-failure steps.
     */
    suspend fun getRouteZipped(): Response<GetNavigationRouteResponse> {
        return try {
            val responseBody = ApiServiceHolder.service.getRouteOverview(
                "Cache-Control",
                "Bearer null",
                null,
                null,
                null
            )
            val uncompressedJson = responseBody?.byteStream()?.let { ZipUtils.readZipText(it) }
            val routeResponse = Gson().fromJson(uncompressedJson, GetNavigationRouteResponseData::class.java)!!

            Response.success(
                GetNavigationRouteResponse(
                    routeResponse = routeResponse,
                    showRouteResponse = true
                )
            )
        } catch (e: Exception) {
            ExceptionLogger.log("ApiRouteRepository", e)
            Response.error(500, e.message.orEmpty().toResponseBody(null))
        }
    }
}
