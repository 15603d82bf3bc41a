package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

/**
 * Action that carries the route line ids to remove; the list is mutable and is passed as given.
 */
data class RemoveRouteLines(@JvmField val routeLineIds: ArrayList<String>): ControllerAction
