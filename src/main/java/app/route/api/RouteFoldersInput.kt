package app.route.api

import com.bumptech.glide.c_2
import optional.InputValue

//​Route folders
data class RouteFoldersInput (

    //​​User ID
    val userId: Int,

    val pagination: InputValue<APIPaginationInput?> ,

    val orderBy: InputValue<(String?)>,

    val priorityFolderIds: InputValue<List<Int?>?> ,


    val filter: c_2<RouteFolderFilter>

)
