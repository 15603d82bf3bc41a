/*
 * Gives color transitions a default spring animation spec, returning the same kind of spec for
 * every transition segment whatever its initial or target state.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.shadow

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Suppress("ktlint:standard:function-naming")
internal val ShadowColorAnimation: @Composable Transition.Segment<*>.() -> FiniteAnimationSpec<Color> =
    { spring() }
