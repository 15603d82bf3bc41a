/*
 * Builds the folder tab models for the add-stop flow, choosing between the custom-marker and
 * favorites variants by type. Each variant gets the application instance, the folder id, both
 * route plan models and the record flag.
 */
package app.addstop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.FolderCustomMarkerAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.FolderFavoritesAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class FolderAddStopTabViewModelFactory(
    val folderId: Long,
    val model: RoutePlanViewModel?,
    val recordModel: RecordRoutePlanViewModel?,
    val isRecord: Boolean,
    val type: Int
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: the instance is chosen by type alone and cast unchecked to T, so
     * asking for the other class fails with ClassCastException where the caller uses it. Each call
     * builds a new instance, and any reuse comes from the provider's store.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // type 0 builds the custom marker model, anything else the favorites model
        val view = when (type) {
            0 -> {
                FolderCustomMarkerAddStopTabViewModel(WellsiteApplication.instance, folderId, model, recordModel, isRecord)
            }
            else -> {
                FolderFavoritesAddStopTabViewModel(WellsiteApplication.instance, folderId, model, recordModel, isRecord)
            }
        }

        return view as T
    }
}
