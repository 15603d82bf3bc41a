package com.alsatra.wellsitenavigatorusa.data.entities.custom_markers

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderData
import kotlinx.parcelize.Parcelize

/**
 * Copies an add body into an update body under the given id, turning coordinates into strings.
 */
fun AddCustomMarkersBody.asUpdateCustomMarkerBody(id: Int) =
    UpdateCustomMarkersBody(
        id,
        name,
        color,
        latitude.toString(),
        longitude.toString(),
        rootFolder,
        folders
    )

/**
 * A custom marker the user placed: its local id as text, the server id once synced, its colour,
 * its position in its folder, whether it sits in the main folder, its sync status, and the folders
 * picked for it when it is added (not stored in its row: the folder links hold them).
 */
@Parcelize
data class CustomMarker(
    override var id: String,
    override val latitude: Double,
    override val longitude: Double,
    override val name: String,
    var onlineId: Int?,
    override val distance: Pair<Double, String>? = null,
    var color: String,
    var order: Int = 0,
    var mainFolder: Boolean = false,
    var status: Int = 0,
    var customFolders: List<CustomFolderData>? = null,
) : SearchListable, Parcelable {
    override val description: String get() = name

    fun getFolders() = customFolders
}
