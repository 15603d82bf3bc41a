/*
 * Posts a new entrance to the shared API service's addGate call with "Cache-Control" and the
 * Bearer token, and returns the response unmapped.
 */
package com.alsatra.wellsitenavigatorusa.data.repositories

import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody

object EntranceRepository {

    suspend fun addEntrance(
        accessToken: String,
        body: AddEntranceBody
        ) = ApiServiceHolder.service.addGate(
            "Cache-Control",
            "Bearer " + accessToken,
            body
        )
}
