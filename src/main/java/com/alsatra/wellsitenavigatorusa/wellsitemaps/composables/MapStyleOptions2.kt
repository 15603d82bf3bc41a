package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import android.content.Context

import androidx.compose.foundation.layout.A0_2
import androidx.compose.foundation.layout.B0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.capture.DeferredAction
import app.darkmode.DarkModeConstants
import app.navigation.sheet.ComposableRestartLambda
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig.StyleType

fun StyleOption(modifier: p_2?, type: StyleType, selected: Boolean, onStyleSelected: Function1<StyleType, Unit>, composer: n_2?, changed: Int) {
    val rowScope = B0_2.a
    val composer2 = composer as s_2
    composer2.a0(1487669876)
    var flags = if ((changed and 6) == 0) changed or (if (composer2.f(rowScope)) 4 else 2) else changed
    flags = flags or 48
    if ((changed and 384) == 0) flags = flags or if (composer2.d(type.ordinal)) 256 else 128
    if ((changed and 3072) == 0) flags = flags or if (composer2.g(selected)) 2048 else 1024
    if ((changed and 24576) == 0) flags = flags or if (composer2.h(onStyleSelected)) 16384 else 8192
    val restartModifier: p_2?
    if (composer2.O(flags and 1, (flags and 9363) != 9362)) {
        val baseModifier = androidx.compose.ui.m_2.a
        // Remembered values are recomputed only when the style type changes.
        val typeFlags = flags and 896
        val empty = androidx.compose.runtime.m_2.a
        // Each L() reads the next slot in order, so these remember blocks must keep their order
        // and count.
        var iconValue = composer2.L()
        if (typeFlags == 256 || iconValue === empty) {
            iconValue = when (type) {
                StyleType.STANDARD -> R.drawable.ic_standard_map
                StyleType.SATELLITE -> R.drawable.ic_satellite_map
                StyleType.SENTINEL -> R.drawable.ic_sentinel_map
            }
            composer2.j0(iconValue)
        }
        val iconRes = (iconValue as Number).toInt()
        var labelValue = composer2.L()
        if (typeFlags == 256 || labelValue === empty) {
            labelValue = when (type) {
                StyleType.STANDARD -> "Standard Map"
                StyleType.SATELLITE -> "Satellite Map"
                StyleType.SENTINEL -> "New Satellite Map"
            }
            composer2.j0(labelValue)
        }
        val label = labelValue as String
        var colorValue = composer2.L()
        if (typeFlags == 256 || colorValue === empty) {
            val color = when (type) {
                StyleType.STANDARD -> w_2.b
                StyleType.SATELLITE -> w_2.d
                StyleType.SENTINEL -> w_2.d
            }
            colorValue = w_2(color)
            composer2.j0(colorValue)
        }
        val accentColor = (colorValue as w_2).a
        val context = composer2.j(AndroidCompositionLocals_androidKt.b) as Context
        var descriptionValue = composer2.L()
        if (typeFlags == 256 || descriptionValue === empty) {
            descriptionValue = when (type) {
                StyleType.STANDARD -> context.getString(R.string.map_style_standard_description)
                StyleType.SATELLITE -> context.getString(R.string.map_style_satellite_description)
                StyleType.SENTINEL -> context.getString(R.string.map_style_sentinel_hub_description)
            }
            composer2.j0(descriptionValue)
        }
        val description = descriptionValue as String
        val styledModifier = androidx.compose.foundation.layout.g.u(A0_2.a(androidx.compose.foundation.layout.g.i(baseModifier, 1.5f), 1.0f), 6, 8)
        var onClick = composer2.L()
        // Because the click action captures the callback, it is also rebuilt when the callback
        // changes (bits 57344 equal 16384).
        if ((flags and 57344) == 16384 || typeFlags == 256 || onClick === empty) {
            onClick = DeferredAction(29, onStyleSelected, type)
            composer2.j0(onClick)
        }
        // Shifting the flags right by 6 moves the selected state's change bits into the callee's
        // second parameter slot.
        io.sentry.config.a_2.f(styledModifier, selected, DarkModeConstants.StyleOptionColor, w_2.h, 0.0f, iconRes, label, description, accentColor, onClick as Function0<*>, composer2, ((flags shr 6) and 112) or 3072)
        restartModifier = baseModifier
    } else {
        composer2.R()
        // When skipped, the caller's modifier is kept for the restart so the next run sees the
        // same input.
        restartModifier = modifier
    }
    composer2.r()?.d = ComposableRestartLambda(restartModifier, type, selected, onStyleSelected, changed, 2)
}
