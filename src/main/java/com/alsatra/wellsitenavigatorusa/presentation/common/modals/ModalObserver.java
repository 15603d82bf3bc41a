/*
 * Observes LiveData for five different sheet fragments and forwards each change to a static
 * handler picked by the fixed mode. Mode 0 sends a Boolean import state, 1 a folder list, 2 a
 * Boolean save state, and 3 a folder list. Any other mode sends a ScreenEvent. Each mode goes to
 * its own fragment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import databinding.UpdateRouteLineWithPolylineAction;
import event.ScreenEvent;

public final class ModalObserver implements androidx.lifecycle.Observer {
    // Selects which handler this instance forwards to; the owner's type depends on it.
    public final int mode;
    /**
     * Typed as Object and downcast per mode. Mode 1 expects an UpdateRouteLineWithPolylineAction,
     * and the other modes expect the fragment their branch names. A mismatched pairing throws
     * ClassCastException on the first change.
     */
    public final Object owner;

    public ModalObserver(Object obj, int mode) {
        this.mode = mode;
        this.owner = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                ImportingMarkersSheetModalFragment.onImportStateChanged((ImportingMarkersSheetModalFragment) this.owner, (Boolean) obj);
                return;
            case 1:
                NewOrEditFavoriteSheetModalFragment.bindFolders((UpdateRouteLineWithPolylineAction) this.owner, (List) obj);
                return;
            case 2:
                NewOrEditFolderSheetModalFragment.onSaveStateChanged((NewOrEditFolderSheetModalFragment) this.owner, (Boolean) obj);
                return;
            case 3:
                SelectFoldersSheetModalFragment.onFoldersLoaded((SelectFoldersSheetModalFragment) this.owner, (List) obj);
                return;
            default:
                UserTypeCodeSheetModalFragment.onEvent((UserTypeCodeSheetModalFragment) this.owner, (ScreenEvent) obj);
                return;
        }
    }
}
