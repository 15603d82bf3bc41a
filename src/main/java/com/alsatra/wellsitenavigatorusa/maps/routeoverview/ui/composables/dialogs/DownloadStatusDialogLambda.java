/*
 * Stores the four arguments of a MapDownloadDialog call so the call can be rerun later as a
 * two-argument function. invoke takes the composer from its first argument and forwards the stored
 * values to MapDownloadDialogKt.MapDownloadDialog.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs;

import androidx.compose.runtime.n_2;
import androidx.compose.runtime.z_2;
import androidx.compose.ui.p_2;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadStatusDialogLambda implements Function2 {
    public final float $verticalSpacing;
    public final p_2 $modifier;
    public final Function0<Unit> $onDismissClick;
    public final RouteTilesCombinedDownloadStatus $status;

    /**
     * The changed argument is accepted but not stored; invoke works out its own flag value on each
     * call.
     */
    public DownloadStatusDialogLambda(float verticalSpacing, p_2 modifier, Function0<Unit> onDismissClick, RouteTilesCombinedDownloadStatus status, int changed) {
        this.$verticalSpacing = verticalSpacing;
        this.$modifier = modifier;
        this.$onDismissClick = onDismissClick;
        this.$status = status;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        n_2 composer = (n_2) p0;
        // The second argument of invoke is ignored; the flags passed on always come from
        // z_2.G(49).
        int changedFlags = z_2.G(49);
        MapDownloadDialogKt.MapDownloadDialog(this.$verticalSpacing, this.$modifier, this.$onDismissClick, this.$status, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
