package app.route.api

import optional.InputValue

//​Filters that can be applied to a specific field
data class RouteFolderFilter (

// Filters route folders by a search term
    val searchTerm: InputValue< String?>

)
