package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder

object RouteRepository {

    /**
     * Adds the Bearer prefix inline instead of through ApiServiceHolder.bearer.
     */
    suspend fun requestWithBearer(readToken: String, routeId: Int) = ApiServiceHolder.service.getRecordRouteDetail("Cache-Control","Bearer $readToken",routeId)

}
