/*
 * A measure callback that, on each call, passes its k0_2 scope to measurer.f together with the
 * measurables list and the placeable map captured at construction.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.ui.layout.k0_2
import androidx.constraintlayout.compose.x_2

internal class StepperMeasureCallback(private val measurer: x_2,
                                      private val measurables: List<*>,
                                      private val placeableMap: Map<*, *>) :
    (k0_2) -> Unit {
    override fun invoke(scope: k0_2) {
        measurer.f(scope, measurables, placeableMap)
    }
}
