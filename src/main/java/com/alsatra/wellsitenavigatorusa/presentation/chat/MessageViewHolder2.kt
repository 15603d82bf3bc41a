/*
 * Holds the views of one chat message row, found once when the holder is created, and offers a
 * copy dialog for a message's text. ChatAdapter binds text through msgContent1, the time through
 * messageTime and the picture through messageImg, and the holder keeps a reference to that
 * adapter.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alsatra.wellsitenavigatorusa.R

class MessageViewHolder2(val adapter: ChatAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val authorNameView: TextView = itemView.findViewById(R.id.author_name_view)
    val messageView: TextView = itemView.findViewById(R.id.message_view)
    val avatarView: ImageView = itemView.findViewById(R.id.avatar_view)

    // The names ChatAdapter binds: the text, the time and the picture of an image message.
    val msgContent1: TextView? get() = messageView
    /**
     * Nullable because findViewById returns null when the row layout has no text_time view.
     */
    val messageTime: TextView? = itemView.findViewById(R.id.text_time)
    /**
     * Falls back to the avatar view when the layout has no image view, so an image bound here then
     * replaces the avatar.
     */
    val messageImg: ImageView? = itemView.findViewById(R.id.image) ?: avatarView

    /** Offers to copy [text], a text message's content, to the clipboard. */
    fun launchCopyDialog(text: String) {
        val context = itemView.context
        // The dialog lists one item, the platform's Copy label; tapping it puts the text on the
        // clipboard as plain text labelled "message".
        AlertDialog.Builder(context).setItems(arrayOf(context.getString(android.R.string.copy))) { _, _ ->
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("message", text))
        }.show()
    }
}
