/*
 * Retrofit call that posts a named insight event, sending its data as query parameters.
 */
package app.insights.api

import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface InsightsApi {
    @POST("insights-events/api/insights/events/{event_name}")
    suspend fun postInsightEvent(
        @Path("event_name") eventName: String,
        @QueryMap body: Map<String, String?>
    )
}
