package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import android.content.Context
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p1_2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.ui.destination.DestinationSheets
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialog
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialogs
import download.RouteDownloadDialogEffect
import downloaddialog.RouteDownloadDialogs
import snackbar.Snackbars
import text.TextResolver
import units.Length

/**
 * Content of the route overview bottom sheet destination: the screen itself plus
 * every dialog or sheet whose visibility is driven by the given states.
 */
class RouteOverviewSheetContent(
    @JvmField val viewModel: RouteOverviewViewModel,
    @JvmField val context: Context,
    @JvmField val sheetOffset: p1_2<Length>,
    @JvmField val showProgress: g0_2<Boolean>,
    @JvmField val showSnackbar: g0_2<Boolean>,
    @JvmField val showSheet: g0_2<Boolean>,
    @JvmField val dialogState: g0_2<RouteOverviewDialog?>,
    @JvmField val effectState: g0_2<RouteDownloadDialogEffect?>,
) : Function4<androidx.compose.foundation.layout.v_2, RouteOverviewState, androidx.compose.runtime.n_2?, Int, Unit> {

    /**
     * Draws the route overview screen, then at most one progress dialog, snackbar, sheet, route
     * dialog and download dialog, each shown only while its state holds a value.
     */
    override fun invoke(
        scope: androidx.compose.foundation.layout.v_2,
        state: RouteOverviewState,
        composer: androidx.compose.runtime.n_2?,
        changed: Int,
    ) {
        // Assumes the composer passed in is always the runtime implementation; any other type
        // fails this cast.
        val composerImpl = composer as androidx.compose.runtime.s_2
        composerImpl.Y(443243645)
        val offset = sheetOffset.value.value
        val viewModel = this.viewModel
        // Remembered callbacks are rebuilt only when the view model instance changes or the slot
        // is still empty, so recomposition keeps the same lambda.
        val viewModelChanged = composerImpl.h(viewModel)
        var onRouteEvent = composerImpl.L()
        // Marker the composer returns for a slot that holds no remembered value yet.
        val empty = androidx.compose.runtime.m_2.a
        if (viewModelChanged || onRouteEvent === empty) {
            onRouteEvent = `RouteOverviewDestinationKt$RouteOverviewDestination$7$1$1`(viewModel)
            composerImpl.j0(onRouteEvent)
        }
        // Shifting changed right by 3 and masking with 0xe passes on the change bits of the state
        // argument as the first parameter's bits of the screen.
        RouteOverviewScreens.RouteOverviewScreen(
            state,
            offset,
            onRouteEvent as (Any?) -> Unit,
            composerImpl,
            (changed shr 3) and 0xe,
        )

        val showProgress = this.showProgress
        // Each optional part opens its own group and closes it with p(false) below, even when
        // hidden, so the group count stays the same in both branches.
        if (showProgress.value) {
            composerImpl.Y(443333885)
            val dismissChanged = composerImpl.h(viewModel)
            var onDismiss = composerImpl.L()
            if (dismissChanged || onDismiss === empty) {
                onDismiss = ViewModelCallback(viewModel, 8)
                composerImpl.j0(onDismiss)
            }
            val viewModelDiffers = composerImpl.h(viewModel)
            val context = this.context
            val confirmChanged = viewModelDiffers or composerImpl.h(context)
            var onConfirm = composerImpl.L()
            if (confirmChanged || onConfirm === empty) {
                onConfirm = ViewModelContextCallback(viewModel, context, 0)
                composerImpl.j0(onConfirm)
            }
            // This callback captures only the state holder, which never changes for this instance,
            // so it is remembered once and never rebuilt.
            var onClose = composerImpl.L()
            if (onClose === empty) {
                onClose = androidx.compose.foundation.lazy.n_2(showProgress, 27)
                composerImpl.j0(onClose)
            }
            com.bumptech.glide.d_2.b(
                onDismiss as () -> Unit,
                onConfirm as () -> Unit,
                onClose as () -> Unit,
                null,
                composerImpl,
                384,
            )
        } else {
            // The hidden branches share one key, which keeps the empty group distinct from the
            // visible one at the same position.
            composerImpl.Y(430404436)
        }
        composerImpl.p(false)

        val showSnackbar = this.showSnackbar
        if (showSnackbar.value) {
            composerImpl.Y(443900007)
            // The snackbar text is resolved from a string resource during composition, so it
            // follows the current configuration.
            val message = com.google.android.material.sidesheet.a_2.U(composerImpl, R.string.ok)
            var onDismiss = composerImpl.L()
            if (onDismiss === empty) {
                onDismiss = androidx.compose.foundation.lazy.n_2(showSnackbar, 28)
                composerImpl.j0(onDismiss)
            }
            Snackbars.Snackbar(
                onDismiss as () -> Unit,
                null,
                null,
                0.0f,
                null,
                0L,
                0L,
                0.0f,
                0L,
                null,
                null,
                null,
                message,
                androidx.compose.runtime.internal.b_2.d(
                    -717964725,
                    true,
                    com.mapbox.maps.extension.compose.ornaments.compass.a_2(state, 1),
                    composerImpl,
                ),
                composerImpl,
                6,
            )
        } else {
            composerImpl.Y(430404436)
        }
        composerImpl.p(false)

        val showSheet = this.showSheet
        // Closing the sheet and hiding it are separate callbacks: onClosed touches only showSheet,
        // while onHide also goes through the view model.
        if (showSheet.value) {
            composerImpl.Y(444417552)
            var onClosed = composerImpl.L()
            if (onClosed === empty) {
                onClosed = androidx.compose.foundation.lazy.n_2(showSheet, 29)
                composerImpl.j0(onClosed)
            }
            val hideChanged = composerImpl.h(viewModel)
            var onHide = composerImpl.L()
            if (hideChanged || onHide === empty) {
                onHide = ViewModelStateCallback(viewModel, showSheet, 1)
                composerImpl.j0(onHide)
            }
            DestinationSheets.RouteOverviewSheet(onClosed as () -> Unit, onHide as () -> Unit, composerImpl, 6)
        } else {
            composerImpl.Y(430404436)
        }
        composerImpl.p(false)

        val dialogState = this.dialogState
        val dialog = dialogState.value
        // A null dialog maps to -1; otherwise the enum ordinal is looked up in the switch map, so
        // the branch numbers follow that table and not the ordinal order.
        when (
            if (dialog == null) -1
            else RouteOverviewDialogSwitchMap.`$SwitchMap$com$alsatra$wellsitenavigatorusa$maps$routeoverview$ui$composables$dialogs$RouteOverviewDialog`[dialog.ordinal]
        ) {
            -1 -> {
                composerImpl.Y(447099858)
                composerImpl.p(false)
            }

            1 -> {
                composerImpl.Y(14352514)
                var onDismiss = composerImpl.L()
                if (onDismiss === empty) {
                    onDismiss = DialogStateCallback(dialogState, 0)
                    composerImpl.j0(onDismiss)
                }
                val confirmChanged = composerImpl.h(viewModel)
                var onConfirm = composerImpl.L()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = ViewModelStateCallback(viewModel, dialogState, 2)
                    composerImpl.j0(onConfirm)
                }
                RouteOverviewDialogs.MapDownloadCompletedDialog(
                    onDismiss as () -> Unit,
                    onConfirm as () -> Unit,
                    composerImpl,
                    6,
                )
                composerImpl.p(false)
            }

            2 -> {
                composerImpl.Y(14365449)
                var onDismiss = composerImpl.L()
                if (onDismiss === empty) {
                    onDismiss = DialogStateCallback(dialogState, 1)
                    composerImpl.j0(onDismiss)
                }
                val confirmChanged = composerImpl.h(viewModel)
                var onConfirm = composerImpl.L()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = ViewModelStateCallback(viewModel, dialogState, 3)
                    composerImpl.j0(onConfirm)
                }
                RouteOverviewDialogs.StartSecondaryNavigationDialog(
                    onDismiss as () -> Unit,
                    onConfirm as () -> Unit,
                    composerImpl,
                    6,
                )
                composerImpl.p(false)
            }

            3 -> {
                composerImpl.Y(14378744)
                var onDismiss = composerImpl.L()
                if (onDismiss === empty) {
                    onDismiss = DialogStateCallback(dialogState, 2)
                    composerImpl.j0(onDismiss)
                }
                val confirmChanged = composerImpl.h(viewModel)
                var onConfirm = composerImpl.L()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = ViewModelStateCallback(viewModel, dialogState, 4)
                    composerImpl.j0(onConfirm)
                }
                RouteOverviewDialogs.UnableToLoadRouteDialog(
                    onDismiss as () -> Unit,
                    onConfirm as () -> Unit,
                    composerImpl,
                    6,
                )
                composerImpl.p(false)
            }

            // The end navigation dialog takes only a confirm callback, so there is no dismiss
            // callback to remember here.
            4 -> {
                composerImpl.Y(14392181)
                val confirmChanged = composerImpl.h(viewModel)
                var onConfirm = composerImpl.L()
                if (confirmChanged || onConfirm === empty) {
                    onConfirm = ViewModelStateCallback(viewModel, dialogState, 0)
                    composerImpl.j0(onConfirm)
                }
                RouteOverviewDialogs.EndNavigationDialog(onConfirm as () -> Unit, composerImpl, 0)
                composerImpl.p(false)
            }

            5 -> {
                composerImpl.Y(14401604)
                var onDismiss = composerImpl.L()
                if (onDismiss === empty) {
                    onDismiss = androidx.compose.foundation.lazy.n_2(dialogState, 23)
                    composerImpl.j0(onDismiss)
                }
                // The error dialog shows the resolved state title and takes its arguments in a
                // different order from the other dialogs.
                RouteOverviewDialogs.ErrorDialog(
                    6,
                    composerImpl,
                    TextResolver.resolve(state.title, composerImpl),
                    onDismiss as () -> Unit,
                )
                composerImpl.p(false)
            }

            6 -> {
                composerImpl.Y(446727083)
                val message = com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083327)
                var onDismiss = composerImpl.L()
                if (onDismiss === empty) {
                    onDismiss = androidx.compose.foundation.lazy.n_2(dialogState, 24)
                    composerImpl.j0(onDismiss)
                }
                var onConfirm = composerImpl.L()
                if (onConfirm === empty) {
                    onConfirm = androidx.compose.foundation.lazy.n_2(dialogState, 25)
                    composerImpl.j0(onConfirm)
                }
                RouteOverviewDialogs.WarnFavoriteOverwriteAlert(
                    onDismiss as () -> Unit,
                    onConfirm as () -> Unit,
                    message,
                    null,
                    composerImpl,
                    54,
                )
                composerImpl.p(false)
            }

            else -> {
                composerImpl.Y(14351817)
                composerImpl.p(false)
                // The group is closed before the throw so the composer is not left with an open
                // group.
                throw NoWhenBranchMatchedException()
            }
        }

        val effectState = this.effectState
        val effect = effectState.value
        // Null and non-null effects use keys one apart, so the composer treats showing and hiding
        // the download dialog as different groups.
        if (effect == null) {
            composerImpl.Y(447169328)
        } else {
            composerImpl.Y(447169329)
            var onDismiss = composerImpl.L()
            if (onDismiss === empty) {
                onDismiss = androidx.compose.foundation.lazy.n_2(effectState, 26)
                composerImpl.j0(onDismiss)
            }
            val actionChanged = composerImpl.h(viewModel)
            var onAction = composerImpl.L()
            if (actionChanged || onAction === empty) {
                onAction = ViewModelArgCallback(viewModel, 0)
                composerImpl.j0(onAction)
            }
            RouteDownloadDialogs.RouteDownloadDialog(
                effect,
                onDismiss as () -> Unit,
                onAction as (Any?) -> Unit,
                composerImpl,
                48,
            )
        }
        // The first p(false) closes the effect group; the second closes the group opened at the
        // start of invoke.
        composerImpl.p(false)
        composerImpl.p(false)
    }
}
