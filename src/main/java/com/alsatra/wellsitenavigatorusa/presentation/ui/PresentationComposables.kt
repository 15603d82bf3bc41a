/*
 * Holds two shared pieces of UI: a title row with a close icon, and a single-line search field.
 * The search field is controlled: it shows only the query passed in and sends each edit to
 * onQueryChanged, so the caller owns the text. Both the keyboard Search action and the Cancel
 * label clear focus and hide the soft keyboard. Only Cancel also calls onClearSearch, so pressing
 * Search keeps the typed query. Cancel appears only while the query is non-empty.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Title bar row: the title on the left and a close icon on the right that calls [onDismissRequest].
 */
@Composable
fun showInfoDialog(
    title: String,
    onDismissRequest: () -> Unit,
    modifier: Modifier,
) {
    // SpaceBetween with two children puts the title at the start edge and the close icon at the
    // end edge of the width set by the caller's modifier.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // clickable comes after size, so the tap target is the 18 dp icon itself, and a tap calls
        // onDismissRequest.
        Icon(
            painter = painterResource(com.alsatra.wellsitenavigatorusa.R.drawable.ic_close_dialog),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .align(Alignment.CenterVertically)
                .clickable { onDismissRequest() },
        )
    }
}

/**
 * Shared search bar composable.
 *
 * @param query Current query value
 * @param placeholder Placeholder text
 * @param onQueryChanged Called when the user types
 * @param onClearSearch Called when the user clears the search (the keyboard is closed as well)
 * @param modifier Modifier for the OutlinedTextField
 */
@Composable
fun SearchBar(
    query: String,
    placeholder: String,
    onQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    modifier: Modifier,
) {
    // The clear action is only offered while there is a query
    val hasQuery by remember(query) { derivedStateOf { query.isNotEmpty() } }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // onClearSearch runs first, then focus is cleared and the keyboard hidden; keyboardController
    // can be null when no software keyboard controller is provided, hence the safe call.
    val clearSearch: () -> Unit = {
        // Close keyboard and clear input
        onClearSearch()
        focusManager.clearFocus()
        keyboardController?.hide()
    }

    // Because value is query, a typed character appears only after the caller stores the new text
    // from onQueryChanged and recomposes with it; if it does not update, the field stays
    // unchanged.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChanged,
        placeholder = {
            Text(placeholder)
        },
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(
            onSearch = {
                // Hide keyboard but keep the typed query
                focusManager.clearFocus()
                keyboardController?.hide()
            },
        ),
        trailingIcon = if (hasQuery) {
            {
                // Padding comes before clickable in the chain, so the 12 dp margins on each side
                // sit outside the tappable area of the label.
                Text(
                    text = "Cancel",
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.White,
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .clickable(onClick = clearSearch),
                )
            }
        } else {
            // A null trailing icon leaves that slot empty, so an empty query shows only the search
            // icon and placeholder.
            null
        },
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = MaterialTheme.colorScheme.inverseOnSurface,
            unfocusedBorderColor = MaterialTheme.colorScheme.onSurfaceVariant,
            focusedContainerColor = MaterialTheme.colorScheme.surfaceDim,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceDim,
            cursorColor = MaterialTheme.colorScheme.onSurface,
        ),
        shape = RoundedCornerShape(16),
    )
}
