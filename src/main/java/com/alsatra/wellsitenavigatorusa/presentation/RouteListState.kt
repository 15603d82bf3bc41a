/*
 * Holds the route list screen state as an immutable parcelable value, so it can be saved and
 * restored with the screen. Each helper method returns a changed copy and leaves the original
 * unchanged. Callers replace their state with the returned value.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.domain_model.user.user_features.UserFeature
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and the CREATOR from the primary constructor properties,
 * so each property must be a type it can write. By default the company tabs are All, Offline and
 * Folder with a null folder, in that order.
 */
@Parcelize
data class RouteListState(
    val searchQuery: String = "",
    val folderSearchQuery: String = "",
    val tabs: List<RouteCategoryTab> = listOf(),
    val companyTabFilters: List<CompanyRouteListFilters> = listOf(
        CompanyRouteListFilters.All,
        CompanyRouteListFilters.Offline,
        CompanyRouteListFilters.Folder(null)
    ),
    val isOffline: Boolean = false,
    val routeListContext: RouteListContext = RouteListContext(),
    val newRecordRouteData: RecordRouteData = RecordRouteData(),
    override val isLoading: Boolean = false,
    // Text built from a string resource id
    val lastSyncText: TextResource = TextResource.fromResource(
        2132083518,
    ),
    val userFeature: UserFeature = UserFeature(),
    val selectedFolder: RouteFolder? = null,
    val recordRouteButtonVisibility: Boolean = false,
    val folderBottomSheetClosed: Boolean = false,
    val deleteInProgress: Boolean = false,
    val showSdCardMountedError: Boolean = false,
): ScreenState, Parcelable {
    /**
     * Calling it on a state whose flag is already true returns an equal copy.
     * clearDeleteInProgress is the only helper here that sets the flag back to false.
     */
    fun setDeleteInProgress() = copy(deleteInProgress = true)

    fun clearDeleteInProgress() = copy(deleteInProgress = false)

    /**
     * No helper here sets the flag back to false, so after this it stays true until some caller
     * copies it with false.
     */
    fun hideFolderBottomSheet() = copy(folderBottomSheetClosed = true)

    /** Sets the selected folder and applies [block] to the list context. */
    fun updateRouteListContext(selectedFolder: RouteFolder?, block: (RouteListContext) -> RouteListContext) =
        copy(selectedFolder = selectedFolder, routeListContext = block(routeListContext))
}
