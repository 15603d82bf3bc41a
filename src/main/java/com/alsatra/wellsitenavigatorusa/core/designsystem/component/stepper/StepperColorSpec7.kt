package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.animation.core.W_2
import androidx.compose.animation.core.k0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2

// Animation spec used for the step's color transitions.
internal object StepperColorSpec7 : (k0_2, n_2, Int) -> W_2 {
    /**
     * Called for each transition; the transition argument is ignored and the same spec is built
     * every time.
     */
    override fun invoke(transition: k0_2, composer: n_2, changed: Int): W_2 {
        composer as s_2
        composer.Y(-781456724)
        // Flag 7 marks the first three arguments as unset, so all three take their defaults and
        // the zeros and null are ignored.
        val spec = androidx.compose.animation.core.c_2.j(0.0f, 0.0f, null, 7)
        composer.p(false)
        return spec
    }
}
