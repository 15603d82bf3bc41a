package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.stepper.StepperVariantConstraints
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString

/**
 * Stop rows of the navigation and route sheets.
 */
object LabelTextComponents {

    /**
     * A lazy list of stops, each drawn by [StopsListItemRow].
     */
    @Composable
    fun StopsList(modifier: Modifier, stops: List<StopsListItem>) {
        LazyColumn(modifier = modifier) {
            itemsIndexed(stops) { index, stopsListItem ->
                // Whether this is the last stop is remembered until the index or the list changes.
                // True only for the final index; an empty list never yields true.
                val isLast = remember(index, stops) { index == stops.size - 1 }
                StopsListItemRow(Modifier.fillMaxWidth(), stopsListItem, isLast)
            }
        }
    }

    /**
     * One vertical step: the step circle with its number, the title with the trip details and,
     * unless it is the last step, the connector line.
     */
    @Composable
    fun StopsListItemRow(modifier: Modifier, item: StopsListItem, isLastStep: Boolean) {
        ConstraintLayout(modifier = modifier) {
            // The order of these refs fixes which ref each child gets. Reordering them swaps the
            // constraints between children.
            val (circleRef, textRef, lineRef, numberRef) = createRefs()
            val colorScheme = MaterialTheme.colorScheme
            // The border is rebuilt only when the current-location flag or the colour scheme
            // changed. The stroke is 1 wide and uses a different scheme colour for the current
            // location.
            val borderStroke = remember(item.isCurrentLocation, colorScheme) {
                BorderStroke(1.dp, if (item.isCurrentLocation) colorScheme.onPrimary else colorScheme.onSurface)
            }
            // The fill colour comes from the scheme only for the current location. Other steps use
            // the fixed colour.
            val backgroundColor = remember(item.isCurrentLocation, colorScheme) {
                if (item.isCurrentLocation) colorScheme.onTertiaryContainer else Color.Green
            }

            // Step circle, 30 on each side.
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(backgroundColor, CircleShape)
                    .border(borderStroke, CircleShape)
                    .constrainAs(circleRef, ChainConstraintBlock),
            )

            // Step number, not shown for the current location
            if (!item.isCurrentLocation) {
                // The order is shown as plain digits, for example order 3 gives "3".
                Text(
                    text = item.order.toString(),
                    modifier = Modifier.constrainAs(numberRef, StepperVariantConstraints(circleRef, 2)),
                    fontWeight = FontWeight.W300,
                    fontSize = 16.sp,
                )
            }

            // Title followed by the trip details, if both distance and duration are known
            val context = LocalContext.current
            val title = item.title.asString()
            val detailsText = remember(item) {
                // Details are shown only when both strings are non-blank. A blank distance or
                // duration hides the whole suffix.
                if (!item.distance.isNullOrBlank() && !item.duration.isNullOrBlank()) {
                    context.getString(2132083008, item.duration, item.distance)
                } else {
                    null
                }
            }
            val annotatedText = remember(colorScheme, item, title, detailsText) {
                buildAnnotatedString {
                    append(title)
                    if (detailsText != null) {
                        // The space sits inside the styled span, so only the title keeps the
                        // default style.
                        withStyle(SpanStyle(color = colorScheme.surfaceBright)) {
                            append(" ")
                            append(detailsText)
                        }
                    }
                }
            }
            Column(
                modifier = Modifier.constrainAs(textRef, StopItemConstraints(item, numberRef, circleRef)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This boolean state is shared between the derived modifier and the layout
                // callback below: a title on more than one line gets 18 of bottom padding.
                val textLayoutState = remember { mutableStateOf(false) }
                val titleModifier by remember {
                    derivedStateOf { if (textLayoutState.value) Modifier.padding(bottom = 18.dp) else Modifier }
                }
                // Emphasised items use a heavier weight. Font size is 16 in both cases. The title
                // is limited to 2 lines.
                Text(
                    text = annotatedText,
                    modifier = titleModifier,
                    maxLines = 2,
                    fontWeight = if (item.isEmphasised) FontWeight.W500 else FontWeight.W200,
                    fontSize = 16.sp,
                    style = MaterialTheme.typography.labelLarge,
                    onTextLayout = { textLayoutState.value = it.lineCount > 1 },
                )
            }

            // Connector line to the next step; it hangs off the circle.
            if (!isLastStep) {
                VerticalDivider(
                    modifier = Modifier.constrainAs(lineRef, StepperVariantConstraints(circleRef, 3)),
                    color = colorScheme.onTertiaryContainer,
                )
            }
        }
    }
}
