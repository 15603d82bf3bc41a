/*
 * When a move gesture ends, emits MoveToUserEvent without dispatching anything.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToUserEvent

internal suspend fun MapViewModel.onMoveGestureEnd(){
    emitEvent(MoveToUserEvent)
}
