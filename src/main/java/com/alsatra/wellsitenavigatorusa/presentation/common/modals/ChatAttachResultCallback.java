/*
 * Receives activity results for a ChatAttachSheetModalFragment and hands each one to one of four
 * static handlers, chosen by the id set at construction. The result is cast to Boolean for the two
 * permission handlers and to Uri for the camera and gallery handlers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class ChatAttachResultCallback implements ActivityResultCallback {
    // Selects which fragment handler this callback dispatches to
    public final int caseId;
    public final ChatAttachSheetModalFragment fragment;

    public ChatAttachResultCallback(ChatAttachSheetModalFragment chatAttachSheetModalFragment, int i) {
        this.caseId = i;
        this.fragment = chatAttachSheetModalFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The cast follows the id, so the id must match the kind of result delivered: a Uri
        // arriving under id 0 or 2 throws ClassCastException. Any id above 2, and any negative id,
        // lands in the gallery handler.
        switch (this.caseId) {
            case 0:
                ChatAttachSheetModalFragment.handlePermissionResult(this.fragment, (Boolean) obj);
                return;
            case 1:
                ChatAttachSheetModalFragment.handleCameraResult(this.fragment, (Uri) obj);
                return;
            case 2:
                ChatAttachSheetModalFragment.handleGalleryPermissionResult(this.fragment, (Boolean) obj);
                return;
            default:
                ChatAttachSheetModalFragment.handleGalleryResult(this.fragment, (Uri) obj);
                return;
        }
    }
}
