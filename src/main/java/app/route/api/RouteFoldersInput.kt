package app.route.api

import com.apollographql.apollo.api.Optional

//​Route folders
data class RouteFoldersInput (

    //​​User ID
    val userId: Int,

    val pagination: Optional<PageParams?> ,

    val orderBy: Optional<List<OrderBy>?>,

    val priorityFolderIds: Optional<List<Int>?> ,


    val filter: Optional<RouteFolderFilter?>

)
