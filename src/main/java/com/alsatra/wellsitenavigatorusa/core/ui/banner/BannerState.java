/*
 * Implements TopBannerController without any shared field. showBanner returns Unit straight away
 * without suspending. getBannerState creates a new MutableState holding the empty banner.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.banner;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BannerState implements TopBannerController {
    @Override
    public final Object showBanner(WSNTopBanner wSNTopBanner, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final MutableState<WSNTopBanner> getBannerState() {
        // With structural equality, writing a banner equal to the current one does not count as a
        // change.
        return SnapshotStateKt.mutableStateOf(WSNTopBanner.Companion.getEmpty(), SnapshotStateKt.structuralEqualityPolicy());
    }
}
