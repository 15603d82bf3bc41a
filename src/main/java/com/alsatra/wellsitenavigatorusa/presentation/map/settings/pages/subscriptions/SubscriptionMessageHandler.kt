/*
 * Reacts to values from SettingsManageSubscriptionsViewModel by kind: kind 0 shows a short success
 * toast, kind 1 shows a long error toast, and any other kind toggles the form's loading container.
 * For the toast kinds, view must be a View (or null) whose context is used. For the loading kind,
 * view must be a FormBinding2. Exceptions thrown while showing a toast are logged with Timber
 * rather than rethrown.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.widget.Toast
import timber.log.Timber
import android.content.Context
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import app.databinding.FormBinding2

// Observers on SettingsManageSubscriptionsViewModel:
// - kind 0: successMessage — (String) -> Unit
// - kind 1: errorMessage   — (String) -> Unit, shown through the main executor
// - kind 2: loadingState   — (Boolean) -> Unit, VISIBLE if loading, else GONE
class SubscriptionMessageHandler(
    private val view: Any?,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as String?
                val context: Context? = (view as View?)?.context
                // A null view or a null message skips the toast without logging anything.
                if (context != null && message != null) {
                    try {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        // Failures are logged under the success tag and swallowed, so the caller
                        // never sees them.
                        Timber.tag("SettingsManageSubscriptionsFragment.successMessage").e(e)
                    }
                }
            }
            1 -> {
                val message = value as String?
                val context: Context? = (view as View?)?.context
                // Unlike kind 0, blank messages are also skipped, so an empty or whitespace-only
                // string such as " " shows nothing.
                if (context != null && message != null && !message.isBlank()) {
                    try {
                        // getMainExecutor needs API 28, so older devices show the error message
                        // directly.
                        if (Build.VERSION.SDK_INT >= 28) {
                            // Posting to the main executor runs the toast on the main thread even
                            // when the value arrives from another thread.
                            context.getMainExecutor().execute(
                                { android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show() }
                            )
                        } else {
                            android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_LONG).show()
                        }
                    } catch (e: Exception) {
                        Timber.tag("SettingsManageSubscriptionsFragment.errorMessage").e(e)
                    }
                }
            }
            else -> {
                // A non-Boolean value or a view that is not a FormBinding2 throws
                // ClassCastException here.
                val isLoading = value as Boolean
                val formBinding = view as FormBinding2
                if (isLoading) {
                    (formBinding.loadingContainer as FrameLayout).setVisibility(0)
                    // Returning early leaves the hide call below to run only when not loading.
                    return
                }
                (formBinding.loadingContainer as FrameLayout).setVisibility(8)
            }
        }
    }
}
