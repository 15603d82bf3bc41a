package com.alsatra.wellsitenavigatorusa.presentation.map

import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTag
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerTypeEnum
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyFakeLocation
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.databinding.MapBinding
import kotlin.math.roundToInt
import app.route.model.NavigationStopSourceType
import app.route.model.NewPinSource
import v3.GoogleMapWrapper

open class MapFragment : MapFragmentHiltBase(), ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {


    private var binding: MapBinding? = null
    private lateinit var activityViewModel: BaseActivityViewModel

    lateinit var viewModel: MapViewModel
    private var googleMap: GoogleMapWrapper? = null

    /** Keeps the details card open on the next observation of the favorites-only filter. */
    private var leaveCardOpenInNextObserveOfShowingOnlyFavorites: Boolean = false

    /**
     * Passed to [MapViewModel.updateSelectedMarker] when the bottom sheet gets hidden;
     * cleared again after that one use.
     */
    private var dontRemoveHideSelected: Boolean = false

    private var markerOnlineSelectedId: String = ""

    private fun setBottomSheetState(state: Int) {
        // Any failure in finding or driving the sheet, such as the sheet view lacking a
        // BottomSheetBehavior, is logged and swallowed, and the sheet keeps its current state.
        try {
            binding?.let {
                val sheetBehavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from(it.bottomSheet)
                sheetBehavior?.let {
                    it.K = true
                    it.I(state)
                    // Only hiding the sheet reports the selection to the view model. The zoom is
                    // rounded (13.6 becomes 14) and is null while there is no map.
                    if (state == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.updateSelectedMarker(
                            googleMap?.cameraPosition?.zoom?.roundToInt(),
                            dontRemoveHideSelected,
                            markerOnlineSelectedId,
                        )

                        // The flag applies to a single hide: it is cleared after being passed
                        // once, so later hides use the default of false.
                        if (dontRemoveHideSelected) {
                            dontRemoveHideSelected = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("BottomSheet", e)
        }
    }

    private fun restoreMarkerOnView(marker: Marker) {
        if (googleMap != null) {
            restoreMarkerAsSelected(marker)
        }
    }

    private fun restoreMarkerAsSelected(marker: Marker) {
        // A marker without a MarkerTag is restored as a bare new pin at its position.
        when (val tag = marker.tag as? MarkerTag) {
            null -> {
                leaveCardOpenInNextObserveOfShowingOnlyFavorites = true
                selectLatLngMarker(marker.position)
            }

            else -> {
                restoreMarkerFromSavedState(
                    SavedMarkerSelection(tag, marker.position, marker.c()),
                )
            }
        }
    }

    private fun restoreMarkerFromSavedState(selection: SavedMarkerSelection) {
        // This is set before the branch is chosen, so it stays true even when a branch returns
        // early on a missing id or does nothing.
        leaveCardOpenInNextObserveOfShowingOnlyFavorites = true
        when (selection.tag.markerTagEnum) {
            MarkerTypeEnum.CUSTOM_MARKER -> {
                val id = selection.tag.markerId ?: return
                if (viewModel.isSharedLayer) {
                    // A missing shared layer id is passed on as an empty string.
                    showLocation(id, selection.position, viewModel.sharedLayerId ?: "")
                } else {
                    selectCustomMarkerFromId(
                        id = id,
                        latitude = selection.position.latitude,
                        longitude = selection.position.longitude,
                    )
                }
            }

            MarkerTypeEnum.LOCATION -> {
                val id = selection.tag.markerId ?: return
                // A user layer is required for both branches, even though the online lookup does
                // not use it.
                val userLayer = viewModel.getUserLayer() ?: return
                if (viewModel.onlineLayer != null) {
                    selectLocationMarkerByIdOnline(
                        id = id,
                    )
                } else {
                    selectLocationMarkerById(
                        id = id,
                        userId = userLayer,
                    )
                }
            }

            MarkerTypeEnum.MORE_SEARCH_LOCATION -> {
                selectLocationMarkerFromMoreSearch(viewModel.fakeLocation)
            }

            MarkerTypeEnum.ADD_CUSTOM_MARKER -> {
                selectLatLngMarker(selection.position)
            }

            else -> Unit
        }
    }

    private fun selectLatLngMarker(latLng: LatLng) {
        val options = MarkerOptions()
            .position(LatLng(latLng.latitude, latLng.longitude))
            .icon(viewModel.addPinIcon)
        val marker = googleMap?.addMarker(options)
        // The tag has a null id and type ADD_CUSTOM_MARKER, so restoring this marker leads back
        // here through the ADD_CUSTOM_MARKER branch.
        marker?.tag = MarkerTag(
            null,
            MarkerTypeEnum.ADD_CUSTOM_MARKER,
            FavoriteButtonEnum.NO_BUTTON,
        )
        // The new pin replaces the currently selected marker
        if (marker != null) {
            viewModel.clearSelectedMarker()
            marker.setIcon(viewModel.addPinIcon)
            viewModel.selectedMarker = marker
        }

        try {
            // The card gets empty title and text and a placeholder CustomMarker with an empty id,
            // onlineId 0 and the default color.
            setCardView(
                "",
                "",
                latLng.latitude,
                latLng.longitude,
                FavoriteButtonEnum.NO_BUTTON,
                MarkerType.ADD_CUSTOM_MARKER,
                null,
                false,
                false,
                customMarker = CustomMarker(
                    id = "",
                    latitude = latLng.latitude,
                    longitude = latLng.longitude,
                    name = "New Pin",
                    onlineId = 0,
                    color = FavoriteColors.DEFAULT.value,
                    syncStatus = 0,
                ),
                source = NewPinSource,
            )
        } catch (ex: Exception) {
            androidx.compose.foundation.draganddrop.a_2.Z("LatLng", ex)
            Log.d("setCardView", "fail showing card: $ex")
        }
        // The camera moves even when showing the card failed.
        goToLocation(latLng.latitude, latLng.longitude, animate = true)
    }

    private fun selectCustomMarkerFromId(
        id: String,
        latitude: Double? = null,
        longitude: Double? = null,
        source: NavigationStopSourceType? = null,
    ) {
        viewModel.selectCustomMarkerFromId(
            customMarkerId = id,
            latitude = latitude,
            longitude = longitude,
            callback = {
                goToLocation(it.latitude, it.longitude, 14.0f)

                val options = viewModel.getCustomMarkerOptions(it)
                val marker = if (options != null) googleMap?.addMarker(options) else null
                marker?.tag = MarkerTag(
                    it.id,
                    MarkerTypeEnum.CUSTOM_MARKER,
                    FavoriteButtonEnum.NO_BUTTON,
                    it.onlineId,
                    favoriteColor = EnumParsers.parseFavoriteColor(it.color),
                )
                customMarkerSelected(marker, it.id, it.onlineId, customMarker = it, source = source)
            },
            error = {
                if (latitude != null && longitude != null) {
                    // When the lookup fails, the camera moves only if both coordinates were given;
                    // otherwise nothing happens.
                    goToLocation(latitude, longitude, 14.0f)
                }
            },
        )
    }

    private fun selectLocationMarkerById(
        id: String,
        userId: String,
        showCard: Boolean = false,
        entrances: List<Entrance> = emptyList(),
        withAnimation: Boolean = true,
        source: NavigationStopSourceType? = null,
    ) {
        viewModel.selectLocationMarkerById(
            id,
            userId,
            markerOnlineSelectedId,
        ) {
            // The first value is the marker options, which may be null; the second is the favorite
            // color used in the tag.
            val pair = viewModel.getLocationMarkerOptions(it)
            val options = pair.first
            val marker = if (options != null) googleMap?.addMarker(options) else null
            marker?.tag = MarkerTag(
                it.id,
                MarkerTypeEnum.LOCATION,
                FavoriteButtonEnum.IS_FAVORITE,
                favoriteColor = pair.second,
            )

            goToLocation(it.latitude, it.longitude, 14.0f)
            // The card and the entrances are shown only from this callback, after the camera has
            // moved to the location.
            viewModel.addToPinnedMarkers(
                marker,
                onFallback = {
                    locationSelected(
                        marker,
                        id,
                        showCard = showCard,
                        withAnimation = withAnimation,
                        location = it,
                        source = source,
                    )
                    for (entrance in entrances) {
                        // Each entrance is first passed to the view model, and is drawn only when
                        // its callback runs.
                        viewModel.addEntrance(entrance) { addEntrance(entrance) }
                    }
                },
            )
        }
    }

    private fun selectLocationMarkerByIdOnline(
        id: String,
        showCard: Boolean = false,
        withAnimation: Boolean = true,
        source: NavigationStopSourceType? = null,
    ) {
        viewModel.selectLocationMarkerByIdOnline(id) {
            val pair = viewModel.getLocationMarkerOptions(it)
            val options = pair.first
            val marker = if (options != null) googleMap?.addMarker(options) else null
            marker?.tag = MarkerTag(
                it.id,
                MarkerTypeEnum.LOCATION,
                FavoriteButtonEnum.IS_FAVORITE,
                favoriteColor = pair.second,
            )

            goToLocation(it.latitude, it.longitude, 14.0f)
            // Only the online path adds the new marker to hiddenMarkers, and it does so before
            // pinning.
            if (marker != null) {
                viewModel.hiddenMarkers.add(marker)
            }
            // The cast requires layerChanges to hold a String or null; any other value throws
            // here.
            viewModel.addToPinnedMarkers(
                marker,
                activityViewModel.layerChanges.value as String?,
                markerOnlineSelectedId,
            ) {
                locationSelected(
                    marker,
                    id,
                    showCard = showCard,
                    withAnimation = withAnimation,
                    location = it,
                    source = source,
                )
            }
        }
    }

    private fun selectLocationMarkerFromMoreSearch(location: MyFakeLocation?) {
        // A null location leaves the map and the card unchanged.
        location?.let {
            addFakeLocation(it)
            goToLocation(it.latitude, it.longitude, 14.0f)
            try {
                // A null description is shown as empty. A failure here is logged and swallowed
                // after the fake location was added and the camera moved, so those stay in place.
                setCardView(
                    it.name,
                    it.description ?: "",
                    it.latitude,
                    it.longitude,
                    FavoriteButtonEnum.NO_BUTTON,
                    it.descriptionType,
                    null,
                    false,
                    false,
                )
            } catch (ex: Exception) {
                androidx.compose.foundation.draganddrop.a_2.Z("Bundle", ex)
            }
        }
    }
}
