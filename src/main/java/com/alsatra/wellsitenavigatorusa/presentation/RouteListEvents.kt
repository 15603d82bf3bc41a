package com.alsatra.wellsitenavigatorusa.presentation

/**
 * The route list's events that carry no data, under the names RouteListViewModel.onAction
 * handles them.
 */
data object NavigationStateAction : RouteListEvent

data object HideNoteDetailsAction : RouteListEvent

data object DismissDeleteRouteDialog : RouteListEvent

data object FolderFilterAction : RouteListEvent

data object ShowRecordNewRouteBottomSheet : RouteListEvent

data object RecordNewRouteBottomSheetDismissed : RouteListEvent

data object FolderBottomSheetBackdropClickedAction : RouteListEvent

data object ClearRerouteState : RouteListEvent

data object ClearSelectedFolderAction : RouteListEvent

data object ClearSelectedFolderFromOptionsAction : RouteListEvent
