package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import coil3.Uri

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow

import com.alsatra.wellsitenavigatorusa.R
import icons.FeedbackIcons
import app.darkmode.ThemeColors
import app.ui2.ActionIconButton
import app.ui2.TintedIconButton
import app.ui2.tonalIconButton

/**
 * Draws the samples collected from amplitudeFlow as a waveform. The color and maxAmplitude
 * arguments are ignored: the body always replaces them with fixed values.
 */
@Composable
fun AmplitudeVisualizer(amplitudeFlow: Flow<Int>, modifier: Modifier, color: Long = 0L, maxAmplitude: Float = 0f) {
    val colorValue = Color.Red
    // The sample list is created once and kept across recompositions, so collected samples
    // survive redraws.
    val list = remember { mutableStateListOf<Float>() }
    // The collector is rebuilt when amplitudeFlow changes, so a new flow restarts collection into
    // the same list.
    LaunchedEffect(amplitudeFlow) {
        AmplitudeVisualizerCollect(amplitudeFlow, 32767.0f, list, 50)()
    }
    // One bar per sample, newest at the end, each as high as its share of the canvas height.
    Canvas(modifier) {
        val step = size.width / 50
        list.forEachIndexed { index, amplitude ->
            val x = size.width - index * step - step / 2
            val half = size.height * amplitude / 2
            drawLine(colorValue, Offset(x, center.y - half), Offset(x, center.y + half), strokeWidth = step / 2)
        }
    }
}

/**
 * Wraps content in a weighted surface with a 35 percent rounded-corner shape inside a row.
 * The content slot is passed through unchanged.
 */
@Composable
fun WeightedBox(modifier: Modifier, content: @Composable () -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        Surface(
            modifier = Modifier.weight(1.0f, true),
            shape = RoundedCornerShape(35),
            color = MaterialTheme.colorScheme.outline,
            content = content,
        )
    }
}

/**
 * The disabled colors are the shared disabled color at 50 percent alpha, used for both the
 * container and the content.
 */
@Composable
fun PlayerIconButton(playing: Boolean, onClick: () -> Unit, playerIcon: ImageVector) {
    val containerColor = ThemeColors.buttonContainer
    val contentColor = ThemeColors.buttonContent
    val disabledColor = ThemeColors.buttonDisabled
    val disabledContentColor = disabledColor.copy(alpha = 0.5f)
    val disabledContainerColor = disabledColor.copy(alpha = 0.5f)
    tonalIconButton(
        enabled = playing,
        colors = IconButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor),
        onClick = onClick,
    ) {
        // The app palette tint and a "Play" description for accessibility.
        Icon(imageVector = playerIcon, contentDescription = "Play", tint = ThemeColors.iconTint)
    }
}

/**
 * Play/pause button, position text, a seek slider and, when showLabels is set, a mute toggle,
 * inside a weighted box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaPlayerControls(playing: Boolean, enabled: Boolean, positionMillis: Long, durationMillis: Long, modifier: Modifier = Modifier, muted: Boolean, showLabels: Boolean, onSeekToPercentage: (Float) -> Unit, onMuteUnMutePressed: () -> Unit, onPlayPauseClicked: () -> Unit) {
    // The icon is cached and only recomputed when playing changes.
    val icon = remember(playing) { if (playing) FeedbackIcons.pause else FeedbackIcons.play }
    WeightedBox(modifier) {
        Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            PlayerIconButton(enabled, onPlayPauseClicked, icon)
            Spacer(Modifier.width(8.dp))
            AudioProgressText(Modifier.align(Alignment.CenterVertically), positionMillis, durationMillis, true)
            Spacer(Modifier.width(8.dp))
            // The progress state is created once with 0.0 and kept across recompositions.
            val progressState = remember { mutableFloatStateOf(0.0f) }
            // The slider shows an animated copy of the progress, so jumps in position are eased
            // rather than snapped.
            val animatedProgress by animateFloatAsState(progressState.floatValue)
            // The effect is keyed on duration and position; a change to either restarts it.
            LaunchedEffect(durationMillis, positionMillis) {
                AudioPlayerSliderUpdate(durationMillis, positionMillis, progressState)()
            }
            // Slider values are a fraction of the track, 0.0 to 1.0, not milliseconds. The slider
            // is enabled only with enabled, so seeking is blocked otherwise.
            val sliderState = remember { SliderState(0.0f, 0, 0.0f..1.0f) }
            SideEffect { sliderState.value = animatedProgress }
            Slider(
                state = sliderState,
                onValueChange = { progressState.floatValue = it },
                modifier = Modifier.height(8.dp).align(Alignment.CenterVertically),
                enabled = enabled,
                onValueChangeFinished = { onSeekToPercentage(progressState.floatValue) },
                track = { trackState ->
                    val colorScheme = MaterialTheme.colorScheme
                    // The disabled active track uses the outline variant at half alpha.
                    val halfAlphaColor = colorScheme.outlineVariant.copy(alpha = 0.5f)
                    // fixedColor is one constant used for the thumb and all tick colors.
                    val fixedColor = Color.Blue
                    val trackColors = SliderDefaults.colors(
                        thumbColor = fixedColor,
                        activeTrackColor = colorScheme.onPrimary,
                        activeTickColor = fixedColor,
                        inactiveTrackColor = colorScheme.outlineVariant,
                        inactiveTickColor = fixedColor,
                        disabledThumbColor = fixedColor,
                        disabledActiveTrackColor = halfAlphaColor,
                        disabledActiveTickColor = fixedColor,
                        disabledInactiveTrackColor = ThemeColors.disabledTrackColor,
                        disabledInactiveTickColor = fixedColor,
                    )
                    // The border is 1 wide in the outline variant and follows the theme shape,
                    // drawn on a track 8 high. Zero gap, so the active and inactive parts join.
                    val border = BorderStroke(1.dp, colorScheme.outlineVariant)
                    SliderDefaults.Track(
                        sliderState = trackState,
                        modifier = Modifier.height(8.dp).border(border, MaterialTheme.shapes.extraLarge),
                        enabled = enabled,
                        colors = trackColors,
                        drawStopIndicator = null,
                        thumbTrackGapSize = 0.dp,
                    )
                },
            )
            Spacer(Modifier.width(8.dp))
            if (showLabels) {
                // The icon is chosen once per change of muted: unmuted when false, muted when true.
                val toggleIcon = remember(muted) { if (!muted) FeedbackIcons.unmuted else FeedbackIcons.muted }
                TintedIconButton(
                    enabled = enabled,
                    colors = IconButtonDefaults.iconButtonColors(),
                    onClick = onMuteUnMutePressed,
                ) {
                    // The tint comes from the colour scheme, the size is fixed at 30 and no
                    // description is passed, so the icon is not announced.
                    Icon(
                        imageVector = toggleIcon,
                        contentDescription = null,
                        modifier = Modifier.size(30.dp),
                        tint = MaterialTheme.colorScheme.outlineVariant,
                    )
                }
            }
        }
    }
}

/**
 * Shows the formatted progress text at 16 sp, styled with the theme's text style and color.
 */
@Composable
fun AudioProgressText(modifier: Modifier, positionMillis: Long, durationMillis: Long, enabled: Boolean) {
    // The text starts empty until the effect first writes a value.
    val text = remember { mutableStateOf("") }
    // This effect is keyed on position, duration and enabled, so it reruns whenever any of
    // them changes.
    LaunchedEffect(positionMillis, durationMillis, enabled) {
        AudioProgressTextUpdate(positionMillis, durationMillis, enabled, text)()
    }
    Text(
        text = text.value,
        modifier = modifier,
        fontWeight = FontWeight.W200,
        fontSize = 16.sp,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.outlineVariant,
    )
}

/**
 * A start/stop button for recording with its time and waveform, inside a weighted box. Playing
 * shows the stop icon.
 */
@Composable
fun AudioStartStopButton(modifier: Modifier = Modifier, playing: Boolean, amplitudeFlow: Flow<Int>, onStartStopClick: () -> Unit, positionMillis: Long) {
    // Uses the stop icon while playing and the play icon otherwise.
    val icon = remember(playing) { if (playing) FeedbackIcons.stop else FeedbackIcons.play }
    WeightedBox(modifier) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The button is always shown as active here.
            PlayerIconButton(true, onStartStopClick, icon)
            Spacer(Modifier.width(8.dp))
            // Shows the position alone, with no duration.
            AudioProgressText(Modifier, positionMillis, 0L, false)
            Spacer(Modifier.width(8.dp))
            // Height 32 and fill weight 1.0 let the visualizer take up the space left between
            // the other items.
            AmplitudeVisualizer(amplitudeFlow, Modifier.height(32.dp).weight(1.0f, true))
            Spacer(Modifier.width(8.dp))
        }
    }
}

/**
 * A dialog showing the image under its title, with a close mark and, when asked, two actions.
 * Defaulted flags resolve to false, which hides those actions.
 */
@Composable
fun MediaDialog(contentDescription: String, mediaUri: Uri, showEditIcon: Boolean = false, showDeleteIcon: Boolean = false, onClick: () -> Unit = {}, onDelete: () -> Unit = {}, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // Shape medium of the theme shapes is used for the card corners.
        Surface(shape = MaterialTheme.shapes.medium) {
            // The column holds header, image and action row in this order.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the start side gets 6 of padding.
                    Text(
                        text = contentDescription,
                        modifier = Modifier.padding(start = 6.dp),
                        fontWeight = FontWeight.W900,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The close mark runs onDismiss when tapped.
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Filled.Close, contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
                    }
                }
                // The image fills the width and its height is held between 200 and 400.
                UrlImage(
                    mediaUri,
                    stringResource(R.string.note_photo),
                    Modifier.fillMaxWidth().heightIn(200.dp, 400.dp).padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    ContentScale.Crop,
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(8.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each action button is shown only when its flag is set: the first runs
                    // onDelete, the second onClick.
                    if (showDeleteIcon) {
                        ActionIconButton(onDelete, Modifier.padding(8.dp)) {
                            Icon(Icons.Filled.Delete, contentDescription = null)
                        }
                    }
                    if (showEditIcon) {
                        ActionIconButton(onClick, Modifier.padding(8.dp)) {
                            Icon(Icons.Filled.Check, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Minutes are not wrapped at 60. For example, 125000 ms gives "02:05" and 3725000 ms gives
 * "62:05". Each field is padded to at least two digits.
 */
fun formatDuration(millis: Long): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
    // Seconds are the remainder after whole minutes. Negative input makes both fields negative,
    // because the conversion truncates toward zero.
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    // String.format uses the default locale, so the digits follow that locale.
    return String.format("%02d:%02d", minutes, seconds)
}
