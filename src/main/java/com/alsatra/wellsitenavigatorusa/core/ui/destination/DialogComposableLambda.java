/*
 * Renders one of five dialogs inside a composition, chosen by kind, and gives each one the same
 * two callbacks, in the same order, plus the composer. Kinds 0 to 3 pick DownloadDialog,
 * exitDialog, clearHistoryDialog or saveRouteDialog. Every other kind, negative values included,
 * falls through to ActionDialog.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.destination;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;

import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs.RouteOverviewDialogs;

import dialogs.DialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogComposableLambda implements Function2 {


    public final int kind;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    /**
     * The flags argument is not stored, so only type and the two callbacks decide what is shown.
     */
    public DialogComposableLambda(Function0 function0, Function0 function02, int flags, int type) {
        this.kind = type;
        this.onPrimary = function0;
        this.onSecondary = function02;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the composer; the second is never read.
        n_2 composer = (n_2) obj;
        switch (this.kind) {
            case 0: {
                int changed = z_2.G(7);
                DownloadDialogKt.DownloadDialog(this.onPrimary, this.onSecondary, composer, changed);
                return Unit.a;
            }
            case 1: {
                int changed = z_2.G(7);
                RouteOverviewDialogs.exitDialog(this.onPrimary, this.onSecondary, composer, changed);
                return Unit.a;
            }
            case 2: {
                int changed = z_2.G(7);
                RouteOverviewDialogs.clearHistoryDialog(this.onPrimary, this.onSecondary, composer, changed);
                return Unit.a;
            }
            case 3: {
                int changed = z_2.G(7);
                RouteOverviewDialogs.saveRouteDialog(this.onPrimary, this.onSecondary, composer, changed);
                return Unit.a;
            }

            default: {
                // Kinds 0 to 3 pass 7 to z_2.G, but this branch passes 1. In every branch the
                // result goes to the dialog as its last argument.
                int changed = z_2.G(1);
                DialogsKt.ActionDialog(this.onPrimary, this.onSecondary, composer, changed);
                return Unit.a;
            }
        }
    }
}
