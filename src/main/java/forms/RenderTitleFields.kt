/*
 * Draws a stateless form: every shown value comes in as a parameter and every edit leaves through
 * a callback. The caller therefore owns the state and must pass changed values back in for the
 * fields to update.
 */
package forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R

/**
 * The recording's name (with its character count against the maximum), description and hazmat
 * switch.
 */
@Composable
fun RenderTitleFields(
    name: String,
    description: String,
    isHazmat: Boolean,
    titleCharCount: Int,
    titleCharCountMax: Int,
    onNameChange: (String) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onHazmatToggle: (Boolean) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        // The count and maximum are only displayed under the field; nothing here blocks typing
        // past the maximum, so any limit belongs to the caller's onNameChange.
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            label = { Text(stringResource(R.string.recording_details_name)) },
            supportingText = { Text("$titleCharCount/$titleCharCountMax") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        // Left multi-line, unlike the name field, so the description wraps and accepts line
        // breaks.
        OutlinedTextField(
            value = description,
            onValueChange = onDescriptionChange,
            label = { Text(stringResource(R.string.recording_details_description)) },
            modifier = Modifier.fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all of the row's leftover width, which pushes the switch
            // to the far end.
            Text(stringResource(R.string.recording_details_hazmat), modifier = Modifier.weight(1f))
            Switch(checked = isHazmat, onCheckedChange = onHazmatToggle)
        }
    }
}
