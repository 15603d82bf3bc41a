package app.jobs.ui

import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete
import com.alsatra.wellsitenavigatorusa.presentation.jobs.search.SearchJobsFragment

/**
 * The search-jobs screen's callbacks: kind 0 shows the city suggestions, kind 1 the loading
 * dialog, kind 2 takes a tapped city as the jobs city filter and goes back to the jobs list.
 */
class JobsCallback(
    val fragment: SearchJobsFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.adapter.submitList(value as List<PlaceAutocomplete>?)
            1 -> { val loading = value as Boolean; fragment.apply { if (loading) dialog = showLoadingDialog() else dialog?.dismiss() } }
            else -> {
                val place = value as PlaceAutocomplete
                PreferenceHelper.put(fragment.viewModel.preferences, PreferenceHelper.Key.JOB_FILTER_CITY, place.name)
                fragment.findNavController().popBackStack()
            }
        }
    }
}
