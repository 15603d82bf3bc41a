/*
 * Long-click listener that reads MessageViewHolder.INITIAL_VALUE into a local and then lets the
 * event continue to other handlers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.view.View;

public final class ChatLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        int initialValue = MessageViewHolder.INITIAL_VALUE;
        // The long click is never consumed.
        return false;
    }
}
