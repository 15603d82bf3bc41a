/*
 * Draws the recording sheet's body from the screen's current state, which it reads only when that
 * state is a DradeToState.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString

/**
 * The recording sheet's body: the recording's title, then its stops in order.
 */
@Composable
internal fun DradeToContent(state: ScreenState) {
    // Any other ScreenState draws nothing, since the safe cast yields null and the function
    // returns.
    val dradeToState = state as? DradeToState ?: return
    // Title and stops share one column with a 16dp padding on every side.
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = dradeToState.title.asString(), style = MaterialTheme.typography.titleMedium)
        // The stops follow the title in list order, each 8dp below the one before.
        dradeToState.stopsList.forEach { stop ->
            Text(text = stop.title.asString(), modifier = Modifier.padding(top = 8.dp))
        }
    }
}
