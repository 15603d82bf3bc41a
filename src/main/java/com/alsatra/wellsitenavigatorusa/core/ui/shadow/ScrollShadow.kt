package com.alsatra.wellsitenavigatorusa.core.ui.shadow

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The shadow of a header above a list that has scrolled: [elevation] dp while [showShadow] is set,
 * its colour fading in and out with [ShadowColorAnimation].
 */
@Composable
fun scrollShadow(elevation: Int, showShadow: Boolean): Modifier {
    val transition = updateTransition(showShadow, label = "scrollShadow")
    val color by transition.animateColor(transitionSpec = ShadowColorAnimation, label = "shadowColor") { shown ->
        if (shown) Color.Black else Color.Transparent
    }
    return Modifier.shadow(elevation.dp, ambientColor = color, spotColor = color)
}
