/*
 * Reacts to two LiveData values from the rating sheet, with type choosing the branch. Type 0 takes
 * a Boolean and, when it is true, shows a long toast saying the rating was submitted. Any other
 * type takes navigation directions and either dismisses the sheet while recording or navigates
 * with them through the activity's nav controller.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.widget.Toast
import android.os.Build
import com.alsatra.wellsitenavigatorusa.R

class RateRouteObserver(private val fragment: RateRouteSheetModalFragment, private val type: Int): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a non-null Boolean, and false shows nothing. The 1 passed to
                // makeText is Toast.LENGTH_LONG.
                if (value as Boolean) {
                    val message = fragment.getString(R.string.route_rating_submited)
                    val context = fragment.requireContext()
                    // The message goes through Context.mainExecutor on API 28 and up; older
                    // devices show it directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        context.mainExecutor.execute { Toast.makeText(context, message, 1).show() }
                    } else {
                        Toast.makeText(context, message, 1).show()
                    }
                }
            }
            else -> {
                // The directions may be null while recording because they are unused then.
                // Otherwise the !! below needs a value.
                val directions = value as androidx.navigation.NavDirections?
                if (fragment.navArgs.isRecording) {
                    fragment.dismiss()
                } else {
                    val activity = fragment.requireActivity()
                    appcontext.AppContextProvider.findNavController(activity).navigate(directions!!)
                }
            }
        }
    }
}
