/*
 * Sends a click on a ChatFavoriteClickedFragment view to its normal-click or show-only handler,
 * chosen by the id set at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class ChatFavoriteClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    public final ChatFavoriteClickedFragment fragment;

    public ChatFavoriteClickListener(ChatFavoriteClickedFragment chatFavoriteClickedFragment, int i) {
        this.caseId = i;
        this.fragment = chatFavoriteClickedFragment;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 alone picks the normal handler; any other value picks show-only.
        if (this.caseId != 0) {
            ChatFavoriteClickedFragment.handleShowOnlyClick(this.fragment, view);
        } else {
            ChatFavoriteClickedFragment.handleNormalClick(this.fragment, view);
        }
    }
}
