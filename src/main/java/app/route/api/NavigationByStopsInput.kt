package app.route.api

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APITransportMode
import com.apollographql.apollo.api.Optional

/**
 * Stops are always required; profileId and transportMode may be left absent.
 */
data class NavigationByStopsInput (

    // ​The route stops.
    val stops: ArrayList<DeprecatedNavigationStop>,

    val profileId: Optional<Int?>,

    // Indicates the means of transportation used to perform the route.​
    val transportMode: Optional<APITransportMode?>


)
