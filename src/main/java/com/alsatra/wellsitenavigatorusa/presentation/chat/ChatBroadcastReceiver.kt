package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The chat screen's receiver while it is resumed: when the attach sheet confirms a shared folder
 * (favorites or pins), asks whether a folder of that name already exists; the answer arrives on
 * the folder view models' existFolder and is handled by ChatFragmentCallback 13 and 5.
 */
class ChatBroadcastReceiver(val fragment: ChatFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "BROADCAST_ATTACH_FOLDER" -> fragment.favoriteFolder?.let {
                fragment.folderViewModel.existFolder(it.name, it.markers)
            }

            "BROADCAST_ATTACH_CUSTOM_FOLDER" -> fragment.customMarkerFolder?.let {
                fragment.customFolderViewModel.existFolder(it.name, it.markers)
            }
        }
    }
}
