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

/**
 * The navigation banner above the map: the shared maneuver view while the state asks for it. Its
 * height, in dp, is reported through onTopPaddingUpdated so the map keeps its content below it.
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
            AndroidView(factory = { maneuverView }, modifier = Modifier.fillMaxWidth())
        }
    }
}
