/*
 * Rebuilds route-overview UI objects from a Parcel, and mode chooses the type. Mode 0 gives an
 * enum category, 1 a download state, 2 the full overview state, and any other value gives
 * secondary actions. Each read consumes the next value in the parcel, so the field order here must
 * match the order the writer used. newArray uses the same mode to allocate an array of the
 * matching type.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.os.Parcel
import android.os.Parcelable

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus

class RouteOverviewParcelCreator(
    val mode: Int,
) : Parcelable.Creator<Any> {
    override fun createFromParcel(source: Parcel): Any {
        return when (mode) {
            // The enum is stored by name. A null string fails the !! check, and an unknown name
            // makes valueOf throw IllegalArgumentException.
            0 -> RouteOverviewCategory.valueOf(source.readString()!!)
            // Booleans travel as ints, and any nonzero value reads as true.
            1 -> RouteOverviewDownloadState(
                currentProgress = source.readFloat(),
                status = RouteTilesCombinedDownloadStatus.valueOf(source.readString()!!),
                showSheet = source.readInt() != 0,
                isPaused = source.readInt() != 0,
                isSynced = source.readInt() != 0,
            )

            // Nullable fields are preceded by an int flag, where 0 means null and anything else
            // means the value follows. Sections are read as a count followed by that many
            // parcelables. The nested category, secondary actions and download state are read in
            // place by their own CREATORs.
            2 -> RouteOverviewState(
                secondaryRouteId = if (source.readInt() == 0) null else source.readInt(),
                mainCategory = RouteOverviewCategory.CREATOR.createFromParcel(source),
                title = source.readParcelable(RouteOverviewState::class.java.classLoader),
                startButtonLabel = source.readParcelable(RouteOverviewState::class.java.classLoader),
                resumeButtonLabel = source.readParcelable(RouteOverviewState::class.java.classLoader),
                pauseButtonLabel = source.readParcelable(RouteOverviewState::class.java.classLoader),
                sections = List(source.readInt()) { source.readParcelable(RouteOverviewState::class.java.classLoader) },
                errorMessage = source.readParcelable(RouteOverviewState::class.java.classLoader),
                canNavigate = source.readInt() != 0,
                primaryActionText = source.readParcelable(RouteOverviewState::class.java.classLoader),
                primaryActionLoading = source.readInt() != 0,
                selectedStopId = source.readInt(),
                hasRouteToFirstStop = source.readInt() != 0,
                preferredSecondaryCategory = if (source.readInt() == 0) null else NavigationRouteCategory.valueOf(source.readString()!!),
                startSyncInProgress = source.readInt() != 0,
                sheetCanBeClosed = source.readInt() != 0,
                isRefreshing = source.readInt() != 0,
                secondaryActions = RouteSecondaryActions.CREATOR.createFromParcel(source),
                routeOverviewDownloadState = RouteOverviewDownloadState.CREATOR.createFromParcel(source),
                hideTopBar = source.readInt() != 0,
                sectionsId = source.readString(),
            )

            else -> RouteSecondaryActions(
                visible = source.readInt() != 0,
                shareWithDispatchVisible = source.readInt() != 0,
                editStopsVisible = source.readInt() != 0,
            )
        }
    }

    /**
     * The unchecked cast only widens the static type; the runtime array still has the element type
     * chosen by mode.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (mode) {
        0 -> arrayOfNulls<RouteOverviewCategory>(size)
        1 -> arrayOfNulls<RouteOverviewDownloadState>(size)
        2 -> arrayOfNulls<RouteOverviewState>(size)
        else -> arrayOfNulls<RouteSecondaryActions>(size)
    } as Array<Any?>
}
