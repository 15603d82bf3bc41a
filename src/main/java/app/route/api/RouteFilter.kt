package app.route.api

import com.bumptech.glide.c_2
import optional.Absent

//​Allows you to filter the search routes by a specific condition
data class RouteFilter (

    //​​Allows you to filter the search routes by route id​
    val id: c_2<Int> = Absent,

    //​Allows you to filter the search routes by user id
    val createdByUserId: c_2<Int> = Absent,

    //​Allows you to search the routes by a string
    val searchTerm: c_2<String> = Absent,

    //​​Allows you to filter the search routes by route type
    val routeType: c_2<List<RouteType>?> = Absent,

    val folderId: c_2<Int> = Absent

)
