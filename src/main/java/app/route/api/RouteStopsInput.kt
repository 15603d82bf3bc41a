package app.route.api

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRouteStopsType

/**
 * All three fields are required; none can be left absent or null.
 */
data class RouteStopsInput (

    //The route stops type
    val stopType: APIRouteStopsType,

    //​Name of the route stops​
    val name: String,

    //The coordinate of the route stops
    val coordinate: LatLng

)
