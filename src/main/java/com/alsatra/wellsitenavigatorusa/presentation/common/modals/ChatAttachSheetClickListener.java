/*
 * Routes view clicks on a ChatAttachSheetModalFragment to one of six static handlers (my pins,
 * favorites, camera, gallery, close, cancel). The id fixed when the listener is built picks the
 * handler, so one class can back several buttons of the sheet.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class ChatAttachSheetClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    public final ChatAttachSheetModalFragment fragment;

    public ChatAttachSheetClickListener(ChatAttachSheetModalFragment chatAttachSheetModalFragment, int i) {
        this.caseId = i;
        this.fragment = chatAttachSheetModalFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 4 map one to one onto the handlers above. Id 5 and any other value, including
        // negatives, fall to the cancel handler, so a mistyped id cancels rather than failing.
        switch (this.caseId) {
            case 0:
                ChatAttachSheetModalFragment.handleMyPinsClick(this.fragment, view);
                return;
            case 1:
                ChatAttachSheetModalFragment.handleFavoritesClick(this.fragment, view);
                return;
            case 2:
                ChatAttachSheetModalFragment.handleCameraClick(this.fragment, view);
                return;
            case 3:
                ChatAttachSheetModalFragment.handleGalleryClick(this.fragment, view);
                return;
            case 4:
                ChatAttachSheetModalFragment.handleCloseClick(this.fragment, view);
                return;
            default:
                ChatAttachSheetModalFragment.handleCancelClick(this.fragment, view);
                return;
        }
    }
}
