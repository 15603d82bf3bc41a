/*
 * Shows a single padded outlined button labelled with the add-note string. Tapping it only calls
 * onAddMediaClick, so what follows the tap is left to the caller.
 */
package notes

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R

/** The recording's notes page: adds a note at the user's location. */
@Composable
fun RecordingNotesContent(onAddMediaClick: () -> Unit) {
    // The button does no work of its own, because the click goes straight to the caller's
    // callback.
    OutlinedButton(onClick = onAddMediaClick, modifier = Modifier.padding(16.dp)) {
        Text(stringResource(R.string.recording_details_add_note))
    }
}
