package app.route.api

import com.apollographql.apollo.api.Optional

//​Search routes
data class RoutesInput (

    //​​User ID​
    val userId: Int,

    val filter: Optional<RouteFilter>,

    val pagination: Optional<APIPaginationInput> ,

    val orderBy: Optional<String?>

)
