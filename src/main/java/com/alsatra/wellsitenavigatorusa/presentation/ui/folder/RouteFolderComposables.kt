/*
 * Shows a full-height modal bottom sheet where the user picks one route folder from a paged,
 * searchable list and then confirms a move. FolderPickerModal reads whether the list is scrolled
 * to its top and passes that flag, along with every callback, to BottomSheetContent.
 * BottomSheetContent stacks a header from FolderDialogContent above an empty message, a loading
 * indicator or the folder list. The caller owns the query, the selection and the list state, and
 * this code only reports taps back through callbacks. The first tap on a folder selects it, a
 * second tap on the selected folder navigates into it, and the confirm action appears only while a
 * folder is selected.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.ui.text.ResourceText
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.list.AutoScrollToTop
import com.alsatra.wellsitenavigatorusa.core.ui.list.ListNestedScrollConnection
import com.alsatra.wellsitenavigatorusa.core.ui.list.rememberIsAtTop
import com.alsatra.wellsitenavigatorusa.core.ui.list.rememberIsEmpty
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.presentation.ui.SearchBar
import com.alsatra.wellsitenavigatorusa.presentation.ui.showInfoDialog
import com.alsatra.wellsitenavigatorusa.core.ui.shadow.scrollShadow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.theme.FolderBadgeBackground
import app.theme.FolderBadgeBorder
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.progress.LoadingIndicator

/**
 * Declared on ColumnScope so the list can take weight(1f), filling the height left between the
 * header and the bottom spacer.
 */
@Composable
private fun ColumnScope.BottomSheetContent(
    onDismissRequest: () -> Unit,
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    folders: Flow<PagingData<RouteFolder>>,
    selectedFolderId: Long?,
    onFolderSelected: (RouteFolder) -> Unit,
    onConfirmMove: () -> Unit,
    onNavigateToFolder: (RouteFolder) -> Unit,
    folderListState: LazyListState,
    isListAtTop: Boolean,
) {
    // Placed first so the header stays fixed above the list, and isListAtTop drives its
    // scroll-dependent styling.
    FolderDialogContent(
        isListAtTop,
        onDismissRequest,
        searchQuery,
        onSearchQueryChanged,
        onClearSearch,
        selectedFolderId,
        onConfirmMove,
    )
    // Gathers the paged flow into items that the list reads by index, and reading an index lets
    // paging load further pages.
    val folderItems = folders.collectAsLazyPagingItems()
    val isListEmpty = folderItems.rememberIsEmpty()
    val focusManager = LocalFocusManager.current
    // The focus-clearing lambda captures this composition's focus manager, so AutoScrollToTop can
    // clear focus from the search field without needing the manager itself.
    AutoScrollToTop(folderListState, folderItems, { focusManager.clearFocus() }, searchQuery)
    // Keyed on folderItems so it is rebuilt for a new paging object, and it changes value only
    // when refresh moves into or out of Loading.
    val isLoading = remember(folderItems) {
        derivedStateOf { folderItems.loadState.refresh is LoadState.Loading }
    }
    // Empty is checked before loading, so if the list counts as empty during a refresh the message
    // shows instead of the spinner, and a query such as "abc" picks the search wording while ""
    // picks the default.
    if (isListEmpty.value) {
        EmptyState(isSearchActive = searchQuery.isNotEmpty())
    } else if (isLoading.value) {
        LoadingIndicator(Color.Red)
    } else {
        // With no key, one connection is kept for as long as this content stays in composition.
        val nestedScrollConnection = remember { ListNestedScrollConnection() }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .nestedScroll(nestedScrollConnection),
            state = folderListState,
        ) {
            // A null from folderItems[index] is a placeholder not yet loaded, so that slot draws
            // nothing until its page arrives.
            items(count = folderItems.itemCount) { index ->
                val folder = folderItems[index] ?: return@items
                FolderItem(
                    folderItem = folder,
                    isSelected = folder.id == selectedFolderId,
                    onClick = {
                        if (folder.id == selectedFolderId) {
                            onNavigateToFolder(folder)
                        } else {
                            onFolderSelected(folder)
                        }
                    },
                )
            }
        }
    }
    // Leaves a 16dp gap below the list or the message at the bottom of the sheet.
    Spacer(Modifier.height(16.dp))
}

@Composable
private fun FolderDialogContent(
    isListAtTop: Boolean,
    onDismissRequest: () -> Unit,
    searchQuery: String,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    selectedFolderId: Long?,
    onConfirmMove: () -> Unit,
) {
    // The second argument is true only once the list has left its top, so the header's look
    // follows the scroll position.
    Column(
        modifier = scrollShadow(1, !isListAtTop)
            .background(MaterialTheme.colorScheme.surfaceDim),
    ) {
        // Receives the same onDismissRequest given to ModalBottomSheet, so closing from the header
        // and dismissing the sheet reach the caller the same way.
        showInfoDialog(
            stringResource(2132083743),
            onDismissRequest,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        )
        Spacer(Modifier.height(4.dp))
        // The text shown comes back in as searchQuery, so edits appear only after the caller
        // stores the new value passed to onSearchQueryChanged.
        SearchBar(
            searchQuery,
            stringResource(2132083731),
            onSearchQueryChanged,
            onClearSearch,
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // Hidden with no selection, so onConfirmMove cannot be reached from here while
        // selectedFolderId is null.
        if (selectedFolderId != null) {
            // clickable needs an interaction source when indication is null, and with no
            // indication the tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // Modifier order matters here, because the outer 8dp padding lies outside the tap area
            // while the inner padding after clickable enlarges it.
            Text(
                text = stringResource(2132082872),
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.End)
                    .padding(start = 8.dp, end = 8.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onConfirmMove,
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primaryFixed,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * The whole row is the tap target, and the radio button is disabled so it ignores taps and only
 * reflects isSelected.
 */
@Composable
fun FolderItem(
    folderItem: RouteFolder,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.clickable { onClick() }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                modifier = Modifier
                    .size(15.dp)
                    .alignBy { it.measuredHeight },
                enabled = false,
                colors = RadioButtonDefaults.colors(
                    selectedColor = MaterialTheme.colorScheme.primaryFixed,
                    unselectedColor = MaterialTheme.colorScheme.outline,
                ),
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = folderItem.name,
                modifier = Modifier
                    .weight(1f)
                    .alignBy(FirstBaseline),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.5.sp,
            )
            Spacer(Modifier.width(12.dp))
            // The badge has a fixed 90dp width and fully rounded ends, and it is pinned to the
            // row's top rather than centred with the other children.
            Surface(
                modifier = Modifier
                    .width(90.dp)
                    .align(Alignment.Top),
                shape = RoundedCornerShape(percent = 100),
                color = FolderBadgeBackground,
                border = BorderStroke(1.dp, FolderBadgeBorder),
            ) {
                Text(
                    text = folderItem.routesCount.toString(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        HorizontalDivider()
    }
}

/**
 * Fills the list's area and centres two texts whose wording depends on whether a search is active,
 * with the title kept to one line and the body wrapping within 190dp.
 */
@Composable
private fun EmptyState(isSearchActive: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column {
            ResourceText(
                text = TextResource.fromResource(if (isSearchActive) 2132083504 else 2132083505),
                modifier = Modifier.fillMaxWidth(),
                maxLines = 1,
                fontWeight = FontWeight.ExtraBold,
                fontSize = 20.sp,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            ResourceText(
                text = IdTextResource(if (isSearchActive) 2132083871 else 2132083636),
                modifier = Modifier
                    .width(190.dp)
                    .align(Alignment.CenterHorizontally),
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The default sheet state skips the partially expanded stop so the sheet opens fully, and
 * statusBarsPadding with fillMaxHeight keeps it below the status bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FolderPickerModal(
    folders: Flow<PagingData<RouteFolder>>,
    searchQuery: String,
    onDismissRequest: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onClearSearch: () -> Unit,
    bottomSheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    selectedFolderId: Long?,
    onConfirmMove: () -> Unit,
    onFolderSelected: (RouteFolder) -> Unit,
    onNavigateToFolder: (RouteFolder) -> Unit,
    folderListState: LazyListState,
) {
    // Computed outside the sheet from the caller's list state and passed down as a plain Boolean
    // through isListAtTop.value.
    val isListAtTop = rememberIsAtTop(folderListState)
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxHeight(),
        sheetState = bottomSheetState,
    ) {
        BottomSheetContent(
            onDismissRequest,
            searchQuery,
            onSearchQueryChanged,
            onClearSearch,
            folders,
            selectedFolderId,
            onFolderSelected,
            onConfirmMove,
            onNavigateToFolder,
            folderListState,
            isListAtTop.value,
        )
    }
}
