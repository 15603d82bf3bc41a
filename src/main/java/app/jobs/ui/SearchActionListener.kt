package app.jobs.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.alsatra.wellsitenavigatorusa.presentation.jobs.search.SearchJobsFragment

/**
 * The keyboard's search action runs the city search; other actions are left to the field.
 */
class SearchActionListener(val fragment: SearchJobsFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        fragment.performSearch()
        return true
    }
}
