package entrances

import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.google.android.gms.maps.model.LatLng

// A well site's entrance list: routeListener allows the route, onRouteTo starts it with the
// entrance's position and name, the distance text and the site's name (SwitchingClickListener's last kind).
class EntranceRouteHandler(
    val routeListener: RouteTrack,
    val distance: String?,
    val siteName: String?,
    val onRouteTo: (LatLng, String, String, String?) -> Unit,
)
