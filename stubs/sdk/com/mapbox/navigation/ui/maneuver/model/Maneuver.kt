// Stand-in for the Mapbox Navigation UI's maneuver model, because no registry serves the Mapbox Navigation SDK: the text of one upcoming maneuver, or why there is none.
package com.mapbox.navigation.ui.maneuver.model

class Maneuver(val primaryText: String, val secondaryText: String?)

class ManeuverError(val errorMessage: String)
