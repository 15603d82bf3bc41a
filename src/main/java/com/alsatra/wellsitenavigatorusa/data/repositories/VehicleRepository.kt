/*
 * Submits a vehicle profile through the shared API service, prefixing the raw token with "Bearer "
 * and returning the service's result.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleBodyRequest

object VehicleRepository {

    @JvmStatic
    suspend fun submitVehicle(token: String, body: VehicleBodyRequest) =
        ApiServiceHolder.service.addVehicleProfile(
            "Cache-Control",
            "Bearer $token",
            body
        )
}
