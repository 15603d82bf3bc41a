/*
 * Turns a click into a navigation request by posting an ActionOnlyNavDirections to the view
 * model's errorLiveData. Kinds 0 and 1 post the same action id, and any other kind posts a second
 * one.
 */
package app.jobs.ui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.alsatra.wellsitenavigatorusa.presentation.jobs.available.AvailableJobsFragment

class JobsEventClickListener(
    val fragment: AvailableJobsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
                    // Because postValue hands the value to the main thread later, observers
                    // receive it after this click returns.
                    0 -> { fragment.viewModel.errorLiveData.postValue(ActionOnlyNavDirections(2131427384)) }
                    1 -> { fragment.viewModel.errorLiveData.postValue(ActionOnlyNavDirections(2131427384)) }
                    else -> {
                        fragment.viewModel.errorLiveData.postValue(ActionOnlyNavDirections(2131427453))
                    }
                }
    }
}
