/*
 * Builds a route options bottom sheet and a route edit sheet from Compose pieces. RouteBottomSheet
 * wraps RouteSheetContent in a ModalBottomSheet, and that content stacks a header, option rows and
 * dividers chosen by show flags, with each row forwarding its click to a caller callback. Option
 * rows go through SimpleOptionRow into OptionRow, which greys out icon and text and ignores clicks
 * when disabled. DownloadStatusItem turns a RouteTilesCombinedDownloadStatus into a label, a
 * trailing icon and an enabled flag. EditRouteDialog hosts RouteDetailsForm, whose field values
 * are owned by the caller and change only through the passed callbacks.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import buttons.PrimaryButton
import app.darkmode.DisabledIconTint as DisabledContentColor
import app.darkmode.HighlightColor
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.text.ResourceText
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import com.alsatra.wellsitenavigatorusa.presentation.ui.showInfoDialog
import icons.DownloadCompletedIcon
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString

/**
 * Lays out the sheet body from top to bottom in a fixed order: header, view route, optional
 * download status, share, optional edit, optional delete. It holds no state of its own, so every
 * flag and callback comes straight from RouteBottomSheet.
 */
@Composable
private fun RouteSheetContent(
    onCloseBottomSheetClick: () -> Unit,
    showViewRoute: Boolean,
    onViewRouteClick: () -> Unit,
    onShareClick: () -> Unit,
    showEdit: Boolean,
    onEditClick: () -> Unit,
    showDelete: Boolean,
    onDeleteClick: () -> Unit,
    showDownloadStatus: Boolean,
    status: RouteTilesCombinedDownloadStatus?,
    onDownloadClick: () -> Unit,
) {
    Column {
        // The header gets the same close callback that RouteBottomSheet uses for dismissal, so
        // closing from here and swiping the sheet away reach the caller the same way.
        showInfoDialog(
            stringResource(2132082691),
            onCloseBottomSheetClick,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Unlike edit and delete, this row is always shown. When showViewRoute is false it stays
        // visible but greyed out and ignores clicks.
        SimpleOptionRow(
            optionText = stringResource(2132082694),
            optionIcon = ImageVector.vectorResource(id = 2131230994),
            onClick = { onViewRouteClick() },
            isEnabled = showViewRoute,
            tintColor = MaterialTheme.colorScheme.onSurface,
        )
        OptionsDivider()
        // Both checks are needed. A true showDownloadStatus with a null status shows no row, and
        // DownloadStatusItem draws its own divider after itself.
        if (showDownloadStatus && status != null) {
            DownloadStatusItem(status, onDownloadClick)
        }
        // Share is always shown and always enabled, whatever the flags.
        SimpleOptionRow(
            optionText = stringResource(2132083760),
            optionIcon = ImageVector.vectorResource(id = 2131231583),
            onClick = { onShareClick() },
            isEnabled = true,
            tintColor = MaterialTheme.colorScheme.onSurface,
        )
        OptionsDivider()
        if (showEdit) {
            SimpleOptionRow(
                optionText = stringResource(2132082688),
                optionIcon = ImageVector.vectorResource(id = 2131230993),
                onClick = { onEditClick() },
                isEnabled = true,
                tintColor = MaterialTheme.colorScheme.onSurface,
            )
            OptionsDivider()
        }
        // Delete is the last row, so no divider follows it.
        if (showDelete) {
            SimpleOptionRow(
                optionText = stringResource(2132082944),
                optionIcon = ImageVector.vectorResource(id = 2131231590),
                onClick = { onDeleteClick() },
                isEnabled = true,
                tintColor = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/** Thin separator placed between the option rows of the sheet. */
@Composable
private fun OptionsDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        color = MaterialTheme.colorScheme.outline,
    )
}

/**
 * The status parameter is nullable even though RouteSheetContent only calls this with a non-null
 * value, and the else branches below are what handle null. Worked case: DOWNLOADED gives the
 * second label, the completed icon and a disabled row. A null status gives the fallback label, the
 * default trailing icon and an enabled row.
 */
@Composable
private fun DownloadStatusItem(
    status: RouteTilesCombinedDownloadStatus?,
    onClick: () -> Unit,
) {
    // The three in-progress statuses share one label, and only DOWNLOADED gets its own. Null and
    // any other status get the fallback label.
    val text =
        remember(status) {
            when (status) {
                RouteTilesCombinedDownloadStatus.DOWNLOADING,
                RouteTilesCombinedDownloadStatus.PAUSED,
                RouteTilesCombinedDownloadStatus.QUEUED,
                -> TextResource.fromStringRes(2132083004)

                RouteTilesCombinedDownloadStatus.DOWNLOADED -> TextResource.fromStringRes(2132083696)
                else -> TextResource.fromStringRes(2132082981)
            }
        }
    val context = LocalContext.current
    val resources = LocalResources.current
    // The icon is built inside remember, where the composable vectorResource(id) overload cannot
    // be called. That is why the theme and resources are read from the composition first and
    // passed to the non-composable overload.
    val statusIcon =
        remember(status) {
            // DOWNLOADED shows the dedicated completed icon in the trailing slot. Every other
            // status reuses the same trailing icon that SimpleOptionRow shows by default.
            when (status) {
                RouteTilesCombinedDownloadStatus.DOWNLOADED -> DownloadCompletedIcon
                else -> ImageVector.vectorResource(context.theme, resources, 2131230947)
            }
        }
    // Only a route that is not being or has not been downloaded can start a download.
    val isEnabled =
        remember(status) {
            when (status) {
                RouteTilesCombinedDownloadStatus.DOWNLOADING,
                RouteTilesCombinedDownloadStatus.PAUSED,
                RouteTilesCombinedDownloadStatus.QUEUED,
                RouteTilesCombinedDownloadStatus.DOWNLOADED,
                -> false

                else -> true
            }
        }
    // OptionRow is used here instead of SimpleOptionRow so the trailing icon can change with the
    // status.
    OptionRow(
        optionText = text.asString(),
        optionIcon = ImageVector.vectorResource(id = 2131230992),
        onClick = { onClick() },
        isEnabled = isEnabled,
        tintColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // This Icon gets no tint argument, so it keeps the default Icon tint even when isEnabled
        // is false. The leading icon and the text still switch to the disabled colour.
        Icon(
            imageVector = statusIcon,
            contentDescription = null,
        )
    }
    OptionsDivider()
}

/**
 * Shows an optional bold highlighted label followed by the timestamp text, centred in one row.
 */
@Composable
fun LastSyncInfo(
    lastSyncTimestamp: TextResource,
    showLabel: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Keyed on both inputs, so the annotated text is rebuilt only when the label flag or the
        // timestamp changes.
        val timestampText =
            remember(showLabel, lastSyncTimestamp) {
                TextResource.annotated("") {
                    // The single space is added only when a label precedes the timestamp. With
                    // showLabel true the row reads label, space, timestamp, and with showLabel
                    // false it is the timestamp alone.
                    if (showLabel) addText(" ")
                    add(lastSyncTimestamp)
                }
            }
        if (showLabel) {
            Text(
                text = stringResource(2132083526),
                fontWeight = FontWeight.Bold,
                color = HighlightColor,
                textAlign = TextAlign.Center,
            )
        }
        ResourceText(
            text = timestampText,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Title and description are not stored here. The caller passes current values in and updates them
 * from the change callbacks. The default sheet state skips the partially expanded stop, so the
 * sheet opens fully. onNextButtonClick is handed to the form as saveChanges.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditRouteDialog(
    title: String,
    description: String,
    isTitleRequired: Boolean,
    isDescriptionEnabled: Boolean,
    titleMaxLength: Int,
    descriptionMaxLength: Int,
    onDismissRequest: () -> Unit,
    onTitleChanged: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onHazmatChanged: (Boolean) -> Unit,
    onNextButtonClick: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
    ) {
        RouteDetailsForm(
            title = title,
            description = description,
            isTitleRequired = isTitleRequired,
            isDescriptionEnabled = isDescriptionEnabled,
            titleMaxLength = titleMaxLength,
            descriptionMaxLength = descriptionMaxLength,
            onTitleChanged = onTitleChanged,
            onDescriptionChanged = onDescriptionChanged,
            onHazmatChanged = onHazmatChanged,
            saveChanges = onNextButtonClick,
        )
    }
}

@Composable
private fun RouteDetailsForm(
    title: String,
    description: String,
    isTitleRequired: Boolean,
    isDescriptionEnabled: Boolean,
    titleMaxLength: Int,
    descriptionMaxLength: Int,
    onTitleChanged: (String) -> Unit,
    onDescriptionChanged: (String) -> Unit,
    onHazmatChanged: (Boolean) -> Unit,
    saveChanges: () -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(2132083494),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // Arguments are passed by position, so their order must match the parameter order of
        // RouteDetailsFields.
        RouteDetailsFields(
            Modifier.padding(vertical = 16.dp),
            title,
            description,
            isTitleRequired,
            titleMaxLength,
            descriptionMaxLength,
            OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceDim,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceDim,
                cursorColor = MaterialTheme.colorScheme.onSurface,
            ),
            onTitleChanged,
            onDescriptionChanged,
            onHazmatChanged,
            false,
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Whether this button is enabled is controlled only by isDescriptionEnabled, while
            // isTitleRequired goes to the fields above.
            PrimaryButton(
                onClick = saveChanges,
                modifier = Modifier.padding(vertical = 16.dp),
                enabled = isDescriptionEnabled,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * A floating action button with an add icon on the primary colour that forwards its click
 * unchanged.
 */
@Composable
fun IconButtonItem(onClick: () -> Unit) {
    FloatingActionButton(
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.primary,
    ) {
        Icon(
            imageVector = Icons.Filled.Add,
            contentDescription = null,
        )
    }
}

/**
 * The whole padded row is the click target. When isEnabled is false, clickable ignores taps and
 * both the icon and the text use DisabledContentColor instead of tintColor. SpaceBetween pushes
 * the contextMenuIcon slot to the trailing edge. The slot gets no colour from this function, so
 * each caller tints it.
 */
@Composable
fun OptionRow(
    optionText: String,
    optionIcon: ImageVector,
    onClick: () -> Unit,
    isEnabled: Boolean,
    tintColor: Color,
    contextMenuIcon: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(enabled = isEnabled, onClick = { onClick() })
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(modifier = Modifier.padding(vertical = 16.dp)) {
            Icon(
                imageVector = optionIcon,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = if (isEnabled) tintColor else DisabledContentColor,
            )
            Text(
                text = optionText,
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 18.sp,
                style = MaterialTheme.typography.titleMedium,
                color = if (isEnabled) tintColor else DisabledContentColor,
            )
        }
        contextMenuIcon()
    }
}

/**
 * The default trailing icon is resolved from a resource each time this default is used. The
 * trailing icon follows the same enabled or disabled tint rule as the leading icon and the text.
 */
@Composable
fun SimpleOptionRow(
    optionText: String,
    optionIcon: ImageVector,
    contextMenuIcon: ImageVector = ImageVector.vectorResource(id = 2131230947),
    onClick: () -> Unit,
    isEnabled: Boolean,
    tintColor: Color,
) {
    OptionRow(
        optionText = optionText,
        optionIcon = optionIcon,
        onClick = onClick,
        isEnabled = isEnabled,
        tintColor = tintColor,
    ) {
        Icon(
            imageVector = contextMenuIcon,
            contentDescription = null,
            tint = if (isEnabled) tintColor else DisabledContentColor,
        )
    }
}

/**
 * Dismissing the sheet by gesture or scrim calls onCloseBottomSheetClick, the same callback the
 * header's close action gets. The sheet does not hide itself, so the caller must stop showing it
 * on that callback. onDownloadCLick reaches DownloadStatusItem as its onClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RouteBottomSheet(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onCloseBottomSheetClick: () -> Unit,
    showViewRoute: Boolean = true,
    onViewRouteClick: () -> Unit,
    onShareClick: () -> Unit,
    showEdit: Boolean,
    onEditClick: () -> Unit,
    showDelete: Boolean,
    onDeleteClick: () -> Unit,
    showDownloadStatus: Boolean,
    status: RouteTilesCombinedDownloadStatus?,
    onDownloadCLick: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = { onCloseBottomSheetClick() },
        sheetState = sheetState,
    ) {
        RouteSheetContent(
            onCloseBottomSheetClick = onCloseBottomSheetClick,
            showViewRoute = showViewRoute,
            onViewRouteClick = onViewRouteClick,
            onShareClick = onShareClick,
            showEdit = showEdit,
            onEditClick = onEditClick,
            showDelete = showDelete,
            onDeleteClick = onDeleteClick,
            showDownloadStatus = showDownloadStatus,
            status = status,
            onDownloadClick = onDownloadCLick,
        )
    }
}
