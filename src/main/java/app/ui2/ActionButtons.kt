package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

// A flat card that runs onClick when tapped, with its content centred and padded.
@Composable
fun clickableCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
            content()
        }
    }
}

// A filled button whose row content is given by the caller; colors default to the theme's.
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    colors: ButtonColors? = null,
    content: @Composable RowScope.() -> Unit,
) {
    Button(onClick = onClick, modifier = modifier, colors = colors ?: ButtonDefaults.buttonColors(), content = content)
}

// The content of an action button, centred and padded by spacing on each side.
@Composable
fun ActionButtonContent(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    spacing: Float = 0f,
) {
    Box(modifier = modifier.padding(horizontal = spacing.dp), contentAlignment = Alignment.Center) {
        content()
    }
}

// A filled button for media actions; every style argument left null takes the theme's default.
@Composable
fun ActionIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = null,
    spacing: Float = 0f,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.padding(horizontal = spacing.dp),
        enabled = enabled,
        shape = shape ?: ButtonDefaults.shape,
        colors = colors ?: ButtonDefaults.buttonColors(),
        border = border,
        contentPadding = contentPadding ?: ButtonDefaults.ContentPadding,
        content = content,
    )
}

// A plain icon button in the given colors.
@Composable
fun TintedIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    colors: IconButtonColors,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors, content = content)
}

// A filled tonal icon button in the given colors.
@Composable
fun tonalIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    FilledTonalIconButton(onClick = onClick, modifier = modifier, enabled = enabled, colors = colors, content = content)
}

// The close button of a dialog.
@Composable
fun iconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}

// An icon followed by its label, spacing apart, for a button's row.
@Composable
fun labeledIcon(icon: @Composable () -> Unit, label: @Composable () -> Unit, spacing: Float = 8f) {
    icon()
    Spacer(modifier = Modifier.width(spacing.dp))
    label()
}

// An icon button drawing imageVector in color.
@Composable
fun vectorIconButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    imageVector: ImageVector,
    color: Color,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, colors = IconButtonDefaults.iconButtonColors(contentColor = color)) {
        Icon(imageVector = imageVector, contentDescription = contentDescription, modifier = iconModifier, tint = color)
    }
}

// An icon button drawing painter in color.
@Composable
fun painterIconButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    painter: Painter,
    color: Color,
    contentDescription: String?,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier, colors = IconButtonDefaults.iconButtonColors(contentColor = color)) {
        Icon(painter = painter, contentDescription = contentDescription, modifier = iconModifier, tint = color)
    }
}

// A switch showing isEnabled; a toggle runs onClick, which owns the state.
@Composable
fun switchItem(modifier: Modifier = Modifier, colors: SwitchColors, isEnabled: Boolean, onClick: () -> Unit) {
    Switch(checked = isEnabled, onCheckedChange = { onClick() }, modifier = modifier, colors = colors)
}

// A filled button whose label is drawn by text, which is told whether the button is enabled;
// every style argument left null takes the theme's default.
@Composable
fun button(
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    border: BorderStroke? = null,
    contentPadding: PaddingValues? = null,
    spacing: Float = 0f,
    text: @Composable (Boolean) -> Unit,
) {
    ActionIconButton(
        onClick = onAction,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        border = border,
        contentPadding = contentPadding,
        spacing = spacing,
    ) {
        text(enabled)
    }
}
