package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import util.HashCombiner

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.x0_2
import androidx.compose.material3.A3_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.I3_2
import androidx.compose.material3.j1_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.s_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.O_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.z_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.text.font.v_2

import coil3.Uri

import java.util.concurrent.TimeUnit

import com.alsatra.wellsitenavigatorusa.common.archbridge.DefaultValueProvider
import icons.FeedbackIcons
import app.darkmode.ThemeColors
import app.ui2.ActionButtonsKt
import shapes.CornerShapes
import validation.Require

val ComposableSingletonA = a_2(-503955673, s_2(14), false)

private val ComposableSingletonE = a_2(1159046494, com.mapbox.maps.extension.compose.wsn.composables.c_2(10), false)

val ComposableSingletonB = a_2(-56770596, com.mapbox.maps.extension.compose.wsn.composables.c_2(9), false)

val ComposableSingletonC = a_2(1519352490, com.mapbox.maps.extension.compose.wsn.composables.c_2(11), false)

val ComposableSingletonD = a_2(-1647667373, com.mapbox.maps.extension.compose.wsn.composables.c_2(12), false)

private val ComposableSingletonF = a_2(229093962, s_2(15), false)

/**
 * Draws the samples collected from amplitudeFlow as a waveform. The color and maxAmplitude
 * arguments are ignored: the body always replaces them with fixed values, and those values are
 * what a recomposition receives.
 */
fun AmplitudeVisualizer(amplitudeFlow: kotlinx.coroutines.flow.i_2, modifier: Modifier, color: Long, maxAmplitude: Float, composer: Composer, changedFlags: Int) {
    var color2 = color
    var maxAmplitude2 = maxAmplitude
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(1862257907)
    // color and maxAmplitude are always taken from their defaults
    val changed = changedFlags or (if (composerImpl.h(amplitudeFlow)) 4 else 2) or (if (composerImpl.f(modifier)) 32 else 16) or 0x6c00
    // The body is skipped only when the composer allows it and every tracked parameter reports
    // "same" (the bit pattern 9362). Otherwise it runs again.
    if (composerImpl.O(changed and 1, (changed and 0x2493) != 9362)) {
        color2 = w_2.f
        val colorValue = color2
        var remembered = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        // The sample list is created once and kept across recompositions, so collected samples
        // survive redraws.
        if (remembered == empty) {
            remembered = SnapshotStateList<Any?>()
            composerImpl.j0(remembered)
        }
        val list = remembered as SnapshotStateList<Any?>
        val flowChanged = composerImpl.h(amplitudeFlow)
        var effect = composerImpl.L()
        // The collector is rebuilt when amplitudeFlow changes. O_2.e is keyed on the flow too, so
        // a new flow restarts collection into the same list.
        if (flowChanged || effect == empty) {
            effect = amplitudeVisualizerLambda(amplitudeFlow, 32767.0f, list, 50, null)
            composerImpl.j0(effect)
        }
        O_2.e(composerImpl, amplitudeFlow, effect as (Any?, Any?) -> Unit)
        var drawBlock = composerImpl.L()
        // The draw block captures the list and colorValue only once. This holds because colorValue
        // is always the same fixed color.
        if (drawBlock == empty) {
            drawBlock = androidx.compose.foundation.text.z_2(2, colorValue, list)
            composerImpl.j0(drawBlock)
        }
        androidx.compose.foundation.h_2.b(modifier, drawBlock as (Any?) -> Unit, composerImpl, (changed shr 3) and 0xe)
        // The fixed maximum is reported back so a restart gets the value that was actually used.
        maxAmplitude2 = 32767.0f
    } else {
        composerImpl.R()
    }
    // The restart lambda calls this function again with the original changedFlags, so the default
    // handling is repeated on the next pass.
    val updateScope = composerImpl.r()
    if (updateScope != null) {
        updateScope.d = WaveformComposableLambda(amplitudeFlow, modifier, color2, maxAmplitude2, changedFlags)
    }
}

/**
 * Wraps content in a weighted surface with a 35 percent rounded-corner shape inside a layout node.
 * The content slot is passed through unchanged.
 */
fun WeightedBox(modifier: Modifier, content: a_2, composer: Composer, changedFlags: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(732484465)
    // Each parameter takes three flag bits. When the caller has not already decided, 4 means
    // changed and 2 means same. For example, a changed modifier with a stable content gives 4 | 16
    // = 20.
    val changed = if ((changedFlags and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changedFlags else changedFlags
    val changed3 = if ((changedFlags and 0x30) == 0) changed or (if (composerImpl.h(content)) 32 else 16) else changed
    if (composerImpl.O(changed3 and 1, (changed3 and 0x13) != 18)) {
        val measurePolicy = x0_2.a(androidx.compose.foundation.layout.m_2.a, androidx.compose.ui.d_2.j, composerImpl, 0)
        val hashCode = composerImpl.T.hashCode()
        val locals = composerImpl.l()
        val modifier2 = androidx.compose.ui.a_2.c(composerImpl, modifier)
        androidx.compose.ui.node.h_2.F_2.javaClass
        val constructor = androidx.compose.ui.node.g.b
        composerImpl.c0()
        // S is true while the node is first being inserted, so the node is constructed then.
        // Otherwise the existing node is reused.
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.m0()
        }
        z_2.B(composerImpl, measurePolicy, androidx.compose.ui.node.g.f)
        z_2.B(composerImpl, locals, androidx.compose.ui.node.g.e)
        val setHash = androidx.compose.ui.node.g.g
        // The composite key hash is written on insert, or when the stored value differs from the
        // current hash. This keeps saved state tied to this position.
        if (composerImpl.S || composerImpl.L() != hashCode) {
            HashCombiner.applyCompositeKeyHash(hashCode, composerImpl, hashCode, setHash)
        }
        z_2.B(composerImpl, modifier2, androidx.compose.ui.node.g.d)
        // With a literal weight of 1.0 this check always passes. It guards the weight passed to
        // LayoutWeightElement.
        if (!(1.0f > 0.0)) {
            Require.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        A3_2.a(LayoutWeightElement(1.0f, true), CornerShapes.percent(35), (composerImpl.j(s0_2.a) as q0_2).A, 0L, 0.0f, 0.0f, null, b_2.d(244480274, true, ComposableWrapperLambda(content, 0), composerImpl), composerImpl, 12582912, 120)
        composerImpl.p(true)
    } else {
        composerImpl.R()
    }
    val updateScope = composerImpl.r()
    if (updateScope != null) {
        updateScope.d = androidx.compose.foundation.text.contextmenu.internal.i_2(modifier, content, changedFlags, 5)
    }
}

/**
 * The disabled colors are the shared disabled color at 50 percent alpha, used for both the
 * container and the content.
 */
fun PlayerIconButton(playing: Boolean, onClick: () -> Unit, playerIcon: ImageVector, composer: Composer, changedFlags: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(-703244207)
    val changed = ((if ((changedFlags and 6) == 0) (if (composerImpl.g(playing)) 4 else 2) or changedFlags else changedFlags)) or
        (if (composerImpl.h(onClick)) 32 else 16) or (if (composerImpl.f(playerIcon)) 256 else 128)
    if (composerImpl.O(changed and 1, (changed and 0x93) != 146)) {
        val containerColor = ThemeColors.buttonContainer
        val contentColor = ThemeColors.buttonContent
        val disabledColor = ThemeColors.buttonDisabled
        val disabledContentColor = w_2.b(0.5f, disabledColor)
        val disabledContainerColor = w_2.b(0.5f, disabledColor)
        // The flags are shifted so that playing and onClick land in the slot positions the tonal
        // button expects.
        ActionButtonsKt.tonalIconButton(null, playing, j1_2(containerColor, contentColor, disabledContainerColor, disabledContentColor), onClick, b_2.d(2050623713, true, PlayerIconContentLambda(playerIcon, 0), composerImpl), composerImpl, ((changed shl 3) and 0x70) or 0x6000 or ((changed shl 6) and 0x1c00), 1)
    } else {
        composerImpl.R()
    }
    val updateScope = composerImpl.r()
    if (updateScope != null) {
        updateScope.d = androidx.compose.foundation.text.selection.c_2(playing, onClick, playerIcon, changedFlags)
    }
}

/**
 * changedFlags1 bit 0x10 means the caller left modifier at its default. The slot is then forced to
 * "same", and Modifier is used instead.
 */
fun MediaPlayerControls(playing: Boolean, enabled: Boolean, positionMillis: Long, durationMillis: Long, modifier: Modifier, muted: Boolean, showLabels: Boolean, onSeekToPercentage: (Float) -> Unit, onMuteUnMutePressed: () -> Unit, onPlayPauseClicked: () -> Unit, composer: Composer, changedFlags: Int, changedFlags1: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(-773277490)
    val changed = if ((changedFlags and 6) == 0) (if (composerImpl.g(playing)) 4 else 2) or changedFlags else changedFlags
    val changed2 = if ((changedFlags and 0x30) == 0) changed or (if (composerImpl.g(enabled)) 32 else 16) else changed
    val changed3 = if ((changedFlags and 0x180) == 0) changed2 or (if (composerImpl.e(positionMillis)) 256 else 128) else changed2
    val changed4 = if ((changedFlags and 0xc00) == 0) changed3 or (if (composerImpl.e(durationMillis)) 2048 else 1024) else changed3
    var modifier1 = modifier
    val changed5 = if ((changedFlags1 and 0x10) != 0) changed4 or 0x6000 else if ((changedFlags and 0x6000) == 0) changed4 or (if (composerImpl.f(modifier)) 16384 else 8192) else changed4
    val changed6 = if ((changedFlags and 0x30000) == 0) changed5 or (if (composerImpl.g(muted)) 131072 else 65536) else changed5
    val changed7 = if ((changedFlags and 0x180000) == 0) changed6 or (if (composerImpl.g(showLabels)) 1048576 else 524288) else changed6
    val changed8 = if ((changedFlags and 0xc00000) == 0) changed7 or (if (composerImpl.h(onSeekToPercentage)) 8388608 else 4194304) else changed7
    val changed9 = if ((changedFlags and 0x6000000) == 0) changed8 or (if (composerImpl.h(onMuteUnMutePressed)) 67108864 else 33554432) else changed8
    val finalChanged = if ((changedFlags and 0x30000000) == 0) changed9 or (if (composerImpl.h(onPlayPauseClicked)) 536870912 else 268435456) else changed9
    // This mask covers all ten parameter slots. The body runs unless every one of them reports
    // "same".
    if (composerImpl.O(finalChanged and 1, (finalChanged and 0x12492493) != 306783378)) {
        if ((changedFlags1 and 0x10) != 0) modifier1 = Modifier
        val modifierParam = modifier1
        // The icon is cached and only recomputed when the playing slot reports changed (value 4),
        // or on first composition.
        val playingChanged = if ((finalChanged and 0xe) == 4) 1 else 0
        var remembered = composerImpl.L()
        if (playingChanged != 0 || remembered == androidx.compose.runtime.m_2.a) {
            remembered = if (playing) FeedbackIcons.pause else FeedbackIcons.play
            composerImpl.j0(remembered)
        }
        val icon = remembered as ImageVector
        // The modifier's slot bits are moved down to position 0 for WeightedBox. 0x30 marks the
        // content lambda as stable.
        WeightedBox(modifierParam, b_2.d(-1320082297, true, MediaControlsContentLambda(muted, onPlayPauseClicked, icon, positionMillis, durationMillis, onSeekToPercentage, showLabels, enabled, onMuteUnMutePressed), composerImpl), composerImpl, ((finalChanged shr 12) and 0xe) or 0x30)
    } else {
        composerImpl.R()
    }
    val updateScope = composerImpl.r()
    if (updateScope != null) {
        updateScope.d = MediaControlsLambda(playing, enabled, positionMillis, durationMillis, modifier1, muted, showLabels, onSeekToPercentage, onMuteUnMutePressed, onPlayPauseClicked, changedFlags, changedFlags1)
    }
}

/**
 * Shows the formatted progress text at 16 sp, styled with the theme's text style and color.
 */
fun AudioProgressText(modifier: Modifier, positionMillis: Long, durationMillis: Long, enabled: Boolean, composer: Composer, changedFlags: Int) {
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(-143881955)
    val changed = ((if ((changedFlags and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changedFlags else changedFlags)) or
        (if (composerImpl.e(positionMillis)) 32 else 16)
    val changed2 = if ((changedFlags and 0x180) == 0) changed or (if (composerImpl.e(durationMillis)) 256 else 128) else changed
    if (composerImpl.O(changed2 and 1, (changed2 and 0x493) != 1170)) {
        var remembered = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        if (remembered == empty) {
            // The text starts empty until the effect first writes a value.
            remembered = z_2.t("")
            composerImpl.j0(remembered)
        }
        val text = remembered as g0_2
        val positionKey = positionMillis
        val durationKey = durationMillis
        val enabledKey = enabled
        // Only the position slot (32) and the duration slot (256) decide whether the effect lambda
        // is rebuilt.
        val keysChanged = (if ((changed2 and 0x70) == 32) 1 else 0) or (if ((changed2 and 0x380) == 256) 1 else 0)
        var effect = composerImpl.L()
        if (keysChanged != 0 || effect == empty) {
            val newEffect = AudioProgressTextLambda(positionMillis, durationMillis, enabled, text, null)
            composerImpl.j0(newEffect)
            effect = newEffect
        }
        // This effect is keyed on position, duration and enabled, so it reruns whenever any of
        // them changes.
        O_2.f(positionKey, durationKey, enabledKey, effect as (Any?, Any?) -> Unit, composerImpl)
        val value = text.getValue() as String
        val textStyle = (composerImpl.j(C4_2.a) as A4_2).l
        val textColor = (composerImpl.j(s0_2.a) as q0_2).B
        com.google.android.material.sidesheet.a_2.i(value, modifier, 0, 0, v_2.b, com.google.firebase.b_2.x(16), textStyle, textColor, 0, 0L, null, composerImpl, (changed2 shl 3) and 0x70 or 0x36000, 0, 1804)
    } else {
        composerImpl.R()
    }
    val updateScope = composerImpl.r()
    if (updateScope != null) {
        updateScope.d = I3_2(modifier, positionMillis, durationMillis, enabled, changedFlags)
    }
}

/**
 * changedFlags1 bit 1 means modifier was defaulted. That slot is then treated as "same", and
 * Modifier is used.
 */
fun AudioStartStopButton(modifier: Modifier.Companion, playing: Boolean, amplitudeFlow: kotlinx.coroutines.flow.i_2, onStartStopClick: () -> Unit, positionMillis: Long, composer: Composer, changedFlags: Int, changedFlags1: Int) {
    var modifier1 = modifier
    val composerImpl = composer as ComposerImpl
    composerImpl.a0(-365296511)
    val changed = if ((changedFlags1 and 1) != 0) changedFlags or 6 else if ((changedFlags and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changedFlags else changedFlags
    val changed2 = if ((changedFlags and 0x30) == 0) changed or (if (composerImpl.g(playing)) 32 else 16) else changed
    val changed3 = if ((changedFlags and 0x180) == 0) changed2 or (if (composerImpl.h(amplitudeFlow)) 256 else 128) else changed2
    val changed4 = if ((changedFlags and 0xc00) == 0) changed3 or (if (composerImpl.h(onStartStopClick)) 2048 else 1024) else changed3
    val finalChanged = if ((changedFlags and 0x6000) == 0) changed4 or (if (composerImpl.e(positionMillis)) 16384 else 8192) else changed4
    if (composerImpl.O(finalChanged and 1, (finalChanged and 0x2493) != 9362)) {
        if ((changedFlags1 and 1) != 0) modifier1 = Modifier
        val modifierParam = modifier1
        // Uses the stop icon while playing and the play icon otherwise. It is recomputed only when
        // the playing slot reports changed.
        val playingChanged = if ((finalChanged and 0x70) == 32) 1 else 0
        var remembered = composerImpl.L()
        if (playingChanged != 0 || remembered == androidx.compose.runtime.m_2.a) {
            remembered = if (playing) FeedbackIcons.stop else FeedbackIcons.play
            composerImpl.j0(remembered)
        }
        val icon = remembered as ImageVector
        WeightedBox(modifierParam, b_2.d(1343970618, true, PlayButtonLambda_call(onStartStopClick, icon, positionMillis, amplitudeFlow, 0), composerImpl), composerImpl, (finalChanged and 0xe) or 0x30)
    } else {
        composerImpl.R()
    }
    val updateScope = composerImpl.r()
    if (updateScope != null) {
        updateScope.d = MediaSliderLambda(modifier1, playing, amplitudeFlow, onStartStopClick, positionMillis, changedFlags, changedFlags1)
    }
}

/**
 * In changedFlags1, bit 4 means showClose was defaulted, 8 means showSecondary, 0x10 means
 * onPrimary and 0x20 means onSecondary. A defaulted slot is forced to "same".
 */
fun MediaDialog(title: String, image: Uri, showClose: Boolean, showSecondary: Boolean, onPrimary: () -> Unit, onSecondary: () -> Unit, onDismiss: () -> Unit, composer: Composer, changedFlags: Int, changedFlags1: Int) {
    var showClose1 = showClose
    var showSecondary1 = showSecondary
    var onPrimary1 = onPrimary
    var onSecondary1 = onSecondary
    val composerImpl = composer as ComposerImpl
    var changed5 = changedFlags
    composerImpl.a0(-1774361867)
    val changed = (if ((changedFlags and 6) == 0) (if (composerImpl.f(title)) 4 else 2) or changedFlags else changedFlags) or
        (if (composerImpl.h(image)) 32 else 16)
    val changed2 = if ((changedFlags1 and 4) != 0) changed or 0x180 else if ((changedFlags and 0x180) == 0) changed or (if (composerImpl.g(showClose1)) 256 else 128) else changed
    val changed3 = if ((changedFlags1 and 8) != 0) changed2 or 0xc00 else if ((changedFlags and 0xc00) == 0) changed2 or (if (composerImpl.g(showSecondary1)) 2048 else 1024) else changed2
    val changed4 = if ((changedFlags1 and 0x10) != 0) changed3 or 0x6000 else changed3 or (if (composerImpl.h(onPrimary)) 16384 else 8192)
    val changed6 = if ((changedFlags1 and 0x20) != 0) changed4 or 0x30000 else changed4 or (if (composerImpl.h(onSecondary)) 131072 else 65536)
    changed5 = if ((changedFlags and 0x180000) == 0) changed6 or (if (composerImpl.h(onDismiss)) 1048576 else 524288) else changed6
    if (composerImpl.O(changed5 and 1, (0x92493 and changed5) != 599186)) {
        // Defaulted flags resolve to false, which hides the close and secondary actions.
        if ((changedFlags1 and 4) != 0) showClose1 = false
        if ((changedFlags1 and 8) != 0) showSecondary1 = false
        val empty = androidx.compose.runtime.m_2.a
        if ((changedFlags1 and 0x10) != 0) {
            // A defaulted callback is remembered, so the same instance is passed on every
            // recomposition and does not make the card look changed.
            var remembered = composerImpl.L()
            if (remembered == empty) {
                remembered = DefaultValueProvider(4)
                composerImpl.j0(remembered)
            }
            onPrimary1 = remembered as () -> Unit
        }
        if ((changedFlags1 and 0x20) != 0) {
            var remembered = composerImpl.L()
            if (remembered == empty) {
                remembered = DefaultValueProvider(5)
                composerImpl.j0(remembered)
            }
            onSecondary1 = remembered as () -> Unit
        }
        // onDismiss's flag bits are shifted down to slot 0. 0x180 marks the content lambda slot as
        // stable.
        androidx.compose.ui.window.c_2.a(onDismiss, null, b_2.d(-302337268, true, MediaCardLambda(image, title, onDismiss, showSecondary1, onSecondary1, showClose1, onPrimary1, 0), composerImpl), composerImpl, (changed5 shr 18) and 0xe or 0x180, 2)
    } else {
        composerImpl.R()
    }
    val updateScope = composerImpl.r()
    if (updateScope != null) {
        // The restart lambda receives the resolved values, but it also receives the original
        // flags, so the defaults are applied again.
        updateScope.d = com.mapbox.maps.extension.compose.ornaments.compass.b_2(title, image, showClose1, showSecondary1, onPrimary1, onSecondary1, onDismiss, changedFlags, changedFlags1)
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
