/*
 * Posts the location-unavailable message as a toast through the main executor, whatever thread
 * calls it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.widget.Toast
import android.os.Build
import com.alsatra.wellsitenavigatorusa.R

suspend fun showSelectFromIdToast(retriever: MarkerRetriever) {
    val message = retriever.app.getString(R.string.map_fragment_location_not_available)
    val context = retriever.app.applicationContext
    // Context.mainExecutor needs API 28; below it nothing shows.
    if (Build.VERSION.SDK_INT >= 28) {
        context.mainExecutor.execute { Toast.makeText(context, message, 1).show() }
    }
}
