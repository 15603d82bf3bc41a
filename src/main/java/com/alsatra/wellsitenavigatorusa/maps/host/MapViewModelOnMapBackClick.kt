/*
 * Reports a back click on the map by emitting MapBackClick.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapBackClick

internal suspend fun MapViewModel.onMapBackClick(){
    emitEvent(MapBackClick)
}
