/*
 * Declares a Retrofit interface with two suspending calls. One POSTs a request body to
 * v2/recordRoute, and the other PUTs an edit body to the route whose id fills the path.
 */
package api

import app.network.dto.CreateDradeToRequestData
import app.network.dto.CreateDradeToResponse
import app.network.dto.EditDradeToRequestData
import app.network.dto.EditDradeToResponse
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Body
import retrofit2.http.Path

interface RecordRouteService {

    @POST("v2/recordRoute")
    suspend fun recordRoute(@Body createRecordRouteRequestData: CreateDradeToRequestData) : CreateDradeToResponse

    @PUT("v2/recordRoute/{routeId}")
    suspend fun updateRecordedRoute(@Path("routeId") routeId: Int, @Body editDradeToRequestData: EditDradeToRequestData) : EditDradeToResponse

}
