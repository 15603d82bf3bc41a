package app.route.api

import com.apollographql.apollo.api.Optional

//​Search routes
data class RoutesInput (

    //​​User ID​
    val userId: Int,

    val filter: Optional<RouteFilter?> = Optional.Absent,

    val pagination: Optional<PageParams?> = Optional.Absent,

    val orderBy: Optional<List<OrderBy>?> = Optional.Absent

)
