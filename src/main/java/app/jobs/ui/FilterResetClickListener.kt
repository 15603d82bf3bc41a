/*
 * Clears one job filter when clicked: kind 0 sets the radius preference to 25, and any other kind
 * sets the salary preference to 0. Each branch also hides the matching holder's rootView, empties
 * loadedJobs and then calls requestJobs for the fragment's current page.
 */
package app.jobs.ui

import android.view.View
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.presentation.jobs.available.AvailableJobsFragment
import app.databinding.FragmentAvailableJobsBinding as ToolbarBinding

class FilterResetClickListener(
    val binding: ToolbarBinding,
    val fragment: AvailableJobsFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
                    // loadedJobs is replaced before requestJobs, so the new request starts from an
                    // empty list.
                    0 -> { binding.leftHolder.rootView.visibility = View.GONE; with(fragment) { viewModel.apply { PreferenceHelper.put(preferences, PreferenceHelper.Key.JOB_FILTER_RADIUS, 25) }; viewModel.loadedJobs = arrayListOf(); requestJobs(page) } }
                    else -> {
                        binding.rightHolder.rootView.visibility = View.GONE; with(fragment) { viewModel.apply { PreferenceHelper.put(preferences, PreferenceHelper.Key.JOB_FILTER_SALARY, 0L) }; viewModel.loadedJobs = arrayListOf(); requestJobs(page) }
                    }
                }
    }
}
