package app.route.api

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteFilterType
import com.apollographql.apollo.api.Optional

//​Allows you to filter the search routes by a specific condition
data class RouteFilter (

    //​​Allows you to filter the search routes by route id​
    val routeId: Optional<List<Int>?> = Optional.Absent,

    //​Allows you to filter the search routes by user id
    val createdByUserId: Optional<List<Int>?> = Optional.Absent,

    //​Allows you to search the routes by a string
    val searchTerm: Optional<String?> = Optional.Absent,

    //​​Allows you to filter the search routes by route type
    val routeType: Optional<List<RouteFilterType>?> = Optional.Absent,

    val folderId: Optional<Int?> = Optional.Absent

)
