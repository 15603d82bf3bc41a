package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.constraintlayout.compose.ConstrainScope

// Pins the component to all four edges of its parent.
internal object StepperIndicatorConstraints : (ConstrainScope) -> Unit {
    /**
     * Links all four edges, so the part is centred on the parent both ways unless its size fills
     * the space.
     */
    override fun invoke(component: ConstrainScope) {
        with(component) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
        }
    }
}
