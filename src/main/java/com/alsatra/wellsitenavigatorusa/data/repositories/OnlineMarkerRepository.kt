/*
 * Wraps remote marker requests in Firebase Performance custom traces. Each traced method creates
 * and starts a new trace, wraps it in PerformanceTrace and times the call in wall-clock
 * milliseconds. It then records status, filters and response code, plus response time and, on
 * success, a marker count. Non-2xx Retrofit responses are returned as they are rather than thrown,
 * while exceptions are tagged with their class name and rethrown. The final layer-markers method
 * skips tracing.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.google.firebase.perf.FirebasePerformance
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkerDataResponse
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkerSearchResponse
import com.alsatra.wellsitenavigatorusa.data.entities.markers.OnlineMarkersSearchResponse
import com.alsatra.wellsitenavigatorusa.logging.tracing.FirebasePerformanceHolder
import com.alsatra.wellsitenavigatorusa.logging.tracing.PerformanceTrace
import com.alsatra.wellsitenavigatorusa.logging.tracing.TraceAttribute
import com.alsatra.wellsitenavigatorusa.logging.tracing.TraceMetric
import com.alsatra.wellsitenavigatorusa.logging.tracing.TraceName
import retrofit2.Response

class OnlineMarkerRepository {
    /**
     * Read once per repository instance; each call creates its own local trace from it, so
     * concurrent calls do not share trace state.
     */
    val performanceTracing = FirebasePerformanceHolder(FirebasePerformance.getInstance())
    private val apiServiceHolder=ApiServiceHolder


    /**
     * Traced request for marker data at a point, zoom and layer set; the last service argument is
     * passed as null, and the marker-count metric comes from the body's count field.
     */
    suspend fun fetchOnlineMarkerData(
        bearerToken: String,
        zoom: Int,
        lat: Double,
        lng: Double,
        layerIds: String,
        mode: Int,
        requestId: String,
        ignoreStates: String
    ): Response<OnlineMarkerDataResponse> {

        // Started before the request is sent so the trace's own duration spans the network call;
        // the separate startTime below feeds the explicit response-time metric.
        val trace = performanceTracing.firebasePerformance.newTrace(TraceName.API_ONLINE_MARKER_DATA.value)
        trace.start()
        val performanceTrace = PerformanceTrace(trace)

        val startTime = System.currentTimeMillis()
        return try {
            // The bearer header is built by the holder's bearer helper from the raw token; any
            // exception from the call, including network failures, jumps to the catch block.
            val response = apiServiceHolder.service.getOnlineMarkerData(
                "Cache-Control",
                apiServiceHolder.bearer(bearerToken),
                zoom,
                lat,
                lng,
                layerIds,
                mode,
                requestId,
                ignoreStates,
                null,
            )

            // Measured as soon as the call returns, before attribute work; for example, a start of
            // 1000 and a return at 1350 give 350 ms.
            val duration = System.currentTimeMillis() - startTime

            // Set attributes on Firebase trace
            performanceTrace.setAttributes(mapOf(
                TraceAttribute.LAYER_ID.value to layerIds,
                TraceAttribute.STATES.value to ignoreStates,
                TraceAttribute.HTTP_RESPONSE_CODE.value to response.code().toString()
            ))

            // Retrofit treats codes 200 to 299 as successful; other codes get status error and no
            // marker-count metric, yet the response is still returned to the caller.
            if (response.isSuccessful) {
                // A null body, data or markers object yields 0, so such a reply is recorded as
                // zero markers.
                val markerCount = response.body()?.data?.markers?.count ?: 0
                performanceTrace.setAttribute(TraceAttribute.STATUS.value, "success")
                performanceTrace.setMetric(markerCount.toLong(), TraceMetric.MARKER_COUNT.value)
            } else {
                performanceTrace.setAttribute(TraceAttribute.STATUS.value, "error")
            }

            // The response-time metric is recorded on both the success and error branches.
            performanceTrace.setMetric(duration, TraceMetric.HTTP_RESPONSE_TIME.value)

            response

        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            // mark as failed and capture the exception
            performanceTrace.setAttributes(mapOf(
                TraceAttribute.STATUS.value to "exception",
                TraceAttribute.ERROR_TYPE.value to e.javaClass.simpleName
            ))
            performanceTrace.setMetric(duration, TraceMetric.HTTP_RESPONSE_TIME.value)
            // Rethrown unchanged after tagging; a coroutine CancellationException is also an
            // Exception, so cancellation is recorded with status exception too.
            throw e
        } finally {
            // stop the trace
            trace.stop()
        }
    }

    suspend fun searchMarkerById(
        bearerToken: String,
        markerId: Int
    ) : Response<OnlineMarkerSearchResponse> {
        val trace = performanceTracing.firebasePerformance.newTrace(TraceName.API_ONLINE_MARKERS_SEARCH_BY_ID.value)
        trace.start()
        val performanceTrace = PerformanceTrace(trace)

        val startTime = System.currentTimeMillis()

        // Set before the request so the marker id is attached even when the call throws; this
        // method records no response-code attribute and no marker count.
        performanceTrace.setAttribute(TraceAttribute.MARKER_ID.value, markerId.toString())

        return try {
            val response = apiServiceHolder.service.getOnlineMarkerById(
                "Cache-Control",
                apiServiceHolder.bearer(bearerToken),
                markerId
            )
            val duration = System.currentTimeMillis() - startTime

            // Set success/failure status based on the API response
            if (response.isSuccessful) {
                performanceTrace.setAttribute(TraceAttribute.STATUS.value, "success")
            } else {
                performanceTrace.setAttribute(TraceAttribute.STATUS.value, "error")
            }
            performanceTrace.setMetric(duration, TraceMetric.HTTP_RESPONSE_TIME.value)

            response

        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            // mark as failed and capture the exception
            performanceTrace.setAttributes(mapOf(
                TraceAttribute.STATUS.value to "exception",
                TraceAttribute.ERROR_TYPE.value to e.javaClass.simpleName
            ))
            performanceTrace.setMetric(duration, TraceMetric.HTTP_RESPONSE_TIME.value)
            throw e
        } finally {
            trace.stop()
        }
    }

    /**
     * Traced search near a point; besides the layer and state filters, byApi is stored on the
     * trace as "true" or "false".
     */
    suspend fun searchOnlineMarkers(
        bearerToken: String,
        markerIdOrUwi: String,
        ignoreStates: String,
        lat: Double,
        lng: Double,
        layerIds: String,
        byApi: Boolean
    ) : Response<OnlineMarkersSearchResponse> {
        val trace = performanceTracing.firebasePerformance.newTrace(TraceName.API_ONLINE_MARKERS_SEARCH.value)
        trace.start()
        val performanceTrace = PerformanceTrace(trace)

        val startTime = System.currentTimeMillis()

        return try {
            val response = apiServiceHolder.service.searchOnlineMarkers(
                "Cache-Control",
                apiServiceHolder.bearer(bearerToken),
                markerIdOrUwi,
                ignoreStates,
                lat,
                lng,
                layerIds,
                byApi
            )
            val duration = System.currentTimeMillis() - startTime

            // Set attributes on Firebase trace
            performanceTrace.setAttributes(mapOf(
                TraceAttribute.LAYER_ID.value to layerIds,
                TraceAttribute.BY_API.value to byApi.toString(),
                TraceAttribute.STATES.value to ignoreStates,
                TraceAttribute.HTTP_RESPONSE_CODE.value to response.code().toString()
            ))

            if (response.isSuccessful) {
                // Counts the entries of the markers collection with size, unlike the count field
                // used for marker data; a null body or missing list gives 0.
                val markers = response.body()?.data?.markers?.size ?: 0
               performanceTrace.setAttribute(TraceAttribute.STATUS.value, "success")
                performanceTrace.setMetric(markers.toLong(), TraceMetric.MARKER_COUNT.value)
            } else {
                performanceTrace.setAttribute(TraceAttribute.STATUS.value, "error")
            }
            performanceTrace.setMetric(duration, TraceMetric.HTTP_RESPONSE_TIME.value)

            response

        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            // mark as failed and capture the exception
            performanceTrace.setAttributes(mapOf(
                TraceAttribute.STATUS.value to "exception",
                TraceAttribute.ERROR_TYPE.value to e.javaClass.simpleName
            ))
            performanceTrace.setMetric(duration, TraceMetric.HTTP_RESPONSE_TIME.value)
            throw e
        } finally {
            // Stops the trace on the success, error and exception paths alike, so none is left
            // running.
            trace.stop()
        }
    }

    /** Every marker of the layer (used for the rigs layer, which is refreshed whole). */
    suspend fun getOnlineLayerMarkers(noCache: String, authorization: String, layerId: String) =
        apiServiceHolder.service.getOnlineLayerMarkers(noCache, authorization, layerId)
}
