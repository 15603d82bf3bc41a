package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.view.View;

import androidx.recyclerview.widget.H0_2;

/**
 * Holder with no extra state beyond the item view.
 */
public final class ChatViewHolder extends H0_2 {
    public ChatViewHolder(View itemView) {
        super(itemView);
    }
}
