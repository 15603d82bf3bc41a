package com.alsatra.wellsitenavigatorusa.common.utils

import android.util.Log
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
