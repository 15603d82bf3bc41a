/*
 * Routes a view click on a ChatAttachFolderFragment to one of two static handlers on that
 * fragment, chosen by the id fixed at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class ChatAttachFolderClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    public final ChatAttachFolderFragment fragment;

    public ChatAttachFolderClickListener(ChatAttachFolderFragment chatAttachFolderFragment, int i) {
        this.caseId = i;
        this.fragment = chatAttachFolderFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the attach handler. Every other id, negative ones included, goes to the
        // cancel handler.
        if (this.caseId != 0) {
            ChatAttachFolderFragment.handleCancelClick(this.fragment, view);
        } else {
            ChatAttachFolderFragment.handleAttachClick(this.fragment, view);
        }
    }
}
