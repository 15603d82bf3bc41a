/*
 * Semantics callback that hands each semantics scope it receives to L_2.a, together with the
 * measurer fixed at construction.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.constraintlayout.compose.L_2
import androidx.constraintlayout.compose.x_2
import kotlin.jvm.internal.Lambda

/**
 * Adds the measurer's semantics to the step's ConstraintLayout.
 */
class StepVerticalInlined4(
    @JvmField internal val measurer: x_2,
) : Lambda<Unit>(1), (androidx.compose.ui.semantics.x_2) -> Unit {

    override fun invoke(semantics: androidx.compose.ui.semantics.x_2) {
        L_2.a(semantics, measurer)
    }
}
