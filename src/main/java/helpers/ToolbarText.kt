package helpers

import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alsatra.wellsitenavigatorusa.R

/**
 * Centres the title text of the toolbar in this fragment's view. Called from onCreateView, before
 * the view is handed to the fragment, so it waits for the view's lifecycle to be created.
 */
fun Fragment.setToolbarTextCentered() {
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            view?.findViewById<TextView>(R.id.title_text)?.gravity = Gravity.CENTER
        }
    })
}
