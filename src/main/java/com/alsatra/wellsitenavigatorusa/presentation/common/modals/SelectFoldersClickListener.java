/*
 * Forwards a view click to SelectFoldersSheetModalFragment, calling onConfirmClick for mode 0 and
 * onNewFolderClick for any other mode. Each call receives the stored fragment and the clicked
 * view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class SelectFoldersClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int mode;
    /**
     * The only state besides mode; each handler receives it as its first argument.
     */
    public final SelectFoldersSheetModalFragment fragment;

    public SelectFoldersClickListener(SelectFoldersSheetModalFragment selectFoldersSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = selectFoldersSheetModalFragment;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.mode) {
            case 0:
                SelectFoldersSheetModalFragment.onConfirmClick(this.fragment, p0);
                return;
            default:
                SelectFoldersSheetModalFragment.onNewFolderClick(this.fragment, p0);
                return;
        }
    }
}
