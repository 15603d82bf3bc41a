/*
 * Sends StartDradeTo through the view model's own dispatch on click.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.StartDradeTo

internal suspend fun MapViewModel.onStartDradeToClicked() {
    dispatch(StartDradeTo)
}
