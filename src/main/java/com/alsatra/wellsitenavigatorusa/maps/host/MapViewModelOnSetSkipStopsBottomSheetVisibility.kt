/*
 * Forwards a change in the skip-stops bottom sheet's visibility to the map dispatcher as one
 * action.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetSkipStopsBottomSheetVisibility

internal suspend fun MapViewModel.onSetSkipStopsBottomSheetVisibility(visible: Boolean) {
    dispatcher.dispatch(SetSkipStopsBottomSheetVisibility(visible))
}
