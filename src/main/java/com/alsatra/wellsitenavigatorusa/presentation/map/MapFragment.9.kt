package com.alsatra.wellsitenavigatorusa.presentation.map

import analytics.AnalyticsHelper
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.g
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.AlreadyRoutingData
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import app.databinding.MapBinding
import app.ui.entrance.EntranceListAdapter
import app.route.model.NavigationStopSourceType
import java.math.BigDecimal
import java.math.RoundingMode

class MapFragment:MapFragmentHiltBase(),ShareMarker, RouteTrack, AddCustomMarker, AddEntrance {


    /**
     * View updates in this file go through ?. on binding, so they are skipped while it is null.
     */
    private var binding: MapBinding? = null
    private var dontRemoveHideSelected = false
    private lateinit var activityViewModel:BaseActivityViewModel
    lateinit var viewModel: MapViewModel
    /**
     * This is compared with markerId to decide whether the activity's selected layer applies to
     * the card being shown.
     */
    private var markerOnlineSelectedId:String = ""
    companion object{
        @JvmField
        var navigationOnGoing = OnNavigationType.NONE
    }

    private fun setCardAsCollapsed(): MapBinding? = binding?.apply {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // The peek height is read inside post so the container has been laid out. Read directly,
        // its height can still be 0 before the first layout pass.
        cardContent.scrollContainer.post {
            behavior.peekHeight = cardContent.scrollContainer.height
        }
        bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setCardAsExpanded() {
        bottomSheetState = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setCardAsHidden() {
        bottomSheetState = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun setCardView(name:String,
                            geologicalName:String?,
                            latitude:Double,
                            longitude:Double,
                            viewStatus: FavoriteButtonEnum,
                            type: MarkerType?,
                            county: String?,
                            pinned: Boolean,
                            isFavorite:Boolean,
                            marker: g? = null,
                            markerId:String? = null,
                            markerIndex:Int? = null,
                            controlFromOutside:Boolean = false,
                            note: String? = "",
                            myLocation: MyLocation? = null,
                            marker1: CustomMarker? = null,
                            source: NavigationStopSourceType? = null){

        var title = name
        var entranceName = geologicalName
        var longPressText = ""
        var hidePinned = pinned
        val latitudeString = latitude.toString()
        val longitudeString = longitude.toString()
        var url = activityViewModel.layerChanges.value
        // The activity's layer is reused only when it is set and this card is for the marker held
        // in markerOnlineSelectedId; otherwise the user's own layer decides the button and
        // entrance titles.
        if(url == null || markerOnlineSelectedId != markerId){
            url = viewModel.getUserLayer()
        }
        // The value is built from the Double's string form rather than the Double itself, so
        // rounding starts from the printed decimal and not the binary expansion. HALF_EVEN then
        // keeps 6 places, so 31.1234565 becomes 31.123456. toPlainString writes 1.0E-7 as 0.000000
        // instead of exponent notation.
        val latitudeCoordinate = BigDecimal(latitudeString).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
        val longitudeCoordinate = BigDecimal(longitudeString).setScale(6,RoundingMode.HALF_EVEN).toPlainString()
        val titleBtn = createCardButtonTitle(type,url)
        // Any layer other than RIGS or SWD, including null, is labelled as a well entrance.
        val entranceTypeTitle = when(url){
            "RIGS" -> "Entrance to the Rig"
            "SWD" -> "Entrance to the SWD"
            else -> "Entrance to the Well"
        }

        activityViewModel.progressVisible.value = false
        activityViewModel.isFirstLaunch = true
        when(type){
            // The marker action row is shown only for custom and API markers.
            MarkerType.CUSTOM_MARKER,MarkerType.API_MARKER -> binding?.markerActions?.isVisible = true
            else -> binding?.markerActions?.isVisible = false
        }
        setPinnedImage(hidePinned)

        binding?.apply {
            sheetContent.routeList.isNestedScrollingEnabled=true
        }

        val adapter = EntranceListAdapter { entranceId, _, entranceLatitude, entranceLongitude, entranceMarkerId, index, callbackType ->
            when(callbackType){
                EntrancesListCallbackEnum.GO_TO -> {
                    AnalyticsHelper.logEvent(EventType.ROUTE_TO) {
                        param("latitude", entranceLatitude)
                        param("longitude", entranceLongitude)
                        param("markerId", entranceMarkerId)
                        param("entranceId", entranceId)
                    }
                    val latLng = LatLng(entranceLatitude, entranceLongitude)
                    if (type != MarkerType.CUSTOM_MARKER && type == MarkerType.ADD_CUSTOM_MARKER && entranceMarkerId != "0"){
                        viewModel.routeToEntrance(name, latLng, entranceMarkerId, entranceName)
                    }
                }
                EntrancesListCallbackEnum.DELETE -> {
                    dontRemoveHideSelected = true
                    // The third argument is true only when the sheet is expanded or half-expanded
                    // at the time of the delete.
                    locationSelected(viewModel.selectedMarker!!, entranceMarkerId,
                        bottomSheetState == BottomSheetBehavior.STATE_EXPANDED || bottomSheetState == BottomSheetBehavior.STATE_HALF_EXPANDED)
                    viewModel.deleteEntrance(entranceId, entranceMarkerId, index)
                }
                EntrancesListCallbackEnum.ADD_ENTRANCE -> goToAddEntrance(entranceMarkerId)
            }
        }
        binding?.apply {
            sheetContent.routeList.adapter = adapter
            sheetContent.routeList.isNestedScrollingEnabled = true
        }
        // A null list leaves the adapter's current rows in place. An empty list still shows the
        // placeholder row.
        viewModel.entrances.observe(viewLifecycleOwner){entrances->
            if (entrances != null) {
                // Append a placeholder entry for adding a new entrance
                adapter.submitList(entrances + Entrance("dummy", latitude, longitude, "ADD", null, markerId))
            }
        }

        binding?.let{ sheetBinding ->
            sheetBinding.apply {
                when(type){
                    // A null type changes none of the views, so they keep whatever state the
                    // previous card left.
                    null -> {

                    }
                    MarkerType.API_MARKER -> {
                        // The footer and the long-press text show this wrapped form, while
                        // wellNameText shows the raw geologicalName.
                        entranceName = requireContext().getString(R.string.fdm_geological_name_text, geologicalName)
                        sheetContent.countyRow.isVisible = true
                        sheetContent.coordinatesRow.isVisible = true
                        sheetContent.wellNameText.text = geologicalName
                        cardContent.footerText.isVisible = true
                        cardContent.container.isVisible = false
                        sheetContent.latitudeText.text = latitudeCoordinate
                        sheetContent.longitudeText.text = longitudeCoordinate
                        sheetContent.countyText.text = county
                        cardContent.dragHandle.isVisible = false
                        sheetContent.dragHandle.isVisible = true
                        cardContent.actionView.isVisible = false
                        sheetContent.routeButton.isVisible = false
                        sheetContent.deleteRow.isVisible = false
                        sheetContent.secondaryRow.isVisible = true
                        sheetContent.entranceTypeText.text = entranceTypeTitle

                        sheetContent.dragHandle.setOnTouchListener { _, _ ->
                            BottomSheetBehavior.from(sheetBinding.bottomSheet).isDraggable = true
                            false
                        }

                        // Touching the route list stops the sheet from dragging, so the gesture
                        // scrolls the list. Touching the drag handle turns dragging back on. Both
                        // return false so the touch still reaches the view's normal handling.
                        sheetContent.routeList.setOnTouchListener { _, _ ->
                            BottomSheetBehavior.from(sheetBinding.bottomSheet).isDraggable = false
                            false
                        }
                        longPressText = "$title\n$entranceName   County: $county" + "\nLat: $latitudeCoordinate   Long: $longitudeCoordinate"
                    }
                    MarkerType.SEARCH -> {
                        cardContent.footerText.isVisible = true
                        sheetContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = false
                        cardContent.container.isVisible = false
                    }
                    MarkerType.GOOGLE_MARKER -> {
                        // Unlike the other types, this title uses the unrounded Double strings.
                        title = requireContext().getString(R.string.fdm_well_card_marker_title,latitudeString,longitudeString)
                        entranceName = ""
                        cardContent.footerText.isVisible = false
                        cardContent.container.isVisible = false
                        cardContent.dragHandle.isVisible = false
                        sheetContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = false
                    }
                    MarkerType.ADD_CUSTOM_MARKER -> {
                        title = requireContext().getString(R.string.card_view_add_custom_marker)
                        entranceName = ""
                        cardContent.footerText.isVisible = false
                        // This is the same 6-place HALF_EVEN rounding as latitudeCoordinate above.
                        cardContent.latitudeText.text = BigDecimal(latitudeString).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
                        cardContent.longitudeText.text = BigDecimal(longitudeString).setScale(6, RoundingMode.HALF_EVEN).toPlainString()
                        cardContent.container.isVisible = true
                        cardContent.dragHandle.isVisible = false
                        sheetContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = false
                    }
                    MarkerType.CUSTOM_MARKER -> {
                        title = name
                        entranceName = ""
                        sheetContent.countyRow.isVisible = false
                        sheetContent.coordinatesRow.isVisible = false
                        sheetContent.latitudeText.text = latitudeCoordinate
                        sheetContent.longitudeText.text = longitudeCoordinate
                        sheetContent.dragHandle.isVisible = true
                        cardContent.footerText.isVisible = false
                        cardContent.latitudeText.text = latitudeCoordinate
                        cardContent.longitudeText.text = longitudeCoordinate
                        cardContent.container.isVisible = true
                        cardContent.dragHandle.isVisible = false
                        cardContent.actionView.isVisible = true
                        cardContent.actionView.setOnClickListener {
                            shareMarkerCallback()
                        }
                        sheetContent.routeButton.text = titleBtn
                        sheetContent.routeButton.isVisible = true
                        sheetContent.secondaryRow.isVisible = false
                        sheetContent.deleteRow.isVisible = true
                        sheetContent.deleteRow.setOnClickListener {
                            markerId?.let {
                                onShowConfirmDeletePopUpDialog(it, markerIndex) { setCardAsHidden() }
                            }
                        }
                        sheetContent.deleteIcon.setOnClickListener {
                            markerId?.let {
                                onShowConfirmDeletePopUpDialog(it, markerIndex) { setCardAsHidden() }
                            }
                        }
                        sheetContent.routeButton.setOnClickListener {
                            // While any navigation is running, the user is shown the
                            // already-routing dialog instead. A new route starts only when
                            // routeTrackCallback returns true.
                            if (navigationOnGoing != OnNavigationType.NONE) {
                                viewModel.showAlreadyRouting(AlreadyRoutingData(LatLng(latitude, longitude), title))
                            } else if (routeTrackCallback(LatLng(latitude, longitude))) {
                                routeToWell(LatLng(latitude, longitude), title)
                            }
                        }
                        longPressText = "$title\nLat: $latitudeCoordinate   Long: $longitudeCoordinate"
                    }
                }

                cardContent.titleText.text = title
                sheetContent.detailsText.text = title
                cardContent.titleText.setOnLongClickListener {
                    presentMarkerLongPressInfo(title)
                    true
                }
                // For SEARCH, GOOGLE_MARKER, ADD_CUSTOM_MARKER and null types, longPressText stays
                // empty. The title long press always shows only the title.
                sheetContent.detailsText.setOnLongClickListener {
                    presentMarkerLongPressInfo(longPressText)
                    true
                }
                cardContent.footerText.text = entranceName
                setFavoritesImageView(viewStatus)
                sheetContent.shareButton.setOnClickListener {
                    shareMarkerCallback()
                }
                sheetContent.deleteButton.setOnClickListener {
                    onRemoveMarker()
                }
                // All three buttons pass the isFavorite value captured when this card was built,
                // not a value read at click time.
                cardContent.iconView.setOnClickListener {
                    onToggleFavorite(isFavorite)
                }
                sheetContent.pinButton.setOnClickListener {
                    onToggleFavorite(isFavorite)
                }
                sheetContent.hideButton.setOnClickListener {
                    onToggleFavorite(isFavorite)
                }
                // When not pinned, start goes through locationSelected on the marker and does
                // nothing if the marker is null. When pinned, it starts the selected route by type
                // and index.
                sheetContent.startButton.setOnClickListener {
                    if(!hidePinned){
                        marker?.let {
                            locationSelected(it,markerId,true,true,true)
                        }
                    }else{
                        startSelectedRoute(type,marker,markerIndex)
                    }
                }

                // This mirrors start: unpinned cards go through locationSelected with false, and
                // pinned ones stop the selected route.
                sheetContent.stopButton.setOnClickListener {
                    if (!hidePinned){
                        marker?.let { locationSelected(it,markerId,false,true)
                        }
                    }else{
                        stopSelectedRoute(type,markerIndex)
                    }
                }

                // A null note and an empty note both hide the row. Because the parameter defaults
                // to empty, callers that omit it get no note row.
                if (!note.isNullOrEmpty()) {
                    sheetContent.noteRow.isVisible = true
                    sheetContent.noteText.text = note
                } else {
                    sheetContent.noteRow.isVisible = false
                }

                // An empty click listener makes the view clickable, so taps on the card are
                // consumed here and do not pass to the views behind it.
                cardContent.scrollContainer.setOnClickListener { }

                sheetContent.dragHandle.setOnClickListener { }

                cardContent.recyclerView.layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                sheetContent.routeList.layoutManager = LinearLayoutManager(context)

                // The callback gets the values captured in this call, including the title after
                // the type-specific overrides above.
                viewModel.loadEntrances(markerId,type) { result ->
                    onEntrancesLoaded(result, sheetBinding, latitude, longitude, type, title, geologicalName, titleBtn,
                        markerId, controlFromOutside, myLocation, marker1, source)
                }
            }

        }

    }


}
