package helpers

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.fragment.app.Fragment

/**
 * Dialogs that screens show while they wait for a result, and the soft keyboard and window
 * soft-input mode of a fragment's screen.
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

    /**
     * A dialog holding the layout [layoutId]; the caller finds its views, sets their actions and
     * shows it.
     */
    fun createCustomDialog(fragment: Fragment, layoutId: Int): Pair<View, AlertDialog> {
        val view = LayoutInflater.from(fragment.requireContext()).inflate(layoutId, null)
        return view to AlertDialog.Builder(fragment.requireContext()).setView(view).create()
    }

    /** Hides the soft keyboard from the fragment's window. */
    fun hideKeyboard(fragment: Fragment) = setKeyboardVisible(fragment, false)

    /** Shows the soft keyboard for the focused view of the fragment, or hides it. */
    fun setKeyboardVisible(fragment: Fragment, visible: Boolean?) {
        val activity = fragment.activity ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus ?: fragment.view ?: activity.window.decorView
        if (visible == true) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /** The window resizes above the keyboard, so the whole form stays reachable. */
    fun applyDefaultScreenMode(fragment: Fragment) = setAdjustMode(fragment, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    /** Short screens pan to the focused field instead of resizing. */
    fun applySmallScreenMode(fragment: Fragment) = setAdjustMode(fragment, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    fun adjustWindow(fragment: Fragment) = applySmallScreenMode(fragment)

    /** Whether the keyboard opens when the screen's window gets focus. */
    fun setWindowState(fragment: Fragment, visible: Boolean?) {
        val window = fragment.activity?.window ?: return
        val state = if (visible == true) WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE else WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        window.setSoftInputMode((window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE.inv()) or state)
    }

    fun setWindowOption(fragment: Fragment, visible: Boolean?) = setWindowState(fragment, visible)

    private fun setAdjustMode(fragment: Fragment, mode: Int) {
        val window = fragment.activity?.window ?: return
        window.setSoftInputMode((window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST.inv()) or mode)
    }
}
