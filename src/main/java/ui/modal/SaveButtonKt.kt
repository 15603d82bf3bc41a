/*
 * Draws a Material 3 outlined button with a string-resource label. Its container takes the theme's
 * primary color and its content the onPrimary color, and clicks go straight to the caller's
 * onSaveClicked.
 */
package ui.modal

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun SaveButton(onSaveClicked: () -> Unit, modifier: Modifier) {
    // The color scheme is read once so that both button colors come from the same current theme,
    // and the label stays readable against the filled background.
    val colorScheme = MaterialTheme.colorScheme
    OutlinedButton(
        onClick = onSaveClicked,
        modifier = modifier,
        colors = ButtonDefaults.outlinedButtonColors(containerColor = colorScheme.primary, contentColor = colorScheme.onPrimary),
    ) {
        // The label is laid out in the row with padding of 24 horizontally and 8 vertically.
        Text(text = stringResource(2132083723), modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp))
    }
}
