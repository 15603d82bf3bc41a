/*
 * Sets the layout shell that every in-app message's composable content is drawn inside. It applies
 * the app theme, caps the box height from the current window size and density, and paints a
 * surface-coloured rectangle. The same params object is passed straight through to the content
 * lambda.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import app.darkmode.DarkModeTheme

@Composable
internal fun InAppMessageContent(params: DialogWithCallbacks, content: @Composable (params: DialogWithCallbacks) -> Unit) {
    DarkModeTheme.MainTheme(false) {
        val windowInfo = LocalWindowInfo.current
        val density = LocalDensity.current
        // The message may take at most 56% of the window height
        val heightDp = remember(
            density,
            windowInfo.containerSize.height * 0.56f
        ) {
            // Converts the pixel cap to dp, e.g. a 2000 px window gives 1120 px, which at density
            // 2.75 is about 407 dp. The remember keys are the density and the raw pixel product,
            // so the value is recomputed when either changes.
            with(density) {
                (windowInfo.containerSize.height.toFloat() * 0.56f).toDp()
            }
        }

        // Padding comes before background, so the 16 dp side gutters stay transparent and only the
        // inner area gets the surface colour.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .heightIn(max = heightDp)
                .padding(horizontal = 16.dp)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RectangleShape
                )
        ) {
            content(params)
        }
    }
}
