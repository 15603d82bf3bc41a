package helpers

import android.app.AlertDialog
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/**
 * Dialogs that screens show while they wait for a result.
 */
object FragmentHelper {
    /**
     * Shows a spinner over the fragment's screen that back and outside taps do not close; the
     * caller keeps it and dismisses it when the work ends.
     */
    fun showLoadingDialog(fragment: Fragment): AlertDialog {
        val context = fragment.requireContext()
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val spinner = ProgressBar(context).apply {
            isIndeterminate = true
            setPadding(padding, padding, padding, padding)
        }
        return AlertDialog.Builder(context)
            .setView(spinner)
            .setCancelable(false)
            .show()
    }

    fun showProgressDialog(fragment: Fragment): AlertDialog = showLoadingDialog(fragment)
}
