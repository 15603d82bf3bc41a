package app.map.watchers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.ChatBinding
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.CreateNewRouteSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.EditRouteSheetModalFragment

// watcherKind selects which kind of target this watcher reports text changes to
class RouteSheetTextWatcher(
    val target: Any,
    val watcherKind: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No watcher kind reacts before the text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The kinds are 0 for a TextChangeListener, 1 for a String callback, 2 for ChatBinding, 3
        // for CreateNewRouteSheetModalFragment, and any other value for
        // EditRouteSheetModalFragment; a target of the wrong type throws ClassCastException.
        when (watcherKind) {
            0 -> onTextChangedA(start, before, count, s)
            // Kind 1 waits for afterTextChanged, so it receives the whole text once per change.
            1 -> {}
            2 -> onTextChangedC(start, before, count, s)
            // The submit button is passed true when the text is null or empty.
            3 -> {
                (target as CreateNewRouteSheetModalFragment).updateSubmitButton(s.isNullOrEmpty())
            }
            else -> {
                (target as EditRouteSheetModalFragment).updateSubmitButton(s.isNullOrEmpty())
            }
        }
    }

    private fun onTextChangedA(start: Int, before: Int, count: Int, text: CharSequence?) {
        // Kind 0 reported to the UXCam view tracker's change listener, a copy of SDK internals that
        // is not built; the UXCam stand-in records no text changes, so nothing is reported here.
    }

    private fun onTextChangedC(start: Int, before: Int, count: Int, text: CharSequence?) {
        // A null text counts as length 0, so the clear button is hidden.
        val length = text?.length ?: 0
        val typed = target as ChatBinding
        if (length > 0) typed.clearButton.visibility = View.VISIBLE else typed.clearButton.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {
        when (watcherKind) {
            1 -> onEditingFinished(s)
            else -> {}
        }
    }

    private fun onEditingFinished(s: Editable?) {
        // A null Editable becomes the string "null" here, not an empty string.
        val text = s.toString()
        @Suppress("UNCHECKED_CAST")
        (target as Function1<String, Unit>).invoke(text)
    }
}
