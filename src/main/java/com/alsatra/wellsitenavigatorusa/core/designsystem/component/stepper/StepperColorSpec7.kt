package com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Animation spec used for the step's color transitions.
/**
 * Called for each transition; the transition argument is ignored and the same spec is built
 * every time.
 */
internal val StepperColorSpec7: @Composable Transition.Segment<*>.() -> FiniteAnimationSpec<Color> =
    // All three arguments of spring take their defaults.
    { spring() }
