/*
 * Lays out a stateless form for a title, a description and a hazmat flag. The caller owns all
 * three values and gets every edit through the matching callback, so the screen changes only when
 * the caller passes the new value back. An optional bold header sits above a column holding the
 * title field and the description area, which share one color set. A row below them ends with a
 * labeled checkbox.
 */
package app.ui.forms

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.LabeledCheckbox
import app.ui.fields.FormTextArea
import app.ui.fields.FormTextField
import com.alsatra.wellsitenavigatorusa.R

/**
 * titleKeyboardType and titleImeAction are passed unchanged to FormTextField, so that field
 * decides what the Ints mean. By default, colors paints the unfocused container in the theme's
 * surface color.
 */
@Composable
fun ListingFormContent(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    hazmat: Boolean,
    titleKeyboardType: Int,
    titleImeAction: Int,
    colors: TextFieldColors = TextFieldDefaults.colors(
        unfocusedContainerColor = MaterialTheme.colorScheme.surface
    ),
    onTitleChanged: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onHazmatChanged: (Boolean) -> Unit,
    showHeader: Boolean = true,
) {
    // The caller's modifier applies only to this outer column, while each field builds its own
    // Modifier.
    Column(modifier = modifier) {
        // Optional section header above the fields
        if (showHeader) {
            Text(text = stringResource(2132083726), fontWeight = FontWeight.Bold)
        }
        Column {
            // Both fields use the same full-width modifier with 8dp vertical padding, along with
            // the medium theme shape and the shared colors.
            FormTextField(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                value = title,
                onValueChange = onTitleChanged,
                label = { Text(text = stringResource(R.string.title)) },
                placeholder = null,
                shape = MaterialTheme.shapes.medium,
                colors = colors,
                maxLines = 3,
                keyboardType = titleKeyboardType,
                imeAction = titleImeAction,
            )
            FormTextArea(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                value = description,
                onValueChange = onDescriptionChanged,
                label = { Text(text = stringResource(R.string.description)) },
                shape = MaterialTheme.shapes.medium,
                colors = colors,
                maxLines = 3,
            )
        }
        Row {
            // Pushes the checkbox to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            // The box shows hazmat as given. A tap only calls onHazmatChanged, so the box flips
            // once the caller passes back the new value.
            LabeledCheckbox(
                checked = hazmat,
                onCheckedChange = onHazmatChanged,
                text = stringResource(2132083132),
                modifier = Modifier.padding(end = 16.dp),
            )
        }
    }
}
