/*
 * Turns values emitted for the available-jobs screen into fragment actions, with the constructor's
 * kind choosing the one action an instance performs. Each branch casts the untyped value to its
 * own expected type, so a mismatched value throws ClassCastException, and a null where !! is used
 * throws NullPointerException.
 */
package app.jobs.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import appcontext.AppContextProvider
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.jobs.JobData
import com.alsatra.wellsitenavigatorusa.presentation.jobs.available.AvailableJobsFragment

class AvailableJobsCallback(
    val fragment: AvailableJobsFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        // Kinds 0 and 3 navigate, 1 shows the job list, 2 toggles the loading dialog, and any
        // other kind opens a job's URL.
        when (kind) {
                    0 -> { val action = value as NavDirections?; fragment.findNavController().navigate(action!!) }
                    // JOB_EXIST is stored as true when any job reports isNewJob; for example,
                    // three jobs with one new store true, and an empty list stores false.
                    1 -> { val jobs = value as ArrayList<JobData>?; val viewModel = fragment.viewModel; val newJobExists = jobs!!.any { job -> job.isNewJob() }; PreferenceHelper.put(viewModel.preferences, PreferenceHelper.Key.JOB_EXIST, newJobExists); if (jobs.isEmpty()) {
                            // An empty list hides the list group.
                            fragment.binding.groupView.visibility = View.GONE
                        } else {
                            fragment.binding.groupView.visibility = View.VISIBLE
                            fragment.binding.groupView.visibility = View.VISIBLE
                            fragment.adapter.submitList(jobs as List<JobData>)
                            fragment.adapter.notifyDataSetChanged()
                        }
                    }
                    // True keeps the new dialog in the fragment's dialog field so a later false
                    // can dismiss it; false with no dialog does nothing.
                    2 -> { val loading = value as Boolean; fragment.apply { if (loading) dialog = showLoadingDialog() else dialog?.dismiss() } }
                    // Uses the controller from AppContextProvider for the hosting activity rather
                    // than the fragment's own.
                    3 -> { val id = value as NavDirections?; AppContextProvider.navController(fragment.requireActivity()).navigate(id!!) }
                    else -> {
                        val url = (value as JobData).url; with(fragment) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    }
                }
    }
}
