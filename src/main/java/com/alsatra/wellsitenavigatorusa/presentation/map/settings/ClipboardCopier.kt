/*
 * Copies the client ID held in a Compose state to the system clipboard and confirms with a short
 * toast. It uses the fragment for its context and strings, so the fragment must be attached when
 * invoked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import android.widget.Toast
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableState
import com.alsatra.wellsitenavigatorusa.R

class ClipboardCopier(val fragment: SettingsFragment, val clipText: MutableState<String?>) : () -> Unit {
    override fun invoke(): Unit {
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Reads clipText at click time, so the latest observed ID is copied, even if it is null.
        val clip = ClipData.newPlainText(fragment.getString(R.string.settings_client_id_header), clipText.value)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.settings_client_id_copied_toast), Toast.LENGTH_SHORT).show()
    }
}
