/*
 * Passes each edited note description, unchanged, to the dispatcher as an OnNoteDescriptionChanged
 * action.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.OnNoteDescriptionChanged

internal suspend fun MapViewModel.onNoteDescriptionChanged(description: String){
    dispatcher.dispatch(OnNoteDescriptionChanged(description))
}
