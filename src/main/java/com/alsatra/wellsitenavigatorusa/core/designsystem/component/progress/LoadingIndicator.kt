/*
 * Shows a circular progress spinner in the given color, centred in a box that fills its space.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.progress

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A spinner in [color], centred in the space it is given.
 */
@Composable
fun LoadingIndicator(color: Color, modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so the box fills whatever space remains
    // after those modifiers.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = color)
    }
}
