package com.alsatra.wellsitenavigatorusa.common.utils

import android.util.Log
import com.alsatra.wellsitenavigatorusa.data.entities.events.EventBody
import com.alsatra.wellsitenavigatorusa.data.entities.events.toMap
import com.alsatra.wellsitenavigatorusa.data.repositories.TrackingRepository
import retrofit2.Response

private const val TAG = "EventUtils"

/**
 * The response is always a successful one with a null body, so this always logs "null" via the
 * first branch.
 */
internal fun logPostEventResult() {
    val response = Response.success<Any?>(null)
    if (response.raw().isSuccessful) {
        Log.d(TAG, response.body().toString())
    } else {
        Log.d(TAG, "null")
    }
}

/**
 * Posts [body] to the backend as a general tracked event under its event name, with the signed-in
 * user's token; the answer is only logged.
 */
internal suspend fun postEventStep(body: EventBody) {
    val token = EventUtils.preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
    val eventName = body.eventName ?: return
    val response = TrackingRepository.postTrackingEvent(token, eventName.name, body.toMap())
    Log.d(TAG, response.body().toString())
}
