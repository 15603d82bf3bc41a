/*
 * Action carrying the camera state to use while following the location.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsCameraState

data class SetFollowingCamera(val camera: MapsCameraState): ControllerAction
