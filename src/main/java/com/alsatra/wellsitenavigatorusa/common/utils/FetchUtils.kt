package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Context
import android.util.Log
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.GetEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.LocalEntranceRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object FetchUtils {

    suspend fun checkEntrances(context: Context) {
        withContext<Unit>(Dispatchers.IO) {
            val preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            // Without a stored access token there is nothing to authenticate with, so the whole
            // sync is skipped.
            val token = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return@withContext
            val database = WellsiteDatabase.getInstance(context)
            val localEntranceRepository = LocalEntranceRepository(database)
            val entranceRepository = EntranceRepository()
            try {
                val response: Response<GetEntranceResponse> = ApiServiceHolder.service.getGates(
                    "Cache-Control",
                    "Bearer $token"
                )
                if (response.isSuccessful) {
                    val getEntranceResponse = response.body()
                    val serverData = getEntranceResponse?.data ?: return@withContext

                    val localId = localEntranceRepository.getAllEntrances()
                    // Ids are collected once before the insert loop, so two server entries sharing
                    // an onlineId in one response would both be inserted.
                    val localOnlineIds = localId.map { it.onlineId }

                    for (entrance in serverData) {
                        // Add server entrances whose onlineId is not yet stored locally
                        val onlineId = entrance.onlineId
                        if (onlineId !in localOnlineIds) {
                            // Server coordinates arrive as strings; an entrance whose latitude or
                            // longitude does not parse is skipped rather than stored with a bad
                            // position.
                            val lat = entrance.latitude.toDoubleOrNull()
                            val lng = entrance.longitude.toDoubleOrNull()

                            if (lat != null && lng != null) {
                                localEntranceRepository.insertEntrance(entrance.name, lat, lng, onlineId, entrance.markerId.toString())
                            }
                        }
                    }

                    // Built from the snapshot read before the server entrances were inserted, so
                    // only entrances created locally and never uploaded are pushed.
                    val localEntrance = localId.filter { it.onlineId == null }

                    for (entrance in localEntrance) {
                        try {
                            // Parse the stored markerId string into an Int for the API
                            val parsedMarkerId = entrance.markerId?.toIntOrNull() ?: continue

                            val body = AddEntranceBody(
                                markerId = parsedMarkerId,
                                name = entrance.name,
                                latitude = entrance.latitude,
                                longitude = entrance.longitude
                            )

                            val apiResponse: Response<AddEntranceResponse> = entranceRepository.addEntrance(
                                token,
                                body
                            )

                            if (apiResponse.isSuccessful) {
                                val newOnlineId = apiResponse.body()?.data?.id
                                // Without an id in the response the entrance keeps a null onlineId
                                // and is uploaded again on the next run.
                                if (newOnlineId != null) {
                                    // Store the server-assigned id on the local entrance
                                    localEntranceRepository.updateEntrance(newOnlineId, entrance.id)
                                }
                            }
                        } catch (e: Exception) {
                            // Per-entrance failures are logged and the loop moves on, but
                            // coroutine cancellation must still propagate out of the loop.
                            if (e is CancellationException) throw e
                            Log.e("FetchUtils", e.message, e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure of the fetch or download step is logged and swallowed, so callers
                // never see an exception from here.
                Log.e("FetchUtils", e.message, e)
            }
        }
    }
}
