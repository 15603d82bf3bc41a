/*
 * Placement callback that passes the given placement scope, plus the measurables and placeable map
 * captured at construction, to measurer.f.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.compose.ui.layout.k0_2
import androidx.constraintlayout.compose.x_2
import kotlin.jvm.internal.Lambda

/**
 * Places the measured children of the step's ConstraintLayout.
 */
class StepVerticalInlined2Measure(
    @JvmField internal val measurer: x_2,
    @JvmField internal val measurables: List<*>,
    @JvmField internal val placeableMap: Map<*, *>,
) : Lambda<Unit>(1), (k0_2) -> Unit {

    override fun invoke(placementScope: k0_2) {
        // Nothing else happens here; the whole placement is left to this single call.
        measurer.f(placementScope, measurables, placeableMap)
    }
}
