/*
 * Looks up a marker by numeric id in the read-only database and converts it to a MyLocation.
 * Before the lookup it compares searchLayerId with the user's stored layer. An empty id clears
 * selectedLayerFlow and returns null. A different layer id puts that layer's text into
 * selectedLayerFlow and returns null. A null id skips the check. If the marker is not found, a
 * toast is shown and null is returned.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import android.os.Build
import android.widget.Toast
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MarkerRetriever(internal val app: WellsiteApplication) {
    private val repository = FavoriteRepository2(
        WellsiteDatabase.getInstance(app.applicationContext),
        null
    )
    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private val pref = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", 0)
    /**
     * This is written only on the Main dispatcher. It holds either an empty list or a one-element
     * list with a layer's text.
     */
    private var selectedLayerFlow: Any = emptyList<Any>()

    suspend fun selectFromId(id: String, searchLayerId: String?): MyLocation? {
        val db = WellsiteDatabaseReadOnly.instance
        var location: MyLocation? = null
        // This is null when no layer is stored. Any non-empty searchLayerId then counts as
        // different.
        val selectedLayer = pref.getString(PreferenceHelper.Key.USER_LAYER.key, null)
        /* selecting a state */
        when (searchLayerId) {
            null -> Unit
            "" -> {
                withContext(Dispatchers.Main) { selectedLayerFlow = emptyList<Any>() }
                return null
            }
            else -> {
                // For example, if the stored layer is "a" and searchLayerId is "b", the text for
                // "b" is published and the lookup is skipped.
                if (searchLayerId != selectedLayer) {
                    val state = MyLayer.layerIdToText(searchLayerId)
                    withContext(Dispatchers.Main) { selectedLayerFlow = listOf(state) }
                    return null
                }
            }
        }
        // When the read-only database instance is null, null is returned and no toast is shown.
        if (db != null) {
            // toInt throws NumberFormatException for a non-numeric id, and nothing here catches
            // it.
            val entity = db.markerDao().getMarkerById(id.toInt())
            entity?.let {
                location = MyLocation.fromMarker(it, null)
            }
            if (location == null) {
                val text = app.getString(R.string.no_location_found)
                val ctx = app.applicationContext
                // mainExecutor exists from API 28, so older devices show the toast on the Main
                // dispatcher; either way the caller receives null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ctx.mainExecutor.execute { Toast.makeText(ctx, text, Toast.LENGTH_LONG).show() }
                } else {
                    withContext(Dispatchers.Main) { Toast.makeText(ctx, text, Toast.LENGTH_LONG).show() }
                }
            }
        }

        return location
    }
}
