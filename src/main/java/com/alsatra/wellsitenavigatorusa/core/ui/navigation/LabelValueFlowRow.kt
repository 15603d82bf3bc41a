/*
 * Lays out two labels in a flow row with a StepIndicatorIcon between them, and a third label after
 * another icon when extra text is given. A flag swaps which label comes first. All labels share
 * one colour and stay on one line.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.LabelValueFlowRow(
    showPrimary: Boolean,
    primaryLabel: String,
    secondaryLabel: String,
    textColor: Color,
    extraText: String
) {
    // With showPrimary true and labels "A" and "B", the row reads A, icon, B; with false it reads
    // B, icon, A.
    Label(
        modifier = Modifier.padding(end = 2.dp),
        text = if (showPrimary) primaryLabel else secondaryLabel,
        color = textColor
    )
    Spacer()
    Label(
        modifier = Modifier.padding(horizontal = 2.dp),
        text = if (showPrimary) secondaryLabel else primaryLabel,
        color = textColor
    )

    // Blank extra text, such as only spaces, adds neither the icon nor the third label.
    if (extraText.isNotBlank()) {
        Spacer()
        Label(
            modifier = Modifier.padding(horizontal = 2.dp),
            text = extraText,
            color = textColor
        )
    }
}

/**
 * One label of the row, on a single line in the given colour.
 */
@Composable
private fun Label(modifier: Modifier, text: String, color: Color) {
    Text(text = text, modifier = modifier, color = color, maxLines = 1)
}

/**
 * The dot between two labels, as between the labels of a stop.
 */
@Composable
private fun Spacer() {
    StepIndicatorIcon()
}
