/*
 * RecyclerView view holder that only wraps the item view and keeps no references of its own.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public ChatViewHolder(View itemView) {
        super(itemView);
    }
}
