/*
 * Mode 0 returns Dp(value − 24) floored at zero, so 30 gives 6dp and 20 gives 0dp; any other mode
 * returns the raw float.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.compose.ui.unit.Dp

class ClampedDpSupplier(
    val mode: Int,
    val value: Float,
) : () -> Any? {
    override fun invoke(): Any = when (mode) {
        0 -> Dp(value - 8 - 16).coerceAtLeast(Dp(0f))
        else -> value
    }
}
