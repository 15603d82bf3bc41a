/*
 * Routes view clicks on a ChatPinClickedFragment to its add-to-my-pins, go-to-location or dismiss
 * handler. The id given at construction picks the handler, so one class can back each of those
 * buttons.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class ChatPinClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    public final ChatPinClickedFragment fragment;

    public ChatPinClickListener(ChatPinClickedFragment chatPinClickedFragment, int i) {
        this.caseId = i;
        this.fragment = chatPinClickedFragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 and 1 are fixed; 2 and every other value reach the dismiss handler.
        switch (this.caseId) {
            case 0:
                ChatPinClickedFragment.handleAddToMyPinsClick(this.fragment, view);
                return;
            case 1:
                ChatPinClickedFragment.handleGoToLocationClick(this.fragment, view);
                return;
            default:
                ChatPinClickedFragment.handleDismissClick(this.fragment, view);
                return;
        }
    }
}
