package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables

import androidx.compose.animation.core.h0_2
import androidx.compose.foundation.layout.A0_2
import androidx.compose.foundation.layout.B0_2
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.P_2
import androidx.compose.foundation.layout.r_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.u0_2
import androidx.compose.material3.A3_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.R2_2
import androidx.compose.material3.T2_2
import androidx.compose.material3.X_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.u2_2
import androidx.compose.material3.u_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.graphics.E
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.m_2
import androidx.compose.ui.p_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.foundation.clickable
import com.alsatra.wellsitenavigatorusa.core.common.text.isEmpty
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import buttons.AppButtons
import checks.InlineChecks
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.DialogActionLambda
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.LabelTextComponents
import com.alsatra.wellsitenavigatorusa.core.ui.note.ComposeContentLambda
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewDownloadState
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewState
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteSecondaryActions
import composition.HashCombiner
import icons.AppIcons
import lambdas.CardContentLambda
import helpers.FragmentHelper
import theme.AppColors

@JvmField
val EndNavigationButtonIcon = androidx.compose.runtime.internal.a_2(573122015, ComposeContentLambda(2), false)

@JvmField
val EndNavigationButtonLabel = androidx.compose.runtime.internal.a_2(696025952, ComposeContentLambda(3), false)

@JvmField
val ResumeNavigationButtonIcon = androidx.compose.runtime.internal.a_2(-119688160, ComposeContentLambda(4), false)

@JvmField
val ResumeNavigationButtonLabel = androidx.compose.runtime.internal.a_2(-1255632606, ComposeContentLambda(5), false)

@JvmField
val StartNavigationButtonIcon = androidx.compose.runtime.internal.a_2(-1197569097, ComposeContentLambda(6), false)

@JvmField
val StartNavigationButtonLabel = androidx.compose.runtime.internal.a_2(1822474553, ComposeContentLambda(7), false)

@JvmField
val ShareCompactButtonContent = androidx.compose.runtime.internal.a_2(265512016, ComposeContentLambda(8), false)

@JvmField
val ShareButtonIcon = androidx.compose.runtime.internal.a_2(-1382928922, ComposeContentLambda(9), false)

@JvmField
val ShareButtonLabel = androidx.compose.runtime.internal.a_2(-583354393, ComposeContentLambda(10), false)

// Created but never referenced.
private val DetachedContent = androidx.compose.runtime.internal.a_2(748039191, ComposeContentLambda(11), false)

@androidx.compose.runtime.Composable
fun HorizontalDivider() {
   androidx.compose.material3.HorizontalDivider(androidx.compose.ui.Modifier.padding(horizontal = 16.dp))
}

fun DownloadMapButton(
   onDownloadMapClicked: Function0<Unit>,
   downloadMapState: RouteOverviewDownloadState,
   composer: n_2?,
   changed: Int
) {
   val `$composer` = composer as s_2
   `$composer`.a0(1381139565)
   var `$dirty`: Int = changed
   if ((changed and 6) == 0) {
      `$dirty` = (if (`$composer`.h(onDownloadMapClicked)) 4 else 2) or changed
   }

   if ((changed and 48) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.f(downloadMapState)) 32 else 16)
   }

   // 19 is the change bits of two slots plus the force bit; 18 means both slots are known
   // unchanged, so the body can be skipped.
   if (`$composer`.O(`$dirty` and 1, (`$dirty` and 19) != 18)) {
      A3_2.a(
         F0_2.b(m_2.a, 1.0f),
         (`$composer`.j(T2_2.a) as R2_2).d,
         (`$composer`.j(s0_2.a) as q0_2).F,
         0L,
         0.0f,
         0.0f,
         null,
         androidx.compose.runtime.internal.b_2.d(
            570696968,
            true,
            RouteOverviewComposableLambda(downloadMapState, onDownloadMapClicked, 0),
            `$composer`
         ),
         `$composer`,
         12582918,
         120
      )
   } else {
      `$composer`.R()
   }

   val scope = `$composer`.r()
   if (scope != null) {
      scope.d = h0_2(onDownloadMapClicked, downloadMapState, changed, 18)
   }
}

fun NavigationControls(
   isNavigationInProgress: Boolean,
   areStopsCompleted: Boolean,
   onEndNavigationClicked: Function0<Unit>?,
   onResumeNavigationClicked: Function0<Unit>?,
   onStartNavigationClicked: Function0<Unit>?,
   composer: n_2?,
   changed: Int
) {
   val `$this$RowScopeInstance` = B0_2.a
   val `$composer` = composer as s_2
   `$composer`.a0(-1090874450)
   var `$dirty`: Int = changed
   if ((changed and 6) == 0) {
      `$dirty` = (if (`$composer`.f(`$this$RowScopeInstance`)) 4 else 2) or changed
   }

   if ((changed and 48) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.g(isNavigationInProgress)) 32 else 16)
   }

   if ((changed and 384) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.g(areStopsCompleted)) 256 else 128)
   }

   if ((changed and 3072) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onEndNavigationClicked)) 2048 else 1024)
   }

   if ((changed and 24576) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onResumeNavigationClicked)) 16384 else 8192)
   }

   if ((196608 and changed) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onStartNavigationClicked)) 131072 else 65536)
   }

   // 0x12493 tests the lowest bit of each of the six slots, including the row scope; 74898 is
   // every slot reading "unchanged", the only case that skips.
   if (`$composer`.O(1 and `$dirty`, (0x12493 and `$dirty`) != 74898)) {
      val modifier = m_2.a
      // During navigation the bar shows End and Resume; otherwise a single Start button, enabled
      // only when areStopsCompleted is true.
      if (isNavigationInProgress) {
         `$composer`.Y(1777090142)
         val shapes = T2_2.a
         val shape = (`$composer`.j(shapes) as R2_2).c
         val spacing = 2f
         AppButtons.PrimaryButton(
            onEndNavigationClicked,
            null,
            null,
            false,
            null,
            shape,
            spacing,
            EndNavigationButtonIcon,
            EndNavigationButtonLabel,
            `$composer`,
            (`$dirty` shr 9 and 0xe) or 0x6d80000,
            30
         )
         androidx.compose.foundation.layout.g.e(`$composer`, F0_2.l(modifier, 8f))
         AppButtons.SecondaryButton(
            onResumeNavigationClicked,
            A0_2.a(modifier, 5.5f),
            false,
            null,
            (`$composer`.j(shapes) as R2_2).c,
            null,
            ResumeNavigationButtonIcon,
            spacing,
            ResumeNavigationButtonLabel,
            `$composer`,
            (`$dirty` shr 12 and 0xe) or 0x6d80000,
            44
         )
         `$composer`.p(false)
      } else {
         `$composer`.Y(1778266468)
         val colorScheme = s0_2.a
         val colors = X_2.a(
            (`$composer`.j(colorScheme) as q0_2).a,
            (`$composer`.j(colorScheme) as q0_2).b,
            AppColors.DisabledContainer,
            (`$composer`.j(colorScheme) as q0_2).b,
            `$composer`,
            0
         )
         val shape = (`$composer`.j(T2_2.a) as R2_2).d
         AppButtons.SecondaryButton(
            onStartNavigationClicked,
            A0_2.a(androidx.compose.foundation.layout.g.x(modifier, 4f, 0.0f, 0.0f, 0.0f, 14), 2.0f),
            areStopsCompleted,
            null,
            shape,
            colors,
            StartNavigationButtonIcon,
            0.0f,
            StartNavigationButtonLabel,
            `$composer`,
            (`$dirty` shr 15 and 0xe) or 0x6180000 or (`$dirty` and 0x380),
            136
         )
         `$composer`.p(false)
      }
   } else {
      `$composer`.R()
   }

   val scope = `$composer`.r()
   if (scope != null) {
      scope.d = u2_2(
         isNavigationInProgress,
         areStopsCompleted,
         onEndNavigationClicked,
         onResumeNavigationClicked,
         onStartNavigationClicked,
         changed
      )
   }
}

fun NavigationBottomBar(
   isNavigationInProgress: Boolean,
   areStopsCompleted: Boolean,
   onEndNavigationClicked: Function0<Unit>,
   onResumeNavigationClicked: Function0<Unit>,
   onShareClicked: Function0<Unit>,
   onStartNavigationClicked: Function0<Unit>,
   modifier: p_2?,
   composer: n_2?,
   changed: Int,
   changedX: Int
) {
   val `$composer` = composer as s_2
   `$composer`.a0(-268130347)
   var `$dirty`: Int = changed
   if ((changed and 6) == 0) {
      `$dirty` = (if (`$composer`.g(isNavigationInProgress)) 4 else 2) or changed
   }

   if ((changed and 48) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.g(areStopsCompleted)) 32 else 16)
   }

   if ((changed and 384) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onEndNavigationClicked)) 256 else 128)
   }

   if ((changed and 3072) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onResumeNavigationClicked)) 2048 else 1024)
   }

   if ((changed and 24576) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onShareClicked)) 16384 else 8192)
   }

   if ((196608 and changed) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onStartNavigationClicked)) 131072 else 65536)
   }

   // Bit 64 of changedX means the caller left out modifier; its slot is marked static (1572864) so
   // it is never compared, and the empty modifier is put in its place inside the body.
   val defaultModifier = changedX and 64
   var modifierX: p_2?
   if (defaultModifier != 0) {
      `$dirty` = `$dirty` or 1572864
      modifierX = modifier
   } else if ((1572864 and changed) == 0) {
      modifierX = modifier
      `$dirty` = `$dirty` or (if (`$composer`.f(modifier)) 1048576 else 524288)
   } else {
      modifierX = modifier
   }

   if (`$composer`.O(`$dirty` and 1, (0x92493 and `$dirty`) != 599186)) {
      if (defaultModifier != 0) {
         modifierX = m_2.a
      }

      val rowModifier = F0_2.b(modifierX, 1.0f)
      val measurePolicy = x0_2.a(androidx.compose.foundation.layout.m_2.f, androidx.compose.ui.d_2.j, `$composer`, 6)
      val hashCode = `$composer`.T.hashCode()
      val localMap = `$composer`.l()
      val materialized = androidx.compose.ui.a_2.c(`$composer`, rowModifier)
      val constructor = androidx.compose.ui.node.g.b
      `$composer`.c0()
      if (`$composer`.S) {
         `$composer`.k(constructor)
      } else {
         `$composer`.m0()
      }

      z_2.B(`$composer`, measurePolicy, androidx.compose.ui.node.g.f)
      z_2.B(`$composer`, localMap, androidx.compose.ui.node.g.e)
      val setCompositeKeyHash = androidx.compose.ui.node.g.g
      if (`$composer`.S || `$composer`.L() != hashCode) {
         HashCombiner.applyCompositeKeyHash(hashCode, `$composer`, hashCode, setCompositeKeyHash)
      }

      z_2.B(`$composer`, materialized, androidx.compose.ui.node.g.d)
      // Shifting by 3 realigns the parameters to the children, whose first slot is the row scope.
      // Example: isNavigationInProgress at 0xe becomes 0x70, its slot in BottomActionButton and
      // NavigationControls; the 6 marks the scope slot static.
      val shifted = `$dirty` shl 3
      val rowFlags = 6 or (shifted and 0x70)
      // onShareClicked sits at bits 12-14; shr 6 moves it to 0x380, the onClicked slot of
      // BottomActionButton.
      BottomActionButton(isNavigationInProgress, onShareClicked, `$composer`, (`$dirty` shr 6 and 0x380) or rowFlags)
      NavigationControls(
         isNavigationInProgress,
         areStopsCompleted,
         onEndNavigationClicked,
         onResumeNavigationClicked,
         onStartNavigationClicked,
         `$composer`,
         (`$dirty` and 0x70000) or ((shifted and 0xe000) or (rowFlags or (shifted and 0x380) or (shifted and 0x1c00)))
      )
      `$composer`.p(true)
   } else {
      `$composer`.R()
   }

   val scope = `$composer`.r()
   if (scope != null) {
      scope.d = com.mapbox.maps.extension.compose.ornaments.compass.b_2(
         isNavigationInProgress,
         areStopsCompleted,
         onEndNavigationClicked,
         onResumeNavigationClicked,
         onShareClicked,
         onStartNavigationClicked,
         modifierX,
         changed,
         changedX
      )
   }
}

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
      androidx.compose.runtime.derivedStateOf { scrollState.value > 0 }
   }
   val modifier = androidx.compose.ui.Modifier
   val colorScheme = androidx.compose.material3.MaterialTheme.colorScheme
   androidx.compose.foundation.layout.Box {
      // When the title has scrolled off, a copy of the title with a back button is drawn above the
      // scrolling column; zIndex keeps it on top of the column that follows in the same box.
      if (isTitleStickedToTop.value) {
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

      androidx.compose.foundation.layout.Column(
         modifier = modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 16.dp).padding(bottom = 42.dp),
      ) {
         val verticalSpacing = 4.dp
         RouteTitle(state = state, modifier = modifier.padding(bottom = verticalSpacing))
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

         // While navigation data is loading neither notice is shown. Otherwise "cannot navigate"
         // takes precedence over "no route to first stop"; only one label appears.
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

         NavigationBottomBar(
            isNavigationInProgress = state.isNavigationInProgress,
            areStopsCompleted = state.canNavigate,
            onEndNavigationClicked = onEndNavigationClicked,
            onResumeNavigationClicked = onResumeNavigationClicked,
            onShareClicked = onShareClicked,
            onStartNavigationClicked = onStartNavigationClicked,
            modifier = modifier.padding(vertical = verticalSpacing),
         )
         if (state.routeOverviewDownloadState.downloadRouteVisible) {
            DownloadMapButton(onDownloadRouteClicked, state.routeOverviewDownloadState)
         }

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
               state.stopsList.forEach { stop ->
                  androidx.compose.material3.Text(stop.title.asString(), modifier = modifier.padding(12.dp))
               }
            }
         }
         androidx.compose.foundation.layout.Spacer(modifier.height(verticalSpacing))
      }
      // Ends the scrolling column; the card below is a sibling inside the outer box, pinned to the
      // bottom by align rather than scrolling with the content.
      androidx.compose.material3.Card(modifier = modifier.fillMaxWidth().align(androidx.compose.ui.Alignment.BottomCenter)) {
         TextLinkRow(text = state.viewStopsText.asString(), onClicked = onViewStopsClicked)
      }
   }
}

/**
 * Draws the route title in one line using the Material title colour. state must not be null; a
 * null state throws NullPointerException at the !! below.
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

@androidx.compose.runtime.Composable
fun TextLinkRow(text: String, onClicked: () -> Unit) {
   // The whole full-width row is clickable, not just the text; the padding sits inside the
   // click area, so it widens the touch target.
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

fun SecondaryActions(
   state: RouteSecondaryActions,
   onEditStopsClicked: Function0<Unit>,
   onShareWithDispatchClicked: Function0<Unit>,
   onDownloadRouteClicked: Function0<Unit>,
   composer: n_2?,
   changed: Int
) {
   val `$composer` = composer as s_2
   `$composer`.a0(-763046594)
   var `$dirty`: Int = changed
   if ((changed and 6) == 0) {
      `$dirty` = (if (`$composer`.f(state)) 4 else 2) or changed
   }

   if ((changed and 48) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onEditStopsClicked)) 32 else 16)
   }

   if ((changed and 384) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onShareWithDispatchClicked)) 256 else 128)
   }

   // 147 covers the first three slots; onDownloadRouteClicked is never compared, so a change to it
   // alone does not recompose this card.
   if (`$composer`.O(`$dirty` and 1, (`$dirty` and 147) != 146)) {
      A3_2.a(
         F0_2.b(m_2.a, 1.0f),
         (`$composer`.j(T2_2.a) as R2_2).d,
         (`$composer`.j(s0_2.a) as q0_2).F,
         0L,
         0.0f,
         0.0f,
         null,
         androidx.compose.runtime.internal.b_2.d(
            -1440852541,
            true,
            CardContentLambda(state, 5, onEditStopsClicked, onShareWithDispatchClicked),
            `$composer`
         ),
         `$composer`,
         12582918,
         120
      )
   } else {
      `$composer`.R()
   }

   val scope = `$composer`.r()
   if (scope != null) {
      scope.d = P_2(state, onEditStopsClicked, onShareWithDispatchClicked, onDownloadRouteClicked, changed, 9)
   }
}

fun BottomActionButton(
   isVisible: Boolean,
   onClicked: Function0<Unit>?,
   composer: n_2?,
   changed: Int
) {
   val `$this$RowScopeInstance` = B0_2.a
   val `$composer` = composer as s_2
   `$composer`.a0(-1803714978)
   var `$dirty`: Int = changed
   if ((changed and 6) == 0) {
      `$dirty` = (if (`$composer`.f(`$this$RowScopeInstance`)) 4 else 2) or changed
   }

   if ((changed and 48) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.g(isVisible)) 32 else 16)
   }

   if ((changed and 384) == 0) {
      `$dirty` = `$dirty` or (if (`$composer`.h(onClicked)) 256 else 128)
   }

   if (`$composer`.O(`$dirty` and 1, (`$dirty` and 147) != 146)) {
      val modifier = m_2.a
      // With isVisible true the share action is a compact icon button with a gap; otherwise it is
      // a full labelled button. Both use the same onClicked.
      if (isVisible) {
         `$composer`.Y(-136936195)
         val buttonModifier = A0_2.a(modifier, 1.0f)
         val shape = (`$composer`.j(T2_2.a) as R2_2).c
         AppButtons.CompactButton(
            onClicked,
            ShareCompactButtonContent,
            buttonModifier,
            false,
            null,
            shape,
            `$composer`,
            (`$dirty` shr 6 and 0xe) or 0x30,
            24
         )
         androidx.compose.foundation.layout.g.e(`$composer`, F0_2.l(modifier, 8f))
         `$composer`.p(false)
      } else {
         `$composer`.Y(-136462732)
         val shape = (`$composer`.j(T2_2.a) as R2_2).d
         AppButtons.PrimaryButton(
            onClicked,
            androidx.compose.foundation.layout.g.x(modifier, 0.0f, 0.0f, 4f, 0.0f, 11),
            null,
            false,
            null,
            shape,
            0.0f,
            ShareButtonIcon,
            ShareButtonLabel,
            `$composer`,
            (`$dirty` shr 6 and 0xe) or 0x6c00030,
            92
         )
         `$composer`.p(false)
      }
   } else {
      `$composer`.R()
   }

   val scope = `$composer`.r()
   if (scope != null) {
      scope.d = ActionButtonLambda(isVisible, onClicked, changed, 0)
   }
}
