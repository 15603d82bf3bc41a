/*
 * Reads the stored access token, fetches states from the API and inserts each returned state whose
 * id is not already among the local folder rows, leaving existing rows as they are.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Context
import logging.ExceptionLogger
import api3.ApiServiceHolder
import app.database.queries.DatabaseStates
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository
import java.util.concurrent.CancellationException

/**
 * Inserts API-returned state records that are missing from the local database,
 * matched by id.
 *
 * @param context used to open the local database.
 */
internal suspend fun checkStates(context: Context) {
    val app = WellsiteApplication.instance
    val sharedPref = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    // Without a stored token the sync is skipped silently, with nothing logged.
    val token = sharedPref.getString(
        PreferenceHelper.Key.ACCESS_TOKEN.key,
        null
    ) ?: return

    val stateRepository = FolderRepository(WellsiteDatabase.getInstance(context))
    try {
        val response = ApiServiceHolder.service.getStates(
            "Cache-Control",
            "Bearer $token"
        )

        // A failed response, or a null body or data list, ends the function without inserting or
        // logging anything.
        if (response.isSuccessful) {
            response.body()?.data?.let { states ->
                val folders = stateRepository.getAllFolders()
                // The folder list is loaded once, so a state inserted here is not added to it; if
                // the response repeats an id, insertState is called for each copy.
                states.forEach { state ->
                    val existing = folders.map { it.id }
                    // For example, local ids 1 and 2 with remote ids 2 and 3 insert only state 3.
                    if (!existing.contains(state.id)) {
                        val folderDatabase = DatabaseStates(
                            id = state.id,
                            name = state.name,
                            selected = state.selected
                        )
                        stateRepository.insertState(folderDatabase)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine still stops; any other exception is logged and
        // the function returns normally.
        if (e is CancellationException) throw e
        ExceptionLogger.log("FetchUtils", e)
    }
}
