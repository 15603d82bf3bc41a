/*
 * Acts as a two-argument function that turns a row position and an action enum into a call to the
 * owning adapter's onResultClickListener, passing that row's fields. callbackType decides how the
 * adapter, the enum and the item are cast.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import androidx.recyclerview.widget.ListAdapter
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker

// Forwards an item action to the adapter's listener; callbackType 0 means the folders adapter.
class CustomMarkersCallbackAdapter(
    val adapter: ListAdapter<*, *>,
    val callbackType: Int
) : Function2<Int, Enum<*>, Unit> {
    override fun invoke(position: Int, type: Enum<*>) {
        when (callbackType) {
            0 -> {
                val action = type as CustomMarkersFoldersCallbackEnum
                val adapter = adapter as CustomFoldersAdapter2
                // position indexes currentList directly, so it must be a current row when invoked.
                // A mismatched adapter or enum type throws ClassCastException here or in the casts
                // above.
                val item = adapter.currentList[position] as CustomFolderWithMarkers
                adapter.onResultClickListener(
                    item.folderId,
                    item.name,
                    action,
                    item.size,
                    item.markers,
                )
            }

            else -> {
                // Any callbackType other than 0 takes this marker-list path.
                val action = type as CustomMarkersListCallbackEnum
                val adapter = adapter as CustomMarkerAdapter
                val item = adapter.currentList[position] as CustomMarker
                adapter.onResultClickListener(
                    item.id,
                    item.latitude,
                    item.longitude,
                    item.name,
                    action,
                    item.onlineId,
                    item.color
                )
            }
        }
    }

}
