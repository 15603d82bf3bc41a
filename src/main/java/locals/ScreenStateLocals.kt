package locals

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState

/** Defaults of the screen state that a screen holds and provides through [LocalScreenState]. */
object ScreenStateDefaults {
    /** No state yet: the screen's view model has not delivered one. */
    val Initial: ScreenState? = null
}

/** The current screen's state holder, for the composables drawn inside that screen. */
val LocalScreenState = compositionLocalOf<MutableState<ScreenState?>?> { null }
