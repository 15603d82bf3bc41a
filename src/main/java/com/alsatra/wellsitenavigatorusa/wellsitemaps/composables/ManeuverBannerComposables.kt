@file:JvmName("ManeuverBannerComposables")

package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CustomManeuverState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType

/**
 * The navigation banner above the map: the shared maneuver view while the state asks for it, or
 * the message banner of its banner type. Its height, in dp, is reported through
 * onTopPaddingUpdated so the map keeps its content below it.
 */
@Composable
fun ManeuverBanner(
    modifier: Modifier = Modifier,
    state: CustomManeuverState,
    maneuverView: MapboxManeuverView,
    onTopPaddingUpdated: (Int) -> Unit,
) {
    val density = LocalDensity.current
    Column(
        modifier
            .fillMaxWidth()
            .onSizeChanged { size -> onTopPaddingUpdated(with(density) { size.height.toDp().value.toInt() }) }
    ) {
        if (state.shouldBeVisible) {
            // Off route, re-routing and at arrival the message banner of that state shows instead.
            if (state.bannerType == ManeuverBannerType.ON_ROUTE) {
                AndroidView(factory = { maneuverView }, modifier = Modifier.fillMaxWidth())
            } else {
                ManeuverBanner(state = state.bannerType)
            }
        }
    }
}
