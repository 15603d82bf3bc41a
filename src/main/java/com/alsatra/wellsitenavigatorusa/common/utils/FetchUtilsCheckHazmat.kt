package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Context
import logging.ExceptionLogger
import api3.ApiServiceHolder
import app.database.queries.DatabaseHazmat
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleBodyRequest
import com.alsatra.wellsitenavigatorusa.data.repositories.HazmatProfileRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.VehicleRepository
import java.util.concurrent.CancellationException

/**
 * Compares local hazmat profiles against the remote API response.
 *
 * Inserts any remote profiles whose onlineId is not already tracked locally.
 * Then syncs local profiles that still lack an onlineId: posts them to the API
 * and, on success, updates the local record with the server-assigned id.
 * Finally removes any local profiles whose onlineId no longer exists on the server.
 *
 * @param context used to open the local database.
 */
internal suspend fun checkHazmat(context: Context) {
    val app= WellsiteApplication.instance
    // Access SharedPreferences to retrieve the user's access token
    val sharedPref = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    // Without a stored access token nothing is synced, and no local data is changed.
    val token = sharedPref.getString(
        PreferenceHelper.Key.ACCESS_TOKEN.key,
        null
    ) ?: return // If token is null, exit the function immediately

    val hazmatRepository = HazmatProfileRepository(WellsiteDatabase.getInstance(context))
    val repository = VehicleRepository

    try {
        val response = ApiServiceHolder.service.getVehicleProfiles(
            "Cache-Control",
            "Bearer $token"
        )
        // An HTTP error skips all three phases, so no local rows are inserted, posted or deleted.
        if (!response.isSuccessful) return

        // A successful response with no body or no data ends the sync without touching local rows,
        // so an empty reply never triggers the cleanup deletions below.
        val profileList = response.body()?.data ?: return

        // Current local profiles, loaded once
        val fetchedLocalProfiles = hazmatRepository.getAllProfiles()

        // The snapshot is not refreshed inside the loop, so if the server lists the same id twice
        // it is inserted twice.
        for (profile in profileList) {

            // Check if this remote profile already exists locally using its onlineId (profile.id)
            val exists = fetchedLocalProfiles.map { it.onlineId }.contains(profile.id)

            // Matching is by onlineId only, so a local profile with a null onlineId never blocks
            // an insert, even when its fields are the same as a remote one.
            if (!exists) {
                // If the profile does not exist locally, map the API data to the Database Entity
                hazmatRepository.insertHazmatProfile(
                    DatabaseHazmat(
                        onlineId = profile.id,
                        profileName = profile.profileName,
                        // Convert the list of HazardousGoods objects to a JSON string for local storage
                        shippedHazardousGoods = Gson().toJson(profile.shippedHazardousGoods),
                        transportMode = profile.transportMode,
                        isDefault = profile.default,
                        height = profile.height,
                        grossWeight = profile.grossWeight,
                        weightPerAxle = profile.weightPerAxle,
                        weightPerAxleGroup = profile.weightPerAxleGroup,
                        width = profile.width,
                        length = profile.length,
                        tunnelCategory = profile.tunnelCategory,
                        axleCount = profile.axleCount,
                        trailerAxleCount = profile.trailerAxleCount,
                        tiresCount = profile.tiresCount,
                        category = profile.category,
                        trailerCount = profile.trailerCount,
                        units = profile.units
                    )
                )
            }
        }

        // Sync local profiles that haven't been sent to the server yet
        val localNewProfiles = fetchedLocalProfiles.filter { it.onlineId == null }

        for (task in localNewProfiles) {
            // Each submission has its own try, so one failed post is logged and the rest of the
            // new profiles are still sent.
            try {
                val response = repository.submitVehicle(
                    token, VehicleBodyRequest(
                        units = task.units?.value,
                        profileName = task.profileName,
                        transportMode = task.transportMode?.name,
                        shippedHazardousGoods = task.shippedHazardousGoods?.map { it.name },
                        length = task.length,
                        width = task.width,
                        height = task.height,
                        tunnelCategory = task.tunnelCategory?.name,
                        grossWeight = task.grossWeight,
                        weightPerAxle = task.weightPerAxle,
                        axleCount = task.axleCount,
                        trailerAxleCount = task.trailerAxleCount,
                        tiresCount = task.tiresCount,
                        trailerCount = task.trailerCount,
                        category = task.category?.name
                    )
                )
                if (response.isSuccessful) {
                    // Persist the server-generated id back to the local RoomDB row
                    val onlineId = response.body()?.data?.id
                    // A success code with no id in the body leaves the row without an onlineId, so
                    // it is posted again on the next run.
                    if (onlineId != null) {
                        hazmatRepository.updateOnlineId(onlineId, task.id)
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.log("FetchUtils", e)
            }
        }

        // Cleanup: check if local profiles still exist on the server
        for (profileA in fetchedLocalProfiles) {
            // Both lists must come from the same run, so profiles created by the sync loop above
            // are not seen here. A local profile that had no onlineId when the list was loaded is
            // kept, since it was either just posted in this run or is still waiting to be posted.
            val onlineIdExists = profileList.map { it.id }.contains(profileA.onlineId)
            if (!onlineIdExists && profileA.onlineId != null) {
                hazmatRepository.deleteHazmatProfile(profileA.id)
            }
        }

    } catch (e: Exception) {
        // A coroutine cancellation must not be logged as a failure; rethrowing it lets the calling
        // scope stop as requested.
        if (e is CancellationException) throw e
        ExceptionLogger.log("FetchUtils", e)
    }
}
