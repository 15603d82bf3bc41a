package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alsatra.wellsitenavigatorusa.R

/**
 * The title and description fields of a route and its hazmat check box. Input past a field's
 * maximum length is cut off, each field shows its count, and a required title that is blank is
 * marked as an error.
 */
@Composable
fun RouteDetailsFields(
    modifier: Modifier,
    title: String,
    description: String,
    isTitleRequired: Boolean,
    titleMaxLength: Int,
    descriptionMaxLength: Int,
    colors: TextFieldColors,
    onTitleChanged: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onHazmatChanged: (Boolean) -> Unit,
    isHazmat: Boolean,
) {
    Column(modifier = modifier) {
        OutlinedTextField(
            value = title,
            onValueChange = { onTitleChanged(it.take(titleMaxLength)) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            label = { Text(text = stringResource(R.string.title)) },
            supportingText = { Text(text = "${title.length}/$titleMaxLength") },
            isError = isTitleRequired && title.isBlank(),
            maxLines = 3,
            shape = MaterialTheme.shapes.medium,
            colors = colors,
        )
        OutlinedTextField(
            value = description,
            onValueChange = { onDescriptionChanged(it.take(descriptionMaxLength)) },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            label = { Text(text = stringResource(R.string.description)) },
            supportingText = { Text(text = "${description.length}/$descriptionMaxLength") },
            maxLines = 3,
            shape = MaterialTheme.shapes.medium,
            colors = colors,
        )
        // The check box sits at the end of its row, as in the listing form.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Spacer(modifier = Modifier.weight(1f))
            Checkbox(checked = isHazmat, onCheckedChange = onHazmatChanged)
            Text(text = stringResource(2132083132), modifier = Modifier.padding(end = 16.dp))
        }
    }
}
