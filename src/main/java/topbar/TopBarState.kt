package topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier

/** What the maps host's top app bar shows; a destination publishes its own through [mainTopAppBar]. */
sealed interface TopBarState {
    /** No top bar. */
    data object NONE : TopBarState
}

/** The top bar state holder of the maps host, provided by MapsHostActivity to its destinations. */
val mainTopAppBar = compositionLocalOf<MutableState<TopBarState>> { error("No top bar state provided") }

object TopBarLocals {
    val LocalTopBarState get() = mainTopAppBar
}

/** Draws the top app bar for [state]; [TopBarState.NONE] draws nothing. */
@Composable
fun MainTopAppBar(state: TopBarState, modifier: Modifier = Modifier) {
    when (state) {
        TopBarState.NONE -> Unit
    }
}
