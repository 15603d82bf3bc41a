/*
 * Shows buttonCount plain Button rows and picks each row's label and click action from its
 * position alone. The clicks only pass the constructor's location and marker values to the
 * callbacks it was given, so nothing in the adapter changes after construction.
 */
package adapter

import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import com.google.android.gms.maps.model.LatLng

/**
 * The well card's row of buttons (MapFragment.bindRouteAdapter), buttonCount of them: the first
 * routes to the marker when routeTrack allows it, the second adds a custom marker there (for a
 * marker being added) or opens the route overview, a third shares the marker.
 */
class EntranceRouteHandler(
    val latLng: LatLng,
    val wellApiMarker: String?,
    val wellAPI: String,
    val routeTrack: RouteTrack,
    val addMarkerCallback: (LatLng, String, String, String) -> Unit,
    val frackingDate: String?,
    val markerType: MarkerType,
    val wellsiteCard: ShareMarker,
    val addCustomMarkerCallback: AddCustomMarker,
    val stops: List<*>?,
    val favoritesUid: String?,
    val setMarkerCallback: (String?, LatLng) -> Unit,
    val buttonCount: Int,
    val isPinned: Boolean
) : RecyclerView.Adapter<EntranceRouteHandler.ButtonHolder>() {

    class ButtonHolder(val button: Button) : RecyclerView.ViewHolder(button)

    override fun getItemCount(): Int = buttonCount

    /**
     * Every row is the same kind of view, so viewType is ignored and a bare Button is built from
     * the parent's context without a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder =
        ButtonHolder(Button(parent.context))

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        val context = holder.button.context
        when (position) {
            0 -> {
                // A non-null favoritesUid becomes the label as it stands; only null falls back to
                // the route string.
                holder.button.text = favoritesUid ?: context.getString(R.string.route_to_this_location)
                holder.button.setOnClickListener {
                    // The marker is added only when routeTrackCallback returns true for this
                    // point; a null wellApiMarker or frackingDate is passed on as an empty string.
                    if (routeTrack.routeTrackCallback(latLng)) {
                        addMarkerCallback(latLng, wellApiMarker ?: "", wellAPI, frackingDate ?: "")
                    }
                }
            }
            // With ADD_CUSTOM_MARKER the button passes null and latLng to goToAddCustomMarker; any
            // other type opens the route overview with wellApiMarker and latLng.
            1 -> if (markerType == MarkerType.ADD_CUSTOM_MARKER) {
                holder.button.text = context.getString(R.string.card_view_add_custom_marker)
                holder.button.setOnClickListener { addCustomMarkerCallback.goToAddCustomMarker(null, latLng) }
            } else {
                holder.button.text = context.getString(R.string.route_overview_title)
                holder.button.setOnClickListener { setMarkerCallback(wellApiMarker, latLng) }
            }
            else -> {
                // Every position from 2 up, not only the third, becomes a share button.
                holder.button.text = context.getString(R.string.title_share_route)
                holder.button.setOnClickListener { wellsiteCard.shareMarkerCallback() }
            }
        }
    }
}
