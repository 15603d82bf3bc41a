/*
 * Gives screens one composable for their main action, with the shape open to override per screen.
 */
package buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The app's filled primary action button, in the theme's primary colour. */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    content: @Composable RowScope.() -> Unit,
) {
    // Passes every argument straight through. No colors argument is given, so the colours come
    // from the Material 3 defaults.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, content = content)
}
