// Stand-in for the Mapbox Navigation UI's navigation camera states, because no registry serves the Mapbox Navigation SDK: the camera stand-in switches at once, so there are no transition states.
package com.mapbox.navigation.ui.maps.camera.state

enum class NavigationCameraState { IDLE, FOLLOWING, OVERVIEW }
