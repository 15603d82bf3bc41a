/*
 * Maps each non-null UI effect from the view model onto one Compose-side action: calling a
 * callback, calling a method on the sheet state, setting a boolean or dialog state, or starting a
 * share chooser. The states it writes only record what should be shown, and other composables read
 * them to render the progress dialog, snackbar, sheet and dialogs. Download outcomes are split two
 * ways: failures and partial results are stored whole in effectState, while success becomes a
 * dialog value.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context
import android.content.Intent
import androidx.compose.material3.b3_2
import androidx.compose.runtime.g0_2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialog
import compat.ContextResources
import download.RouteDownloadDialogEffect
import download.ShowRouteDownloadFailedDialog
import download.ShowRouteDownloadFailedDueToStorageDialog
import download.ShowRouteDownloadIncompleteDialog
import download.ShowRouteDownloadSuccess
import download.ShowRoutePartiallyDownloadedDialog
import app.util.sentinel.Sentinel
import effect.UiEffect
import kotlinx.coroutines.flow.FlowCollector

/** Turns the view model's one-off effects into navigation, sheet, dialog and share actions. */
class RouteOverviewEffectCollector(
    @JvmField val onBack: Function0<*>,
    @JvmField val sheetState: b3_2,
    @JvmField val onEndNavigation: Function0<*>,
    @JvmField val context: Context,
    @JvmField val viewModel: RouteOverviewViewModel,
    @JvmField val showProgress: g0_2<Boolean>,
    @JvmField val dialogState: g0_2<RouteOverviewDialog?>,
    @JvmField val showSnackbar: g0_2<Boolean>,
    @JvmField val showSheet: g0_2<Boolean>,
    @JvmField val effectState: g0_2<RouteDownloadDialogEffect?>,
) : FlowCollector<UiEffect?> {

    /**
     * A null value is dropped and does nothing. Object effects match by equality and class effects
     * match by type. Anything else throws IllegalStateException naming the effect and the view
     * model, and that exception propagates out of the collect call that feeds this collector.
     */
    override suspend fun emit(value: UiEffect?) {
        if (value != null) {
            when (value) {
                Sentinel.second -> onBack.invoke()
                ChatPinClickListener -> sheetState.d()
                ClearRerouteState -> sheetState.b()
                FavoriteEditEvent -> onEndNavigation.invoke()
                LocalRoute -> showProgress.value = true
                ChatFragmentCallback -> showProgress.value = false
                // dialogState holds one dialog at a time, so a new dialog effect replaces any
                // dialog that has not been dismissed yet.
                MarkersAdapter -> dialogState.value = RouteOverviewDialog.END_NAVIGATION
                NavigationStateAction -> dialogState.value =
                    RouteOverviewDialog.OFFLINE_END_NAVIGATION

                SetAddNoteButtonVisibilityAction -> dialogState.value =
                    RouteOverviewDialog.START_SECONDARY_NAVIGATION

                SetBackButtonVisibilityAction -> dialogState.value =
                    RouteOverviewDialog.UNABLE_TO_LOAD_ROUTE

                is ShareRouteActionDialog -> {
                    // The title serves as both the subject and the start of the text: with title
                    // T, message M and URL U, the text is "T. M \n\nU".
                    val title = ContextResources.getString(context, R.string.title_share_route)
                    val message = ContextResources.getString(context, R.string.descr_share_route)
                    val intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // Starting an activity from a Context that is not an Activity requires
                        // this flag, so the share works whichever context is passed in.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtra(Intent.EXTRA_SUBJECT, title)
                        putExtra(
                            Intent.EXTRA_TEXT,
                            "$title. $message \n\n${value.shareRouteUrl}"
                        )
                        type = "text/plain"
                    }
                    context.startActivity(Intent.createChooser(intent, null))
                }

                ShowSnackbarAction -> showSnackbar.value = true
                // The four download dialog effects that follow are stored unchanged in
                // effectState, whereas a download success maps onto the shared dialogState
                // instead.
                AddRouteLinesAction -> showSheet.value = true
                is ShowRouteDownloadIncompleteDialog -> effectState.value = value
                is ShowRouteDownloadFailedDialog -> effectState.value = value
                is ShowRouteDownloadFailedDueToStorageDialog -> effectState.value = value
                is ShowRoutePartiallyDownloadedDialog -> effectState.value = value
                is ShowRouteDownloadSuccess -> dialogState.value =
                    RouteOverviewDialog.MAP_DOWNLOAD_COMPLETED

                else -> error("Effect $value is not handled by ViewModel $viewModel.")
            }
        }
    }
}
