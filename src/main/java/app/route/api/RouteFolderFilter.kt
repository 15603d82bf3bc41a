package app.route.api

import com.apollographql.apollo.api.Optional

//​Filters that can be applied to a specific field
data class RouteFolderFilter (

// Filters route folders by a search term
    val searchTerm: Optional< String?>

)
