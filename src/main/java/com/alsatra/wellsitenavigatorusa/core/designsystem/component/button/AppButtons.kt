/*
 * Thin design-system buttons that pass their arguments unchanged to Material 3 Button,
 * FilledTonalButton and TextButton. Any parameter left at its default takes the Material default.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The app's filled button. */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) {
    // Shape and colors default to ButtonDefaults, so only callers that pass them change the look.
    Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = shape, colors = colors, content = content)
}

/** A tonal button that shows only an icon. */
@Composable
fun AppIconButton(
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The button adds no label of its own, so any accessibility description has to come from the
    // icon lambda.
    FilledTonalButton(onClick = onClick, modifier = modifier, enabled = enabled) { icon() }
}

/** A text button whose size follows its content. */
@Composable
fun SizeAwareTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // No size modifier is added, so the button is measured only by TextButton's own rules and the
    // caller's modifier.
    TextButton(onClick = onClick, modifier = modifier, content = content)
}
