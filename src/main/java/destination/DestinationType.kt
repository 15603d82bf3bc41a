package destination

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf

/** How the current destination of the maps host is shown: as a full screen or as a bottom sheet. */
enum class DestinationType {
    Screen,
    BottomSheet,
}

/** The holder each destination publishes its [DestinationType] to. */
val LocalDestinationType = compositionLocalOf<MutableState<DestinationType>> { mutableStateOf(DestinationType.Screen) }
