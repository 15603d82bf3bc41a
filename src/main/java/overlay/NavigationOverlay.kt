/*
 * Lays out the navigation overlay as one padded, full-width column. The caller passes every leg
 * value already formatted as text. The rerouting flag chooses between a single notice and the
 * three leg lines, and the exit and stops buttons are drawn in both cases.
 */
package overlay

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R

/**
 * The navigation sheet's overlay: the leg's remaining duration, arrival time and distance and the
 * next stop (or the rerouting notice), then the exit button and the link to the stops list.
 */
@Composable
fun NavigationOverlay(
    legArrivalTime: String,
    legRemainingDistance: String,
    legRemainingDuration: String,
    nextStopStreetName: String,
    onExitNavigation: () -> Unit,
    onShowStops: () -> Unit,
    isRerouting: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // While rerouting, none of the leg values are drawn, so duration, arrival or street text
        // passed in during a reroute does not reach the screen.
        if (isRerouting) {
            Text(text = stringResource(R.string.navigation_rerouting), style = MaterialTheme.typography.titleMedium)
        } else {
            Text(text = legRemainingDuration, style = MaterialTheme.typography.titleLarge)
            // Arrival time and distance share one line, joined by two spaces: "10:42" and "12 mi"
            // show as "10:42  12 mi".
            Text(text = "$legArrivalTime  $legRemainingDistance", style = MaterialTheme.typography.bodyMedium)
            Text(text = nextStopStreetName, style = MaterialTheme.typography.bodyMedium)
        }
        // Exit and stops sit outside the branch, so the driver can leave navigation or open the
        // stops list even while rerouting.
        Button(onClick = onExitNavigation, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            Text(text = stringResource(R.string.cmn_end_navigation))
        }
        TextButton(onClick = onShowStops, modifier = Modifier.fillMaxWidth()) {
            Text(text = stringResource(R.string.action_my_stops))
        }
    }
}
