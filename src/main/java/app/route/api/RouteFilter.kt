package app.route.api

import com.apollographql.apollo.api.Optional

//​Allows you to filter the search routes by a specific condition
data class RouteFilter (

    //​​Allows you to filter the search routes by route id​
    val id: Optional<Int> = Optional.Absent,

    //​Allows you to filter the search routes by user id
    val createdByUserId: Optional<Int> = Optional.Absent,

    //​Allows you to search the routes by a string
    val searchTerm: Optional<String> = Optional.Absent,

    //​​Allows you to filter the search routes by route type
    val routeType: Optional<List<RouteType>?> = Optional.Absent,

    val folderId: Optional<Int> = Optional.Absent

)
