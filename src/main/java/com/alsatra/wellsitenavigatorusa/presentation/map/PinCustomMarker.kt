/*
 * Pins a custom marker for a user by inserting an UnpinnedCustomMarker row through the tag DAO.
 * Then, on the main thread, it shows a short confirmation toast and runs the optional callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import app.database.queries.UnpinnedCustomMarker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.pinCustomMarker(customMarkerId: String, userId: Int, callback: (() -> Unit)?) {
    val db = databaseHelper.tagDao()
    db.insert(UnpinnedCustomMarker().apply {
        // toLong throws NumberFormatException for a non-numeric id, so nothing is inserted and no
        // toast appears.
        markerId = customMarkerId.toLong()
        this.userId = userId
    })
    // Toasts must be shown on the main thread; the callback runs only after the toast is queued.
    withContext(Dispatchers.Main) {
        val str = application.applicationContext.getString(R.string.text_marker_pinned)
        val applicationContext = application.applicationContext
        Toast.makeText(applicationContext!!, str, Toast.LENGTH_SHORT).show()
        callback?.invoke()
    }
}
