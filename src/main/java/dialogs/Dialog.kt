package dialogs

import androidx.navigation.NavDirections
import app.navigation.actions.DeepLinkErrorAction
import appcontext.AppContextProvider
import com.alsatra.wellsitenavigatorusa.R

/**
 * Dialog events that the activity's view model posts; the activity navigates to them
 * (DialogStateObserver, index 7).
 */
object Dialog {
    /** The app's error dialog with its generic title and message. */
    fun createErrorDialog(): NavDirections {
        val context = AppContextProvider.getContext()
        return DeepLinkErrorAction(context.getString(R.string.error), context.getString(R.string.error_something_went_wrong))
    }
}
