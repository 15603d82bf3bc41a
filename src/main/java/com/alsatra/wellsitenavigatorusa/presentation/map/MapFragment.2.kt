package com.alsatra.wellsitenavigatorusa.presentation.map

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import com.caverock.androidsvg.F0_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyFakeLocation
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.navigation.Route
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.databinding.ImageTextItemBinding
import app.databinding.MapBinding
import app.databinding.MapToolbarBinding
import app.databinding.TextItemBinding
import googlemap.GoogleMapWrapper
import mapicons.AppContextProvider
import app.route.model.NavigationStopSourceType

class MapFragment : MapFragmentHiltBase(), ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {

    // UI-related properties
    private lateinit var clusterView: ImageTextItemBinding
    private lateinit var entranceView: TextItemBinding
    private var binding: MapBinding? = null

    // Map-related properties
    private var googleMap: GoogleMapWrapper? = null
    private var tileOverlay: TileOverlay? = null

    lateinit var viewModel: MapViewModel
    private val clustersMap: HashMap<String, Bitmap> = HashMap()
    private val entranceMap: HashMap<String, Bitmap> = HashMap()

    /**
     * These values live on the class, not the instance, so they are shared across all MapFragment
     * instances and outlive a recreated fragment.
     */
    companion object {
        var currentRoute: Route? = null
        var thirdPartyLink: String? = null
        var distanceToDestination: Double = 0.0
        var showRecordedRoutes: Boolean = false
        var showingFavorites: Boolean = false
    }

    private fun addCluster(cluster: MyCluster) {
        try {
            val count = cluster.size
            // Large cluster sizes are shown as rounded-down labels
            val shortCount = when (count) {
                in 0..100 -> count.toString()
                in 101..500 -> "100+"
                in 501..1000 -> "500+"
                in 1001..5000 -> "1000+"
                in 5001..10000 -> "5000+"
                else -> "10000+"
            }
            // Icons are cached by label, so every cluster with the same label shares one bitmap.
            // For example, 250 and 400 both map to "100+" and render once. At most 106 bitmaps
            // exist: 0 to 100 plus five bucket labels.
            val mClusterIcon = clustersMap.getOrPut(shortCount) {
                // The single clusterView is reused for every render, so its text must be set
                // inside getOrPut, just before the view is turned into a bitmap.
                clusterView.labelText.text = shortCount
                val view = clusterView.rootLayout
                com.google.android.material.sidesheet.a_2.V(view)
            }

            val mClusterOptions = MarkerOptions()
                .position(LatLng(cluster.latitude, cluster.longitude))
                .icon(AppContextProvider.sendToDescriptor(mClusterIcon))
                .snippet(cluster.size.toString())
            val newClusterMarker = googleMap?.addMarker(mClusterOptions)
            newClusterMarker?.tag = MarkerTag(null, MarkerTypeEnum.CLUSTER, null)

            viewModel addOnline newClusterMarker
        } catch (e: Exception) {
            // Any failure only skips this cluster and is reported under the "Cluster" label, so
            // the remaining items are still added.
            androidx.compose.foundation.draganddrop.a_2.Z("Cluster", e)
        }
    }

    private fun addCustomMarker(marker: CustomMarker) {
        try {
            // The currently selected marker already has its own map marker, so no second copy is
            // added for it.
            if (marker.id != viewModel.getSelectedMarkerId()) {
                val mOptions = viewModel markerOptionsForCustomMarker marker
                // With no marker options nothing is drawn, the tag is skipped, and addNearby
                // receives null.
                val newMarker = if (mOptions == null) {
                    null
                } else {
                    googleMap?.addMarker(mOptions)
                }
                newMarker?.tag = MarkerTag(
                    marker.id,
                    MarkerTypeEnum.CUSTOM_MARKER,
                    FavoriteButtonEnum.NO_BUTTON,
                    marker.onlineId
                )
                viewModel addNearby newMarker
            }
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("Marker", e)
        }
    }

    private fun addEntrance(entrance: Entrance) {
        try {
            val mTitle = entrance.name
            // Entrances with the same name share one cached bitmap, since the icon shows only the
            // name.
            val mClusterIcon = entranceMap.getOrPut(mTitle) {
                entranceView.labelText.text = mTitle
                val view = entranceView.rootLayout
                com.google.android.material.sidesheet.a_2.V(view)
            }
            val mClusterOptions = MarkerOptions()
                .position(
                    LatLng(
                        entrance.latitude,
                        entrance.longitude
                    )
                )
                .icon(AppContextProvider.sendToDescriptor(mClusterIcon))
                .snippet(mTitle)
            val newClusterMarker = googleMap?.addMarker(mClusterOptions)
            newClusterMarker?.tag = MarkerTag(
                entrance.markerId,
                MarkerTypeEnum.ENTRANCE,
                null
            )
            viewModel addPinned newClusterMarker
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("Entrance", e)
        }
    }

    private fun addFakeLocation(location: MyFakeLocation) {
        try {
            val mOptions = viewModel markerOptionsForFakeLocation location
            val newLocation =
                if (mOptions == null) null
                else googleMap?.addMarker(mOptions)
            newLocation?.tag = MarkerTag(
                location.id,
                MarkerTypeEnum.FAKE_LOCATION,
                FavoriteButtonEnum.NO_BUTTON
            )
            // A fake location becomes the selected marker as soon as it is placed.
            viewModel selectMarker newLocation
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("Location", e)
        }
    }

    private fun addLocation(location: MyLocation) {
        try {
            // The selected location is skipped so its selected marker is not duplicated.
            if (location.id != viewModel.getSelectedMarkerId()) {
                val data = viewModel markerForLocation location
                val markerIcon = data.first
                val newLocation =
                    if (markerIcon == null) null
                    else googleMap?.addMarker(markerIcon)
                newLocation?.tag = MarkerTag(
                    location.id,
                    MarkerTypeEnum.LOCATION,
                    FavoriteButtonEnum.IS_NOT_FAVORITE,
                    status = location.status,
                    color = data.second
                )
                viewModel addOnline newLocation
            }
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("Location", e)
        }
    }

    private fun addTileOverlay() {
        // The overlay is left null when no map is attached. zIndex 1 draws it above overlays left
        // at the default zIndex of 0.
        tileOverlay = googleMap?.let { map ->
            val tileOverlayOptions = TileOverlayOptions()
                .tileProvider(getTileProvider())
                .fadeIn(false)
                .zIndex(1f)
            map.addTileOverlay(tileOverlayOptions)
        }
    }

    private fun checkBusiness(): MapToolbarBinding? {
        // Returns null whenever the view binding or toolbar is absent, such as outside the view's
        // lifetime.
        val b = binding?.toolbar?.binding ?: return null
        // In business mode the job view's visibility is not changed.
        if (isBusiness()) b.businessView.visibility = View.GONE
        else {
            b.businessView.visibility = View.VISIBLE
            // A missing or null preference counts as no jobs, so the job view stays hidden.
            val hasJobs = F0_2.e(Key.JOB_EXIST, viewModel.preferences, false) ?: false
            if (hasJobs) b.jobView.visibility = View.VISIBLE
            else b.jobView.visibility = View.GONE
        }
        return b
    }

    private fun customMarkerSelected(
        marker: Marker?,
        markerId: String?,
        id: Int?,
        isFavorite: Boolean = false,
        customMarker: CustomMarker? = null,
        type: NavigationStopSourceType? = null
    ) {
        // A null marker leaves the current card and selection untouched.
        marker ?: return
        // The old card is hidden before the icon changes and before the new card is built in the
        // callback.
        setCardAsHidden()
        // Update icon color
        val markerTag = marker.tag as? MarkerTag
        if (markerTag != null) {
            // The stored custom marker's color wins. The color saved in the tag is used when no
            // custom marker with that id is found.
            val markerColor =
                viewModel.findCustomMarkerById(markerTag.markerId)?.color ?: markerTag.color.value
            val customMarkerIcon =
                viewModel.unselectedIconForColor(EnumParsers.sendToColorEnum(markerColor), true)
            // The previous selection is cleared only when a different marker is picked. The tapped
            // marker leaves the nearby set because it becomes the selected marker.
            if (markerTag.markerId != viewModel.getSelectedMarkerId()) {
                viewModel.deselectMarker()
                viewModel removeNearby marker
            }
            marker.setIcon(customMarkerIcon)
            viewModel.selectedMarker = marker
        }

        viewModel.checkCustomMarkerPinned(markerId) { pinned ->
            try {
                val title = marker.title
                setCardView(
                    title ?: "",
                    "",
                    marker.position.latitude,
                    marker.position.longitude,
                    FavoriteButtonEnum.NO_BUTTON,
                    MarkerType.CUSTOM_MARKER,
                    null,
                    pinned,
                    false,
                    marker,
                    markerId,
                    id,
                    isFavorite,
                    customMarker = customMarker,
                    sourceType = type
                )
            } catch (e: Exception) {
                androidx.compose.foundation.draganddrop.a_2.Z("Marker", e)
                Log.d("setCardView", "fail showing card: $e")
            }
            // The lambda's result is always Unit, whatever the try expression yields.
            Unit
        }
    }
}
