/*
 * A semantics callback that passes each receiver it gets, together with the captured measurer, to
 * L_2.a.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.constraintlayout.compose.L_2
import androidx.constraintlayout.compose.x_2

internal class StepperSemanticsCallback(private val measurer: x_2) :
    (androidx.compose.ui.semantics.x_2) -> Unit {
    override fun invoke(semantics: androidx.compose.ui.semantics.x_2) {
        L_2.a(semantics, measurer)
    }
}
