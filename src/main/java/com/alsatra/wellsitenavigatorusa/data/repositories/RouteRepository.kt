package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.navigation_record.EditRouteBody

object RouteRepository {

    /**
     * Adds the Bearer prefix inline instead of through ApiServiceHolder.bearer.
     */
    suspend fun requestWithBearer(readToken: String, routeId: Int) = ApiServiceHolder.service.getRecordRouteDetail("Cache-Control","Bearer $readToken",routeId)

    /** The recorded route to edit, in full. */
    suspend fun getRouteToEdit(readToken: String, routeId: Int) = requestWithBearer(readToken, routeId)

    /** Sends the edits of a recorded route; the reply holds the route as stored. */
    suspend fun editRecordRoute(readToken: String, routeId: Int, body: EditRouteBody) =
        ApiServiceHolder.service.updateRecordRoute("Cache-Control", "Bearer $readToken", routeId, body)

}
