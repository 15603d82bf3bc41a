/*
 * Action carrying the location puck that the map should use.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapLocationPuck

data class SetLocationPuck(val locationPuck: MapLocationPuck): ControllerAction
