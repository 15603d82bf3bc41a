/*
 * Draws a route overview screen with Jetpack Compose. RouteOverviewContent reads everything from
 * one RouteOverviewState and passes user clicks to the callbacks it is given. It keeps only one
 * piece of state of its own, a derived flag for the sticky title. The content is a scrolling
 * column holding the title, a summary line, an optional description, warnings, navigation buttons,
 * a map download row and optional stops and secondary actions; a card linking to the stops is laid
 * over the bottom. NavigationBottomBar puts BottomActionButton and NavigationControls in one row.
 * Both are RowScope extensions so they can use weight, and both change layout on whether
 * navigation is in progress.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import buttons.PrimaryButton
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import icons.DoneIcons
import icons.DownloadIcons
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.foundation.clickable
import com.alsatra.wellsitenavigatorusa.core.common.text.isEmpty
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewDownloadState
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewState
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteSecondaryActions

@JvmField
val EndNavigationButtonIcon: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Text(
      androidx.compose.ui.res.stringResource(R.string.labelTotalDistance),
      maxLines = 1,
      fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
   )
}

@JvmField
val EndNavigationButtonLabel: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.Filled.Close, contentDescription = null)
}

/**
 * Tinted with onPrimary explicitly, not with the surrounding button's content colour.
 */
@JvmField
val ResumeNavigationButtonIcon: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Icon(
      androidx.compose.material.icons.Icons.Filled.PlayArrow,
      contentDescription = null,
      tint = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
   )
}

@JvmField
val ResumeNavigationButtonLabel: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Text(
      androidx.compose.ui.res.stringResource(R.string.timeCreated),
      maxLines = 1,
      fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
   )
}

/**
 * The onPrimary tint matches the contentColor that NavigationControls gives the start button.
 */
@JvmField
val StartNavigationButtonIcon: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Icon(
      androidx.compose.material.icons.Icons.Filled.PlayArrow,
      contentDescription = null,
      tint = androidx.compose.material3.MaterialTheme.colorScheme.onPrimary,
   )
}

@JvmField
val StartNavigationButtonLabel: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Text(
      androidx.compose.ui.res.stringResource(R.string.timeFinished),
      maxLines = 1,
      fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
   )
}

/**
 * The icon-only content of the compact share button; the contentDescription gives screen readers a
 * label because no text is shown.
 */
@JvmField
val ShareCompactButtonContent: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Icon(
      androidx.compose.material.icons.Icons.Filled.Share,
      contentDescription = androidx.compose.ui.res.stringResource(R.string.recording),
   )
}

/**
 * This and ShareButtonLabel are drawn one after the other inside the wide share button.
 */
@JvmField
val ShareButtonIcon: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Text(
      androidx.compose.ui.res.stringResource(R.string.recording),
      maxLines = 1,
      fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
   )
}

@JvmField
val ShareButtonLabel: @androidx.compose.runtime.Composable () -> Unit = {
   androidx.compose.material3.Icon(
      androidx.compose.material.icons.Icons.Filled.Share,
      contentDescription = androidx.compose.ui.res.stringResource(R.string.recording),
   )
}

// Case 11 of ComposeContentLambda was created here but never referenced; it is not drawn anywhere.

@androidx.compose.runtime.Composable
fun HorizontalDivider() {
   // Inset by 16 dp on each side to line up with the 16 dp horizontal padding of TextLinkRow;
   // SecondaryActions draws it between its rows.
   androidx.compose.material3.HorizontalDivider(androidx.compose.ui.Modifier.padding(horizontal = 16.dp))
}

/**
 * Shows one full-width row whose label, label colour, icon and tint all follow the route's tile
 * download status. The row is clickable, and calls onDownloadMapClicked, only in the
 * not-downloaded state.
 */
@androidx.compose.runtime.Composable
fun DownloadMapButton(
   onDownloadMapClicked: Function0<Unit>,
   downloadMapState: RouteOverviewDownloadState,
) {
   androidx.compose.material3.Surface(
      modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f),
      shape = androidx.compose.material3.MaterialTheme.shapes.large,
      color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerHigh,
   ) {
      // The row's state is derived from the download state and rebuilt only when that object
      // changes; it collapses the combined tile status into the button's three states.
      val downloadState = androidx.compose.runtime.remember(downloadMapState) {
         // Because this when is used as a value it must be exhaustive, so adding a status value
         // stops the build until it is mapped here. For example, PAUSED maps to DOWNLOADING, so a
         // paused download shows the in-progress label and cannot be clicked. PARTIALLY_DOWNLOADED
         // and FAILED map to NOT_DOWNLOADED, so the user can start the download again.
         when (downloadMapState.downloadStatus) {
            RouteTilesCombinedDownloadStatus.QUEUED,
            RouteTilesCombinedDownloadStatus.PAUSED,
            RouteTilesCombinedDownloadStatus.DOWNLOADING -> DownloadState.DOWNLOADING
            RouteTilesCombinedDownloadStatus.DOWNLOADED -> DownloadState.DOWNLOADED
            RouteTilesCombinedDownloadStatus.PARTIALLY_DOWNLOADED,
            RouteTilesCombinedDownloadStatus.NOT_DOWNLOADED,
            RouteTilesCombinedDownloadStatus.FAILED -> DownloadState.NOT_DOWNLOADED
         }
      }
      val colorScheme = androidx.compose.material3.MaterialTheme.colorScheme
      // Only clickable while the map has not been downloaded yet; label and icon sit at opposite
      // ends, vertically centred.
      androidx.compose.foundation.layout.Row(
         modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
            .clickable(enabled = downloadState == DownloadState.NOT_DOWNLOADED, onClick = onDownloadMapClicked)
            .padding(horizontal = 16.dp, vertical = 12.dp),
         horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
         verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
      ) {
         val label = when (downloadState) {
            DownloadState.NOT_DOWNLOADED -> androidx.compose.ui.res.stringResource(2132082988)
            DownloadState.DOWNLOADING -> androidx.compose.ui.res.stringResource(2132083004)
            DownloadState.DOWNLOADED -> androidx.compose.ui.res.stringResource(2132083330)
         }
         // Only an active download shows the label in the primary colour; the other two states use
         // onSurface.
         val labelColor = if (downloadState == DownloadState.DOWNLOADING) colorScheme.primary else colorScheme.onSurface
         // The weight lets the label take all the width the icon leaves, so a long label is given
         // less room and the icon stays at the far end.
         androidx.compose.material3.Text(
            text = label,
            modifier = androidx.compose.ui.Modifier.weight(1.0f, true),
            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge,
            color = labelColor,
         )
         // Not downloaded and downloading share the download icon; only a finished download
         // shows the done icon, in its own colours.
         val icon = when (downloadState) {
            DownloadState.NOT_DOWNLOADED, DownloadState.DOWNLOADING -> DownloadIcons.download
            DownloadState.DOWNLOADED -> DoneIcons.done
         }
         val tint = when (downloadState) {
            DownloadState.NOT_DOWNLOADED -> colorScheme.onSurface
            DownloadState.DOWNLOADING -> colorScheme.primary
            // Color.Unspecified makes Icon draw the done vector in its own colours instead of
            // tinting it.
            DownloadState.DOWNLOADED -> androidx.compose.ui.graphics.Color.Unspecified
         }
         androidx.compose.material3.Icon(icon, contentDescription = null, tint = tint)
      }
   }
}

/**
 * Switches between two layouts. While navigating it shows an unweighted end button, an 8 dp gap
 * and a resume button with weight 5.5; otherwise it shows a single start button with weight 2. A
 * weighted child shares the width that unweighted siblings leave over. While navigating, the
 * compact share button (weight 1) and resume (5.5) split that width 1:5.5, so resume gets about 85
 * percent. Otherwise start is the only weighted child and takes all of it.
 */
@androidx.compose.runtime.Composable
fun androidx.compose.foundation.layout.RowScope.NavigationControls(
   isNavigationInProgress: Boolean,
   areStopsCompleted: Boolean,
   onEndNavigationClicked: Function0<Unit>,
   onResumeNavigationClicked: Function0<Unit>,
   onStartNavigationClicked: Function0<Unit>,
) {
   // A bare Modifier from which each child builds a new chain, so no padding or weight leaks from
   // one child to another.
   val modifier = androidx.compose.ui.Modifier
   if (isNavigationInProgress) {
      val shapes = androidx.compose.material3.MaterialTheme.shapes
      val shape = shapes.medium
      // The gap of 2 dp between icon and label inside both buttons.
      val spacing = 2.dp
      PrimaryButton(onClick = onEndNavigationClicked, shape = shape) {
         EndNavigationButtonIcon()
         androidx.compose.foundation.layout.Spacer(modifier.width(spacing))
         EndNavigationButtonLabel()
      }
      androidx.compose.foundation.layout.Spacer(modifier.width(8.dp))
      androidx.compose.material3.OutlinedButton(
         onClick = onResumeNavigationClicked,
         modifier = modifier.weight(5.5f),
         shape = shapes.medium,
      ) {
         ResumeNavigationButtonIcon()
         androidx.compose.foundation.layout.Spacer(modifier.width(spacing))
         ResumeNavigationButtonLabel()
      }
   } else {
      val colorScheme = androidx.compose.material3.MaterialTheme.colorScheme
      // When disabled the container turns surfaceVariant but the content keeps onPrimary, so the
      // icon and label keep their colour while the button looks inactive.
      val colors = androidx.compose.material3.ButtonDefaults.buttonColors(
         containerColor = colorScheme.primary,
         contentColor = colorScheme.onPrimary,
         disabledContainerColor = colorScheme.surfaceVariant,
         disabledContentColor = colorScheme.onPrimary,
      )
      val shape = androidx.compose.material3.MaterialTheme.shapes.large
      // enabled follows areStopsCompleted; RouteOverviewContent passes state.canNavigate here.
      androidx.compose.material3.OutlinedButton(
         onClick = onStartNavigationClicked,
         modifier = modifier.padding(start = 4.dp).weight(2.0f),
         enabled = areStopsCompleted,
         shape = shape,
         colors = colors,
      ) {
         StartNavigationButtonIcon()
         StartNavigationButtonLabel()
      }
   }
}

/**
 * A full-width row holding the share button first and then the navigation controls. The same
 * isNavigationInProgress flag goes to both: BottomActionButton takes it as isVisible and draws the
 * compact icon button while navigating and the wide button otherwise.
 */
@androidx.compose.runtime.Composable
fun NavigationBottomBar(
   isNavigationInProgress: Boolean,
   areStopsCompleted: Boolean,
   onEndNavigationClicked: Function0<Unit>,
   onResumeNavigationClicked: Function0<Unit>,
   onShareClicked: Function0<Unit>,
   onStartNavigationClicked: Function0<Unit>,
   modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
) {
   androidx.compose.foundation.layout.Row(
      modifier = modifier.fillMaxWidth(1.0f),
      horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly,
      verticalAlignment = androidx.compose.ui.Alignment.Top,
   ) {
      BottomActionButton(isNavigationInProgress, onShareClicked)
      NavigationControls(
         isNavigationInProgress,
         areStopsCompleted,
         onEndNavigationClicked,
         onResumeNavigationClicked,
         onStartNavigationClicked,
      )
   }
}

/**
 * Draws a full-width line of 14 sp text in the error colour; RouteOverviewContent uses it for the
 * messages that explain why navigation is blocked.
 */
@androidx.compose.runtime.Composable
fun SectionLabel(modifier: androidx.compose.ui.Modifier, text: String) {
   androidx.compose.foundation.layout.Column(modifier = modifier.fillMaxWidth()) {
      androidx.compose.material3.Text(
         text = text,
         fontSize = 14.sp,
         color = androidx.compose.material3.MaterialTheme.colorScheme.error,
      )
   }
}

/**
 * Lays three layers into one Box: a sticky header shown only after scrolling, the scrolling
 * content column, and a card aligned to the bottom that opens the stops view. Every value shown
 * comes from state, and every click goes out through one of the callbacks.
 */
@androidx.compose.runtime.Composable
fun RouteOverviewContent(
   state: RouteOverviewState,
   scrollState: androidx.compose.foundation.ScrollState,
   onBackClicked: () -> Unit,
   onShareClicked: () -> Unit,
   onStartNavigationClicked: () -> Unit,
   onEditStopsClicked: () -> Unit,
   onDownloadRouteClicked: () -> Unit,
   onViewStopsClicked: () -> Unit,
   onEndNavigationClicked: () -> Unit,
   onResumeNavigationClicked: () -> Unit,
   onShareWithDispatchClicked: () -> Unit,
   onDescriptionViewMoreClicked: () -> Unit,
) {
   // The sticky-title flag is a derived state built from the scroll state, so only the reader
   // recomposes when the flag flips.
   val isTitleStickedToTop = androidx.compose.runtime.remember(scrollState) {
      // For example, scrollState.value of 0 gives false, and the first scrolled pixel gives true.
      // Further scrolling leaves the derived value at true, so readers are not recomposed on every
      // scroll step.
      androidx.compose.runtime.derivedStateOf { scrollState.value > 0 }
   }
   val modifier = androidx.compose.ui.Modifier
   val colorScheme = androidx.compose.material3.MaterialTheme.colorScheme
   androidx.compose.foundation.layout.Box {
      // When the title has scrolled off, a copy of the title with a back button is drawn above the
      // scrolling column; zIndex keeps it on top of the column that follows in the same box.
      if (isTitleStickedToTop.value) {
         // Fixed at 40 dp high and filled with the surface colour, so column content scrolling
         // under the header is hidden.
         androidx.compose.foundation.layout.Row(
            modifier = modifier.fillMaxWidth().zIndex(1f)
               .background(colorScheme.surface)
               .padding(horizontal = 16.dp)
               .height(40.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
         ) {
            androidx.compose.material3.IconButton(onClick = onBackClicked, modifier = modifier.padding(end = 8.dp)) {
               androidx.compose.material3.Icon(
                  androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack,
                  contentDescription = null,
               )
            }
            RouteTitle(state = state)
         }
      }

      // The 42 dp of bottom padding adds room at the end of the scroll, because the card aligned
      // to the bottom of the Box is drawn over the column's lower edge.
      androidx.compose.foundation.layout.Column(
         modifier = modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 16.dp).padding(bottom = 42.dp),
      ) {
         val verticalSpacing = 4.dp
         RouteTitle(state = state, modifier = modifier.padding(bottom = verticalSpacing))
         // Parts that are empty are dropped before joining, so no separator is left hanging. For
         // example, "12 min", "5 mi" and an empty stops text give "12 min  ·  5 mi".
         androidx.compose.material3.Text(
            text = listOf(state.duration.asString(), state.distance.asString(), state.stopsCountText.asString())
               .filter { it.isNotEmpty() }.joinToString("  ·  "),
            modifier = modifier.padding(vertical = verticalSpacing),
         )
         val showDescription = !state.description.isEmpty()
         // With no description a fixed 4 dp spacer stands in for the description row so the gap
         // below the summary stays the same.
         if (!showDescription) {
            androidx.compose.foundation.layout.Spacer(modifier.height(verticalSpacing))
         } else {
            androidx.compose.foundation.layout.Row(
               modifier = modifier.fillMaxWidth().padding(vertical = verticalSpacing),
               verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
               // Kept to one line with an ellipsis; the full text is reached through the button
               // beside it, which calls onDescriptionViewMoreClicked.
               androidx.compose.material3.Text(
                  text = state.description.asString(),
                  modifier = modifier.weight(1f),
                  maxLines = 1,
                  overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                  lineHeight = 22.sp,
                  color = colorScheme.onSurfaceVariant,
               )
               androidx.compose.material3.TextButton(onClick = onDescriptionViewMoreClicked) {
                  androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(2132083903), color = colorScheme.primary)
               }
            }
         }

         // No warning appears while navigation data is still loading. After that at most one
         // warning is shown, and the cannot-navigate message wins over the
         // missing-route-to-first-stop message.
         if (!state.isNavigationDataLoading) {
            if (!state.canNavigate) {
               SectionLabel(
                  modifier = modifier.padding(vertical = verticalSpacing),
                  text = androidx.compose.ui.res.stringResource(2132083764),
               )
            } else if (!state.hasRouteToFirstStop) {
               SectionLabel(
                  modifier = modifier.padding(vertical = verticalSpacing),
                  text = androidx.compose.ui.res.stringResource(2132083508),
               )
            }
         }

         // areStopsCompleted is fed from canNavigate, so the start button is disabled in the same
         // state that can show the cannot-navigate warning.
         NavigationBottomBar(
            isNavigationInProgress = state.isNavigationInProgress,
            areStopsCompleted = state.canNavigate,
            onEndNavigationClicked = onEndNavigationClicked,
            onResumeNavigationClicked = onResumeNavigationClicked,
            onShareClicked = onShareClicked,
            onStartNavigationClicked = onStartNavigationClicked,
            modifier = modifier.padding(vertical = verticalSpacing),
         )
         // onDownloadRouteClicked goes both to this row and to SecondaryActions.
         if (state.routeOverviewDownloadState.downloadRouteVisible) {
            DownloadMapButton(onDownloadRouteClicked, state.routeOverviewDownloadState)
         }

         // An 8 dp spacer always comes before this section, and a second one follows the secondary
         // actions card only when that card is shown.
         if (state.showStopsAndActions) {
            val sectionSpacing = 8.dp
            androidx.compose.foundation.layout.Spacer(modifier.height(sectionSpacing))
            if (state.routeSecondaryActions.visible) {
               SecondaryActions(
                  state.routeSecondaryActions,
                  onEditStopsClicked,
                  onShareWithDispatchClicked,
                  onDownloadRouteClicked,
               )
               androidx.compose.foundation.layout.Spacer(modifier.height(sectionSpacing))
            }
            // The stops of the route, one row each.
            androidx.compose.material3.Card(modifier = modifier.fillMaxWidth()) {
               // One padded text per stop, in list order; an empty list leaves an empty card.
               state.stopsList.forEach { stop ->
                  androidx.compose.material3.Text(stop.title.asString(), modifier = modifier.padding(12.dp))
               }
            }
         }
         androidx.compose.foundation.layout.Spacer(modifier.height(verticalSpacing))
      }
      // Declared after the column, so it is drawn above it, and aligned to the bottom of the Box,
      // so it stays put while the column scrolls.
      androidx.compose.material3.Card(modifier = modifier.fillMaxWidth().align(androidx.compose.ui.Alignment.BottomCenter)) {
         TextLinkRow(text = state.viewStopsText.asString(), onClicked = onViewStopsClicked)
      }
   }
}

/**
 * Used both at the top of the scrolling column and in the sticky header, so both show the same
 * single-line, ellipsized 22 sp title.
 */
@androidx.compose.runtime.Composable
fun RouteTitle(state: RouteOverviewState, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) {
   androidx.compose.material3.Text(
      text = state.title.asString(),
      modifier = modifier,
      maxLines = 1,
      overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
      fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
      fontSize = 22.sp,
      color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
   )
}

/**
 * The whole row is the click target, with the text at the start and a trailing arrow at the far
 * end.
 */
@androidx.compose.runtime.Composable
fun TextLinkRow(text: String, onClicked: () -> Unit) {
   androidx.compose.foundation.layout.Row(
      modifier = androidx.compose.ui.Modifier.fillMaxWidth().clickable(onClick = onClicked).padding(horizontal = 16.dp, vertical = 12.dp),
      horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
      verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
   ) {
      androidx.compose.material3.Text(
         text = text,
         style = androidx.compose.material3.MaterialTheme.typography.bodyLarge,
         color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
      )
      androidx.compose.material3.Icon(
         androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight,
         contentDescription = null,
         tint = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
      )
   }
}

/**
 * Shows a card of link rows for editing stops and sharing with dispatch, each row drawn only when
 * its flag in state is set. If neither flag is set, the card is empty.
 */
@androidx.compose.runtime.Composable
fun SecondaryActions(
   state: RouteSecondaryActions,
   onEditStopsClicked: Function0<Unit>,
   onShareWithDispatchClicked: Function0<Unit>,
   onDownloadRouteClicked: Function0<Unit>,
) {
   androidx.compose.material3.Surface(
      modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f),
      shape = androidx.compose.material3.MaterialTheme.shapes.large,
      color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerHigh,
   ) {
      // One link row per visible action; onDownloadRouteClicked is not used by the card.
      androidx.compose.foundation.layout.Column {
         if (state.editStopsVisible) {
            TextLinkRow(
               text = androidx.compose.ui.res.stringResource(R.string.route_overview_edit_stops),
               onClicked = onEditStopsClicked,
            )
         }
         // The divider is drawn only when both rows are present, so a single row never has a stray
         // divider.
         if (state.editStopsVisible && state.shareWithDispatchVisible) {
            HorizontalDivider()
         }
         if (state.shareWithDispatchVisible) {
            TextLinkRow(
               text = androidx.compose.ui.res.stringResource(R.string.route_overview_share_with_dispatch),
               onClicked = onShareWithDispatchClicked,
            )
         }
      }
   }
}

/**
 * Both branches draw a button that calls onClicked. When isVisible is true it draws a compact
 * tonal icon button with weight 1, followed by an 8 dp spacer. When false it draws an unweighted
 * PrimaryButton with text and icon and 4 dp of end padding.
 */
@androidx.compose.runtime.Composable
fun androidx.compose.foundation.layout.RowScope.BottomActionButton(
   isVisible: Boolean,
   onClicked: Function0<Unit>,
) {
   val modifier = androidx.compose.ui.Modifier
   if (isVisible) {
      val buttonModifier = modifier.weight(1.0f)
      val shape = androidx.compose.material3.MaterialTheme.shapes.medium
      androidx.compose.material3.FilledTonalIconButton(onClick = onClicked, modifier = buttonModifier, shape = shape) {
         ShareCompactButtonContent()
      }
      androidx.compose.foundation.layout.Spacer(modifier.width(8.dp))
   } else {
      val shape = androidx.compose.material3.MaterialTheme.shapes.large
      PrimaryButton(onClick = onClicked, modifier = modifier.padding(end = 4.dp), shape = shape) {
         ShareButtonIcon()
         ShareButtonLabel()
      }
   }
}
