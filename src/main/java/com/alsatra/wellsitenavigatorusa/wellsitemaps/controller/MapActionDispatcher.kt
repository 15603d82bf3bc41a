/*
 * Hands each dispatched controller action straight to the maps controller's sendAction and
 * suspends until it returns.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

class MapActionDispatcher(
    private val mapController: WellsiteMapsController
) {

    suspend fun dispatch(action: ControllerAction) {
        mapController.sendAction(action)
    }

}
