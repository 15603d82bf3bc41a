/*
 * Unpins a marker by deleting its tag row for this marker id and user. Then, on the main thread,
 * it shows a short toast and invokes the optional callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.showMarkerCallback(customMarkerId: String, userId: Int, callback: (() -> Unit)?) {
    // toLong throws for a non-numeric id before the delete runs.
    databaseHelper.tagDao().delete(customMarkerId.toLong(), userId)
    withContext(Dispatchers.Main) {
        val str = application.applicationContext.getString(R.string.split_state_marker_pinned)
        val applicationContext = application.applicationContext
        Toast.makeText(applicationContext!!, str, Toast.LENGTH_SHORT).show()
        callback?.invoke()
    }
}
