// Stand-in for the Mapbox Maps Compose extension's map state and init options, because no registry serves the Mapbox Maps SDK: plain holders of what the app sets on them.
package com.mapbox.maps.extension.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

@Stable
class MapState {
    var gesturesSettings: GesturesSettings by mutableStateOf(GesturesSettings())
}

@Composable
fun rememberMapState(): MapState = remember { MapState() }

/** The map stand-in draws nothing, so the texture view choice is only kept. */
data class ComposeMapInitOptions(val context: Context, val textureView: Boolean = false)
