/*
 * Draws the navigation stop list and a dialog for resuming a navigation session. Each
 * StopsListItem becomes a row with its order number, a vertical connector and duration and
 * distance labels separated by dots. StepsList and StepsColumn both work out which item is last,
 * so that StepVertical can leave out the connector after it. The dialog turns each enum option
 * into one caller callback, and a NavController extension handles back navigation with a fallback.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.MultiOptionDialog
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.WsnAlertDialogOption
import com.alsatra.wellsitenavigatorusa.R
import icons.AppIcons

/**
 * Options of the resume navigation session dialog.
 */
private enum class ResumeNavigationSessionDialogOption {
    /**
     * Resumes the navigation session.
     */
    RESUME,

    /**
     * Returns to the route preview.
     */
    OVERVIEW,

    /**
     * Ends the navigation session.
     */
    END,
}

/**
 * Small dot separating the labels of a stop.
 */
@Composable
fun StepIndicatorIcon() {
    // The dot is decorative, so a null content description keeps accessibility services from
    // announcing it; it is 5dp square with 3dp of padding on each side.
    Icon(
        imageVector = AppIcons.Dot,
        contentDescription = null,
        modifier = Modifier
            .padding(horizontal = 3.dp)
            .width(5.dp)
            .height(5.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

@Composable
fun StepLabelText(
    modifier: Modifier,
    text: String,
    fontSize: TextUnit,
) {
    // With maxLines = 1, a long label stays on a single line.
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = fontSize,
        maxLines = 1,
    )
}

/**
 * Resume navigation session dialog.
 */
@Composable
fun ResumeNavigationSessionDialog(
    modifier: Modifier = Modifier,
    onResumeNavigation: () -> Unit,
    onReturnToRoutePreview: () -> Unit,
    onEndNavigation: () -> Unit,
    onDismiss: () -> Unit,
) {
    // remember without keys builds the option list only once while this composable stays in the
    // composition.
    val options = remember {
        listOf(
            WsnAlertDialogOption(
                optionId = ResumeNavigationSessionDialogOption.RESUME,
                label = TextResource.fromResource(R.string.nav_resume_session_option_resume),
            ),
            WsnAlertDialogOption(
                optionId = ResumeNavigationSessionDialogOption.OVERVIEW,
                label = IdTextResource(R.string.nav_resume_session_option_overview),
            ),
            WsnAlertDialogOption(
                optionId = ResumeNavigationSessionDialogOption.END,
                label = IdTextResource(R.string.cmn_end_navigation),
            ),
        )
    }
    // Setting usePlatformDefaultWidth to false lifts the platform's default width limit from the
    // dialog.
    MultiOptionDialog(
        options = options,
        title = TextResource.fromResource(R.string.nav_resume_session_title),
        onDismiss = onDismiss,
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
        description = IdTextResource(R.string.nav_resume_session_message),
        onOptionClick = { _, option ->
            when (val optionId = option.optionId) {
                // Each enum option maps to exactly one callback; any other option id throws
                // IllegalArgumentException.
                ResumeNavigationSessionDialogOption.RESUME -> onResumeNavigation()
                ResumeNavigationSessionDialogOption.OVERVIEW -> onReturnToRoutePreview()
                ResumeNavigationSessionDialogOption.END -> onEndNavigation()
                else -> throw IllegalArgumentException("Invalid option id: $optionId")
            }
        },
    )
}

/**
 * Displays the duration and distance labels of a stop in one row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun StopDetails(
    modifier: Modifier,
    duration: String,
    distance: String,
    stopLabel: String = "",
    fontSize: TextUnit = 22.sp,
    showEmphasis: Boolean = false,
) {
    // FlowRow moves labels to a new line when they don't fit, and fillMaxWidth gives it the full
    // width to measure against.
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        // The stop label and its dot show only when emphasis is on and the label is non-empty, so
        // an empty label never leaves a lone dot.
        if (showEmphasis && stopLabel.isNotEmpty()) {
            StepLabelText(modifier = Modifier, text = stopLabel, fontSize = fontSize)
            StepIndicatorIcon()
        }
        // Duration and distance always show with one dot between them, even when either string is
        // empty.
        StepLabelText(modifier = Modifier, text = duration, fontSize = fontSize)
        StepIndicatorIcon()
        StepLabelText(modifier = Modifier, text = distance, fontSize = fontSize)
    }
}

@Composable
fun StepVertical(
    modifier: Modifier,
    item: StopsListItem,
    isLast: Boolean,
) {
    ConstraintLayout(modifier = modifier) {
        // The three refs tie the number, the connector and the details together for the
        // constraints below.
        val (indicator, line, details) = createRefs()
        // The order number sits at the top-start corner and anchors both the connector and the
        // details.
        Text(
            text = item.order.toString(),
            modifier = Modifier.constrainAs(indicator) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
        )
        // The connector to the next stop is left out after the last one.
        if (!isLast) {
            // The connector is 1dp wide and runs from the bottom of the number to the bottom of
            // the row. Its start and end are linked to the number's, so it is centred under it,
            // and fillToConstraints stretches it to that height.
            Box(
                modifier = Modifier
                    .constrainAs(line) {
                        top.linkTo(indicator.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(indicator.start)
                        end.linkTo(indicator.end)
                        height = Dimension.fillToConstraints
                    }
                    .width(1.dp)
                    .background(MaterialTheme.colorScheme.outline),
            )
        }
        // Missing duration or distance values become empty strings, and isEmphasised drives
        // showEmphasis.
        StopDetails(
            modifier = Modifier.constrainAs(details) {
                top.linkTo(indicator.top)
                // Details start 8dp after the number and line up with its top.
                start.linkTo(indicator.end, margin = 8.dp)
            },
            duration = item.duration.orEmpty(),
            distance = item.distance.orEmpty(),
            showEmphasis = item.isEmphasised,
        )
    }
}

/**
 * A lazy list of stops.
 */
@Composable
fun StepsList(
    modifier: Modifier,
    stepList: List<StopsListItem>,
) {
    LazyColumn(modifier = modifier) {
        // Only the item whose index equals lastIndex gets no connector. For three items, indices 0
        // and 1 draw a line and index 2 does not, and a single item draws none.
        itemsIndexed(stepList) { index, item ->
            StepVertical(
                modifier = Modifier.fillMaxWidth(),
                item = item,
                isLast = index == stepList.lastIndex,
            )
        }
    }
}

@Composable
fun StepsColumn(
    modifier: Modifier = Modifier,
    items: List<StopsListItem>,
) {
    // Unlike StepsList, this composes every item at once and adds 16dp of padding to the caller's
    // modifier.
    Column(modifier = modifier.padding(16.dp)) {
        // isLast is recomputed only when index or items change. For a list of size 3, index 2
        // gives true.
        items.forEachIndexed { index, item ->
            val isLast = remember(index, items) { index == items.size - 1 }
            StepVertical(
                modifier = Modifier.fillMaxWidth(),
                item = item,
                isLast = isLast,
            )
        }
    }
}

/**
 * Pops the back stack when there is a previous destination; otherwise, or when popping fails, runs [block].
 */
fun NavController.popBackStackOrElse(block: (NavController) -> Unit) {
    // The check short-circuits, so popBackStack is tried only when a previous entry exists. block
    // runs when there is no previous entry or when popBackStack returns false.
    if (previousBackStackEntry == null || !popBackStack()) {
        block(this)
    }
}
