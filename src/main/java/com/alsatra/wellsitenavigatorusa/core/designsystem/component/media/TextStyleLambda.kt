/*
 * Calls h3.a's a for a slider state of type r3_2, passing the enabled flag and colors taken mostly
 * from the scheme read through s0_2.a. It first adds to the change mask whether sliderState
 * changed, then fills a d3_2 set of ten colors, each either an explicit color or the matching
 * default from h3.e, and builds an 8f-high modifier with a 1f border. A draw callback remembered
 * once is passed with them. AudioPlayerBarLambda supplies isPlaying as enabled.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.media

import androidx.compose.foundation.layout.F0_2
import androidx.compose.material3.T2_2
import androidx.compose.material3.d3_2
import androidx.compose.material3.h3
import androidx.compose.material3.r3_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.graphics.w_2
import kotlin.Unit
import theme.Palette

/**
 * A Function3 over the slider state, composer and change mask; enabled is its only captured value.
 */
class TextStyleLambda(
    val enabled: Boolean,
) : Function3<r3_2, n_2, Int, Unit> {
    override operator fun invoke(
        stateParam: r3_2,
        composerParam: n_2,
        changedParam: Int,
    ) {
        val sliderState = stateParam
        val composer = composerParam
        var changed = changedParam
        // The bits under mask 6 are filled only when the caller left them at 0: bit 8 chooses
        // whether h or f checks the state, and a true result adds 4, otherwise 2; for example,
        // changed = 0 with f returning false becomes 2.
        if ((changed and 6) == 0) {
            changed =
                changed or if (if ((changed and 8) == 0) {
                    (composer as s_2).f(sliderState)
                } else {
                    (composer as s_2).h(sliderState)
                }) 4 else 2
        }
        // Mask 19 covers the bits of value 1, 2 and 16; parametersChanged is false only when 2 and
        // 16 are set and 1 is clear.
        val parametersChanged = (changed and 19) != 18
        val forceFlag = changed and 1
        composer as s_2
        if (composer.O(forceFlag, parametersChanged)) {
            val textField = h3.a
            val colorSchemeLocal = s0_2.a
            // Scheme color B at alpha 0.5f becomes the disabled active track color, while the same
            // B unchanged becomes the inactive track color and the border color.
            val halfAlphaColor =
                w_2.b(
                    0.5f,
                    (
                        composer.j(
                            colorSchemeLocal,
                        )
                    ).B,
                )
            val paletteColor =
                (
                    Palette.disabledTrackColor
                )
            val accentColor =
                (
                    composer.j(
                        colorSchemeLocal,
                    )
                ).b
            val borderColor =
                (
                    composer.j(
                        colorSchemeLocal,
                    )
                ).B
            val fixedColor =
                (
                    w_2.h
                )
            val defaultColors =
                h3.e(
                    composer.j(
                        colorSchemeLocal,
                    ),
                )
            // Each slot keeps its own color unless that color equals 16L, in which case the
            // matching field of defaultColors is used; fixedColor (w_2.h) feeds all six thumb and
            // tick slots.
            val thumbColor = if (fixedColor != 16L) fixedColor else defaultColors.a
            val activeTrackColor = if (accentColor == 16L) defaultColors.b else accentColor
            val activeTickColor = if (fixedColor != 16L) fixedColor else defaultColors.c
            val inactiveTrackColor = if (borderColor == 16L) defaultColors.d else borderColor
            val inactiveTickColor = if (fixedColor != 16L) fixedColor else defaultColors.e
            val disabledThumbColor = if (fixedColor != 16L) fixedColor else defaultColors.f
            val disabledActiveTrackColor = if (halfAlphaColor != 16L) halfAlphaColor else defaultColors.g
            val disabledActiveTickColor = if (fixedColor != 16L) fixedColor else defaultColors.h
            // Palette.disabledTrackColor is the only one of these colors not read from the scheme
            // or from w_2.
            val disabledInactiveTrackColor = if (paletteColor == 16L) defaultColors.i else paletteColor
            val disabledInactiveTickColor = if (fixedColor != 16L) fixedColor else defaultColors.j
            val trackColors =
                d3_2(
                    thumbColor,
                    activeTrackColor,
                    activeTickColor,
                    inactiveTrackColor,
                    inactiveTickColor,
                    disabledThumbColor,
                    disabledActiveTrackColor,
                    disabledActiveTickColor,
                    disabledInactiveTrackColor,
                    disabledInactiveTickColor,
                )
            val gapSize = 0.0f
            // Height is 8f through F0_2.c; h_2.g then adds the 1f border in color B, using shape
            // field e from T2_2.a.
            val heightModifier = F0_2.c(androidx.compose.ui.m_2.a, 8f)
            val border =
                androidx.compose.foundation.h_2.a(
                    1f,
                    (
                        composer.j(
                            colorSchemeLocal,
                        )
                    ).B,
                )
            val shape =
                (
                    composer.j(
                        T2_2.a,
                    )
                ).e
            val borderBrush = border.b
            val borderedModifier = androidx.compose.foundation.h_2.g(heightModifier, border.a, borderBrush, shape)
            // The callback is built once from c_2(8) and then reused, since no key is checked
            // before reuse.
            var remembered: Any? = composer.L()
            if (remembered == androidx.compose.runtime.m_2.a) {
                remembered = com.mapbox.maps.extension.compose.wsn.composables.c_2(8)
                composer.j0(remembered)
            }
            val drawCallback = remembered as (Any?, Any?) -> Unit
            // Only the bits under 14 (values 2, 4 and 8, which carry the state's change) are
            // merged into the fixed mask passed on, and gapSize 0.0f goes in the seventh slot.
            textField.a(
                sliderState,
                borderedModifier,
                enabled,
                trackColors,
                drawCallback,
                null,
                gapSize,
                0.0f,
                composer,
                0x6186008 or (changed and 14),
                160,
            )
        } else {
            composer.R()
        }
    }
}
