package app.route.api

import com.bumptech.glide.c_2

//​Search routes
data class RoutesInput (

    //​​User ID​
    val userId: Int,

    val filter: c_2<RouteFilter>,

    val pagination: c_2<APIPaginationInput> ,

    val orderBy: c_2<String?>

)
