/*
 * Observes values as Intents and starts them from the view's context while the fragment is
 * attached. Kind 0 wraps the intent in a chooser titled from a string resource; any other kind
 * starts it as is.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import timber.log.Timber
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer

class SettingsIntentObserver(
    val fragment: SettingsFragment,
    val view: View?,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A non-Intent value makes this cast throw; a null one is skipped by the guards below.
        val intent = value as Intent?
        when (kind) {
            0 -> {
                if (!fragment.isAdded || view == null || intent == null) return
                val ctx = view.context ?: return
                try {
                    // If no activity can handle the intent, startActivity throws and the error is
                    // logged.
                    ctx.startActivity(Intent.createChooser(intent, ctx.getString(2132083313)))
                } catch (e: Exception) {
                    Timber.tag("SettingsFragment.startEmailIntent").e(e)
                }
            }
            else -> {
                if (!fragment.isAdded || view == null || intent == null) return
                val ctx = view.context ?: return
                try {
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    Timber.tag("SettingsFragment.startIntent").e(e)
                }
            }
        }
    }
}
