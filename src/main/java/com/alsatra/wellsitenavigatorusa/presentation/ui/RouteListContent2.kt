/*
 * Renders the route list screen body as a composable lambda that receives PaddingValues, a
 * Composer and a changed bitmask. It reads the current RouteListState from viewModel.stateFlow and
 * runs a top-bar effect plus a screen-wide effect that gets the context, back dispatcher, banner
 * and filter states. It then emits a box holding a column of category tabs and the route panel,
 * followed by six dialogs: route options, new route, destination, folder selection, delete
 * confirmation and message. Each dialog appears only while its MutableState is non-null or true.
 * Most callbacks wrap tabsViewModel and are built once, then reused until their key inputs change.
 * Every group or node opened on the composer is closed in reverse order before invoke returns.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import android.content.Context
import androidx.activity.compose.j_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.O_2
import androidx.compose.runtime.State
import androidx.compose.runtime.z_2
import androidx.compose.ui.platform.j0_2
import androidx.compose.ui.unit.LayoutDirection
import com.alsatra.wellsitenavigatorusa.core.ui.banner.BannerState
import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel
import com.alsatra.wellsitenavigatorusa.core.ui.destination.DestinationDialog
import com.alsatra.wellsitenavigatorusa.core.ui.keyboard.KeyboardHandler
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.NavigationStateAction
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import com.alsatra.wellsitenavigatorusa.presentation.RouteCategoryTab
import com.alsatra.wellsitenavigatorusa.presentation.RouteListState
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import com.alsatra.wellsitenavigatorusa.presentation.ui.folder.FolderDialogs
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteDialogs
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteListPanel
import confirmation.DeleteRouteDialog
import insets.WindowInsetsState
import kotlinx.coroutines.G
import layouthelpers.CompositeKeyHash
import messagedialog.MessageDialog
import messages.MessageUiState
import tiles.RouteTileData
import topbar.TopBarLocals
import topbar.TopBarState

/**
 * Implements Function3 so an instance can be passed where a (PaddingValues, Composer, Int) lambda
 * is expected; all constructor fields are captured values read during invoke. folderListState goes
 * to SelectFolderDialog and routeListState to RouteListPanel.Content, and
 * recordRouteButtonVisibleState is the only holder this class writes directly. viewModel supplies
 * the state flow, while tabsViewModel backs the callbacks.
 */
class RouteListContent2(
    @JvmField val context: Context,
    @JvmField val backPressedDispatcher: j_2,
    @JvmField val folderListState: LazyListState,
    @JvmField val routeListState: LazyListState,
    @JvmField val selectedTabState: MutableState<*>,
    @JvmField val companyFiltersState: MutableState<*>,
    @JvmField val searchQueryState: MutableState<*>,
    @JvmField val folderSearchState: MutableState<*>,
    @JvmField val offlineState: MutableState<*>,
    @JvmField val lastSyncTextState: MutableState<*>,
    @JvmField val recordRouteButtonVisibleState: MutableState<Boolean?>,
    @JvmField val selectedFolderPairState: MutableState<Pair<RouteSummary, RouteTileData>?>,
    @JvmField val newRouteDialogState: MutableState<Boolean>,
    @JvmField val selectedRouteState: MutableState<RouteSummary?>,
    @JvmField val folderDialogState: MutableState<Boolean>,
    @JvmField val deleteRouteState: MutableState<RouteSummary?>,
    @JvmField val messageState: MutableState<MessageUiState?>,
    @JvmField val bannerState: BannerState,
    @JvmField val viewModel: BaseViewModel,
    @JvmField val routeListViewModel: RouteListViewModel,
    @JvmField val tabsViewModel: RouteListViewModel,
    @JvmField val topBarState: TopBarState?,
    @JvmField val scope: G,
    @JvmField val windowInsets: WindowInsetsState
) : Function3<PaddingValues, Composer?, Int, Unit> {
    override operator fun invoke(
        it: PaddingValues,
        composer: Composer?,
        changed: Int
    ) {
        // Local copy so bits for `it` can be added without touching the parameter.
        var changed = changed
        // When neither bit of mask 6 is set, bits for `it` are filled in: 4 if composer.f(it) is
        // true, else 2. Example: changed=0 becomes 4 or 2, while changed=2 already has a bit in
        // mask 6 and is kept as is.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as ComposerImpl).f(it)) 4 else 2)
        }
        // composer.O gets the lowest bit of changed and whether (changed and 0x13) differs from
        // 18. Traced: changed=18 gives (0, false), changed=4 gives (0, true), changed=19 gives (1,
        // true). When O returns false, only composer.R() runs in the else branch.
        if ((composer as ComposerImpl).O(changed and 1, (changed and 0x13) != 18)) {
            // Reads viewModel.stateFlow, not routeListViewModel or tabsViewModel; its value is
            // taken once at the `r` line below and cast to RouteListState.
            val uiState = androidx.lifecycle.compose.a_2.a(viewModel.stateFlow, composer)
            // Sentinel compared by identity (===) in every cached-value check below, so a slot
            // holding it always gets a freshly built value.
            val empty = androidx.compose.runtime.m_2.a
            val tabState = topBarState
            // The top-bar effect is only set up when a TopBarState was supplied; both branches
            // open a group with different ids so the two shapes stay distinct, and the shared
            // composer.p(false) after the if closes whichever was opened.
            if (tabState != null) {
                composer.Y(536568606)
                val localTopBarState = composer.j(TopBarLocals.LocalTopBarState) as MutableState<*>
                val tabState3 = Unit
                // Uses `or` rather than `||`, so both composer.f calls run every time; the cached
                // effect is rebuilt if either returns true or the slot is still empty.
                val topBarChanged = composer.f(localTopBarState) or composer.f(tabState)
                var topBarEffect = composer.L()
                if (topBarChanged || topBarEffect === empty) {
                    topBarEffect = RouteListDestinationEffect1(localTopBarState, tabState, null)
                    composer.j0(topBarEffect)
                }
                // The effect gets Unit as its key argument, a value that is identical on every
                // call.
                O_2.e(composer, tabState3, topBarEffect as Function2<*, *, *>)
            } else {
                composer.Y(533788898)
            }
            // Closes the group opened by composer.Y in either branch of the top-bar check.
            composer.p(false)
            KeyboardHandler.Handle(composer, 0)
            val it2 = Unit
            // Second effect, also given Unit; it captures the base viewModel, coroutine scope,
            // context, banner, back dispatcher, routeListViewModel, the six filter and status
            // MutableStates and the window insets. It is built as a new object on every pass, not
            // cached like the callbacks below.
            O_2.e(
                composer,
                it2,
                RouteListDestinationEffect2(
                    viewModel,
                    null,
                    scope,
                    context,
                    bannerState,
                    backPressedDispatcher,
                    routeListViewModel,
                    selectedTabState,
                    companyFiltersState,
                    searchQueryState,
                    folderSearchState,
                    offlineState,
                    lastSyncTextState,
                    windowInsets
                )
            )
            // Layout direction is needed because start and end padding swap sides between
            // left-to-right and right-to-left layouts.
            val layoutDirection = composer.j(j0_2.n) as LayoutDirection
            val modifier = androidx.compose.ui.m_2.a
            val startPadding = androidx.compose.foundation.layout.g.m(it, layoutDirection)
            val endPadding = androidx.compose.foundation.layout.g.l(it, layoutDirection)
            // Start, top and end padding come from `it`, but the fourth padding value is fixed at
            // 0.0f, so the bottom inset from `it` is not applied to this box.
            val paddedModifier = androidx.compose.foundation.layout.g.x(
                modifier, startPadding, it.calculateTopPadding(), endPadding, 0.0f, 8
            )
            // Outer box holding the list column and the dialogs
            val boxPolicy = androidx.compose.foundation.layout.r_2.d(androidx.compose.ui.d_2.a, false)
            // The composite hash, local map and materialized modifier are captured before the node
            // starts so they can be written into it right after.
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = androidx.compose.ui.a_2.c(composer, paddedModifier)
            val layoutNodeFactory = androidx.compose.ui.node.g.b
            composer.c0()
            // composer.S picks between creating a node from layoutNodeFactory and the m0 path; the
            // property writers below run in both cases.
            if (composer.S) {
                composer.k(layoutNodeFactory)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g.f
            z_2.B(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g.e
            z_2.B(composer, localMap, setLocalMap)
            val setKeyHash = androidx.compose.ui.node.g.g
            // The key hash is written only when composer.S is true or the stored slot value
            // differs from hashCode, so an unchanged hash is not rewritten.
            if (composer.S || composer.L() != hashCode) {
                CompositeKeyHash.update(hashCode, composer, hashCode, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g.d
            z_2.B(composer, materializedModifier, setModifier)
            // Read once per invoke; every child and dialog below sees this same RouteListState
            // snapshot.
            val r = uiState.value as RouteListState
            // Opens a group that spans the column and all dialogs; it is closed by
            // composer.p(false) just before the spacer call near the end.
            composer.Y(-488764970)
            // Column with the category tabs and the route list
            val fillModifier = androidx.compose.foundation.layout.F0_2.c
            // Column measure policy built from the m_2.c arrangement and d_2.m alignment, then
            // applied to the node started by the c0 call that follows, exactly as for the outer
            // box.
            val columnPolicy = androidx.compose.foundation.layout.B_2.a(
                androidx.compose.foundation.layout.m_2.c,
                androidx.compose.ui.d_2.m,
                composer,
                0
            )
            val columnHashCode = composer.T.hashCode()
            val columnLocalMap = composer.l()
            val columnModifier = androidx.compose.ui.a_2.c(composer, fillModifier)
            composer.c0()
            if (composer.S) {
                composer.k(layoutNodeFactory)
            } else {
                composer.m0()
            }
            z_2.B(composer, columnPolicy, setMeasurePolicy)
            z_2.B(composer, columnLocalMap, setLocalMap)
            if (composer.S || composer.L() != columnHashCode) {
                CompositeKeyHash.update(columnHashCode, composer, columnHashCode, setKeyHash)
            }
            z_2.B(composer, columnModifier, setModifier)
            // Written during composition, so the holder passed in by the caller mirrors
            // r.recordRouteButtonVisibility on every pass through this body.
            recordRouteButtonVisibleState.value = r.recordRouteButtonVisibility
            val tabs = r.tabs
            val selectedTab = r.routeListContext.selectedTab
            // All view-model callbacks from here down wrap tabsViewModel; routeListViewModel is
            // only handed to the second effect.
            val vm = tabsViewModel
            // Cache pattern used for every callback: the slot value from composer.L() is kept
            // unless the key check is true or it is the sentinel, in which case a new instance is
            // built and stored with composer.j0. The key is vm, so callbacks survive state changes
            // and are rebuilt only when the view model instance changes.
            val changed5 = composer.h(vm)
            var selected = composer.L()
            if (changed5 || selected === empty) {
                selected = RouteListDestinationRef1(vm)
                composer.j0(selected)
            }
            CategoryTabRow.Content(selected as Function1<*, *>, tabs, selectedTab, composer, 0)
            val routeListContext = r.routeListContext
            val searchQuery = r.searchQuery
            val lastSyncText = r.lastSyncText
            val isOffline = r.isOffline
            // filterApplySignal comes from the view model itself rather than from r, unlike the
            // other panel arguments.
            val filterApplySignal = vm.filterApplySignal
            val companyTabFilters = r.companyTabFilters
            val changed8 = composer.h(vm)
            var tabFilterReference = composer.L()
            if (changed8 || tabFilterReference === empty) {
                tabFilterReference = RouteListDestinationRef2(vm)
                composer.j0(tabFilterReference)
            }
            val changed9 = composer.h(vm)
            var filterAction0 = composer.L()
            if (changed9 || filterAction0 === empty) {
                // RouteListFilterAction and RouteListClickAction instances differ only by their
                // integer argument; each index gets its own cache slot, so index 0 built here and
                // index 1 below are separate objects.
                filterAction0 = RouteListFilterAction(vm, 0)
                composer.j0(filterAction0)
            }
            val routeListFilterAction1 = filterAction0 as Function1<*, *>
            val changed6 = composer.h(vm)
            var pairAction = composer.L()
            if (changed6 || pairAction === empty) {
                pairAction = Q_2(vm, 5)
                composer.j0(pairAction)
            }
            val routeListPairAction = pairAction as Function2<*, *, *>
            val changed7 = composer.h(vm)
            var clickAction0 = composer.L()
            if (changed7 || clickAction0 === empty) {
                clickAction0 = RouteListClickAction(vm, 0)
                composer.j0(clickAction0)
            }
            val routeListClickAction1 = clickAction0 as Function0<*>
            val changed12 = composer.h(vm)
            var filterAction1 = composer.L()
            if (changed12 || filterAction1 === empty) {
                filterAction1 = RouteListFilterAction(vm, 1)
                composer.j0(filterAction1)
            }
            val routeListFilterAction2 = filterAction1 as Function1<*, *>
            val changed13 = composer.h(vm)
            var clickAction1 = composer.L()
            if (changed13 || clickAction1 === empty) {
                clickAction1 = RouteListClickAction(vm, 1)
                composer.j0(clickAction1)
            }
            val routeListClickAction2 = clickAction1 as Function0<*>
            val tabFilterSelected = tabFilterReference as Function1<*, *>
            val changed10 = composer.h(vm)
            var filterAction2 = composer.L()
            if (changed10 || filterAction2 === empty) {
                filterAction2 = RouteListFilterAction(vm, 2)
                composer.j0(filterAction2)
            }
            val routeListFilterAction3 = filterAction2 as Function1<*, *>
            // Receives the route snapshot fields plus four one-argument callbacks, two no-argument
            // callbacks and the two-argument callback built above, along with routeListState for
            // scroll position.
            RouteListPanel.Content(
                routeListContext,
                searchQuery,
                lastSyncText,
                isOffline,
                filterApplySignal,
                companyTabFilters,
                routeListFilterAction1,
                routeListPairAction,
                routeListClickAction1,
                routeListState,
                routeListFilterAction2,
                routeListClickAction2,
                tabFilterSelected,
                routeListFilterAction3,
                composer,
                0
            )
            // Closes the column node, after which the dialogs are emitted as siblings of the
            // column inside the outer box.
            composer.p(true)
            val pair = selectedFolderPairState.value
            // The route options sheet is shown only while a (summary, tile data) pair is selected;
            // the null branch opens an empty group so the slot layout differs by id only.
            if (pair == null) {
                composer.Y(-486775671)
            } else {
                composer.Y(-486775670)
                // Keyed on the selected tab, so isRecorded is recomputed only when the tab
                // changes: true exactly when the tab is RouteCategoryTab.Recorded.
                val changed14 = composer.f(r.routeListContext.selectedTab)
                var recordedTab = composer.L()
                if (changed14 || recordedTab === empty) {
                    recordedTab = r.routeListContext.selectedTab == RouteCategoryTab.Recorded
                    composer.j0(recordedTab)
                }
                val isRecorded = recordedTab as Boolean
                val changed15 = composer.f(pair)
                var downloadStatus = composer.L()
                if (changed15 || downloadStatus === empty) {
                    // The derived state wraps the whole pair and is rebuilt only when the pair
                    // changes; its value is cast to RouteTilesCombinedDownloadStatus and passed to
                    // the sheet.
                    downloadStatus = z_2.j(TileDownloadStatusSelector(pair))
                    composer.j0(downloadStatus)
                }
                val downloadStatusState = downloadStatus as State<*>
                val (summary, tileData) = pair
                // Inverse of isRecorded. Example: on the Recorded tab isRecorded=true, so the
                // sheet gets true in two slots and false here; on any other tab the three values
                // flip.
                val key = !isRecorded
                val tilesCombinedDownloadStatus = downloadStatusState.value as RouteTilesCombinedDownloadStatus
                val changed16 = composer.h(vm)
                var clickAction5 = composer.L()
                if (changed16 || clickAction5 === empty) {
                    clickAction5 = RouteListClickAction(vm, 5)
                    composer.j0(clickAction5)
                }
                val dismissAction = clickAction5 as Function0<*>
                // Keyed on both vm and summary, so selecting a different route rebuilds these four
                // actions even when the view model is the same.
                val changed17 = composer.h(vm) or composer.h(summary)
                var summaryAction1 = composer.L()
                if (changed17 || summaryAction1 === empty) {
                    summaryAction1 = RouteSummaryAction(vm, summary, 1)
                    composer.j0(summaryAction1)
                }
                val routeSummaryAction1 = summaryAction1 as Function0<*>
                val changed18 = composer.h(vm) or composer.h(summary)
                var summaryAction2 = composer.L()
                if (changed18 || summaryAction2 === empty) {
                    summaryAction2 = RouteSummaryAction(vm, summary, 2)
                    composer.j0(summaryAction2)
                }
                val routeSummaryAction2 = summaryAction2 as Function0<*>
                val changed19 = composer.h(vm) or composer.h(summary)
                var summaryAction3 = composer.L()
                if (changed19 || summaryAction3 === empty) {
                    summaryAction3 = RouteSummaryAction(vm, summary, 3)
                    composer.j0(summaryAction3)
                }
                val routeSummaryAction3 = summaryAction3 as Function0<*>
                val changed20 = composer.h(vm) or composer.h(summary)
                var summaryAction4 = composer.L()
                if (changed20 || summaryAction4 === empty) {
                    summaryAction4 = RouteSummaryAction(vm, summary, 4)
                    composer.j0(summaryAction4)
                }
                val routeSummaryAction4 = summaryAction4 as Function0<*>
                val changed21 = composer.h(vm) or composer.h(summary)
                var summaryAction5 = composer.L()
                if (changed21 || summaryAction5 === empty) {
                    summaryAction5 = RouteSummaryAction(vm, summary, 5)
                    composer.j0(summaryAction5)
                }
                // Indices 1 to 5 of RouteSummaryAction fill the five summary callbacks, and click
                // action 5 is the dismiss callback.
                RouteDialogs.RouteOptionsSheet(
                    null, dismissAction, false, routeSummaryAction1, routeSummaryAction2, isRecorded,
                    routeSummaryAction3, isRecorded, routeSummaryAction4, key, tilesCombinedDownloadStatus,
                    summaryAction5 as Function0<*>,
                    composer, 0
                )
            }
            composer.p(false)
            // The new-route dialog is driven by the boolean holder, while its field values come
            // from r.newRecordRouteData.
            if (newRouteDialogState.value) {
                composer.Y(-484487839)
                val newRouteTitle = r.newRecordRouteData.newRouteTitle
                val newRouteDescription = r.newRecordRouteData.newRouteDescription
                // Example: an empty title gives 0 > 0, so hasTitle is false; a one-character title
                // gives true.
                val hasTitle = r.newRecordRouteData.newRouteTitle.length > 0
                val isHazmatRoute = r.newRecordRouteData.isHazmatRoute
                val titleCount = r.newRecordRouteData.titleCount
                val titleMaxLength = r.newRecordRouteData.titleMaxLength
                val changed23 = composer.h(vm)
                var clickAction6 = composer.L()
                if (changed23 || clickAction6 === empty) {
                    clickAction6 = RouteListClickAction(vm, 6)
                    composer.j0(clickAction6)
                }
                val routeListClickAction6 = clickAction6 as Function0<*>
                val changed24 = composer.h(vm)
                var filterAction6 = composer.L()
                if (changed24 || filterAction6 === empty) {
                    filterAction6 = RouteListFilterAction(vm, 6)
                    composer.j0(filterAction6)
                }
                val routeListFilterAction6 = filterAction6 as Function1<*, *>
                val changed25 = composer.h(vm)
                var filterAction7 = composer.L()
                if (changed25 || filterAction7 === empty) {
                    filterAction7 = RouteListFilterAction(vm, 7)
                    composer.j0(filterAction7)
                }
                val routeListFilterAction7 = filterAction7 as Function1<*, *>
                val changed26 = composer.h(vm)
                var filterAction8 = composer.L()
                if (changed26 || filterAction8 === empty) {
                    filterAction8 = RouteListFilterAction(vm, 8)
                    composer.j0(filterAction8)
                }
                val routeListFilterAction8 = filterAction8 as Function1<*, *>
                val changed27 = composer.h(vm)
                var clickAction7 = composer.L()
                if (changed27 || clickAction7 === empty) {
                    clickAction7 = RouteListClickAction(vm, 7)
                    composer.j0(clickAction7)
                }
                RouteDialogs.NewRouteDialog(
                    newRouteTitle, newRouteDescription, hasTitle, isHazmatRoute, titleCount, titleMaxLength,
                    routeListClickAction6, routeListFilterAction6, routeListFilterAction7, routeListFilterAction8,
                    clickAction7 as Function0<*>, null, composer, 0
                )
            } else {
                composer.Y(-497975939)
            }
            composer.p(false)
            val routeSummary = selectedRouteState.value
            if (routeSummary == null) {
                composer.Y(-483383403)
            } else {
                composer.Y(-483383402)
                // Has no key check, so it is built once and kept while this branch stays composed;
                // it captures only the selectedRouteState holder, which never changes for this
                // instance.
                var dismiss = composer.L()
                if (dismiss === empty) {
                    dismiss = NavigationStateAction(selectedRouteState, 2)
                    composer.j0(dismiss)
                }
                val onDismiss = dismiss as Function0<*>
                // The confirm action captures the chosen route plus both selectedRouteState and
                // selectedFolderPairState, so it is rebuilt whenever the route or the view model
                // changes.
                val changedRoute = composer.h(vm) or composer.h(routeSummary)
                var confirm = composer.L()
                if (changedRoute || confirm === empty) {
                    confirm = ConfirmRouteAction(vm, routeSummary, selectedRouteState, selectedFolderPairState)
                    composer.j0(confirm)
                }
                // Unlike the other dialog calls, this one passes 6 as its trailing int instead of
                // 0.
                DestinationDialog.Show(onDismiss, confirm as Function0<*>, composer, 6)
            }
            composer.p(false)
            if (folderDialogState.value) {
                composer.Y(-482855689)
                // The selected folder id is derived from r, and the cache is keyed on r, so each
                // new state snapshot rebuilds the derived state object.
                val changed28 = composer.f(r)
                var folderId = composer.L()
                if (changed28 || folderId === empty) {
                    folderId = z_2.j(SelectedFolderIdSelector(r))
                    composer.j0(folderId)
                }
                val folderIdState = folderId as State<*>
                val folderSearchQuery = r.folderSearchQuery
                // Cast to a nullable Long, so the derived state may yield null and the dialog must
                // accept no selected folder.
                val selectedFolderId = folderIdState.value as Long?
                val changed29 = composer.h(vm)
                var clickAction8 = composer.L()
                if (changed29 || clickAction8 === empty) {
                    clickAction8 = RouteListClickAction(vm, 8)
                    composer.j0(clickAction8)
                }
                val routeListClickAction8 = clickAction8 as Function0<*>
                val changed30 = composer.h(vm)
                var filterAction3 = composer.L()
                if (changed30 || filterAction3 === empty) {
                    filterAction3 = RouteListFilterAction(vm, 3)
                    composer.j0(filterAction3)
                }
                val routeListFilterAction3b = filterAction3 as Function1<*, *>
                val changed31 = composer.h(vm)
                var clickAction2 = composer.L()
                if (changed31 || clickAction2 === empty) {
                    clickAction2 = RouteListClickAction(vm, 2)
                    composer.j0(clickAction2)
                }
                val routeListClickAction2b = clickAction2 as Function0<*>
                val changed32 = composer.h(vm)
                var clickAction3 = composer.L()
                if (changed32 || clickAction3 === empty) {
                    clickAction3 = RouteListClickAction(vm, 3)
                    composer.j0(clickAction3)
                }
                val routeListClickAction3 = clickAction3 as Function0<*>
                val changed33 = composer.h(vm)
                var filterAction4 = composer.L()
                if (changed33 || filterAction4 === empty) {
                    filterAction4 = RouteListFilterAction(vm, 4)
                    composer.j0(filterAction4)
                }
                val routeListFilterAction4 = filterAction4 as Function1<*, *>
                // FolderCallbacks.DEFAULT is stored once on first composition and never rebuilt,
                // since the slot is checked only against the sentinel.
                var folderCallback = composer.L()
                if (folderCallback === empty) {
                    folderCallback = FolderCallbacks.DEFAULT
                    composer.j0(folderCallback)
                }
                // Receives the folder list straight from vm, not from r, together with
                // folderListState so the dialog list keeps its scroll position.
                FolderDialogs.SelectFolderDialog(
                    vm.folderList, folderSearchQuery, routeListClickAction8, routeListFilterAction3b,
                    routeListClickAction2b, null, selectedFolderId, routeListClickAction3, routeListFilterAction4,
                    folderCallback as Function1<*, *>, folderListState, composer, 805306368
                )
            } else {
                composer.Y(-497975939)
            }
            composer.p(false)
            val deleteRoute = deleteRouteState.value
            if (deleteRoute == null) {
                // Here the group is closed inside each branch rather than by one shared call after
                // the if, so both paths still end with the group balanced.
                composer.Y(-481384430)
                composer.p(false)
            } else {
                composer.Y(-481384429)
                val changed35 = composer.h(vm)
                var clickAction4 = composer.L()
                if (changed35 || clickAction4 === empty) {
                    clickAction4 = RouteListClickAction(vm, 4)
                    composer.j0(clickAction4)
                }
                val dismissDelete = clickAction4 as Function0<*>
                // Keyed on vm and the route to delete; index 0 of RouteSummaryAction is used only
                // here.
                val changedDelete = composer.h(vm) or composer.h(deleteRoute)
                var deleteAction = composer.L()
                if (changedDelete || deleteAction === empty) {
                    deleteAction = RouteSummaryAction(vm, deleteRoute, 0)
                    composer.j0(deleteAction)
                }
                DeleteRouteDialog.Show(dismissDelete, deleteAction as Function0<*>, composer, 0)
                composer.p(false)
            }
            val messageUiState = messageState.value
            if (messageUiState == null) {
                composer.Y(-481039493)
                composer.p(false)
            } else {
                composer.Y(-481039492)
                // Built once and reused; it captures only the messageState holder.
                var dismissMessage = composer.L()
                if (dismissMessage === empty) {
                    dismissMessage = NavigationStateAction(messageState, 1)
                    composer.j0(dismissMessage)
                }
                val onDismissMessage = dismissMessage as Function0<*>
                val changed34 = composer.h(vm)
                var filterAction5 = composer.L()
                if (changed34 || filterAction5 === empty) {
                    filterAction5 = RouteListFilterAction(vm, 5)
                    composer.j0(filterAction5)
                }
                // The dialog gets the current message, the cached dismiss action and filter action
                // 5, with 48 as its trailing int.
                MessageDialog.Show(messageUiState, onDismissMessage, filterAction5 as Function1<*, *>, composer, 48)
                composer.p(false)
            }
            // Closes the group opened after the state read, which wraps the column and every
            // dialog.
            composer.p(false)
            // Called after all dialogs with the base modifier given 16 as its padding-related
            // argument; it is still inside the outer box node.
            androidx.compose.foundation.draganddrop.a_2.d(
                6, 0, composer, androidx.compose.foundation.layout.g.t(modifier, 16)
            )
            // Closes the outer box node opened near the top of the body.
            composer.p(true)
        } else {
            // Runs in place of the whole body when composer.O returned false at the top of invoke.
            composer.R()
        }
    }
}
