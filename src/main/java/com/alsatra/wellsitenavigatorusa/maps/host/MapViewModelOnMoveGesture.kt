/*
 * On a move gesture, emits MapTapEvent; nothing is dispatched.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MapTapEvent

internal suspend fun MapViewModel.onMoveGesture(){

    emitEvent(MapTapEvent)
}
