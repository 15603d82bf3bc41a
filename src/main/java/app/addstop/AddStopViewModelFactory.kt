/*
 * Builds the view model for one add-stop tab. Every choice receives the application from
 * AppContextProvider, both route plan view models (either may be null) and the record flag, so
 * each tab view model can work in normal or record mode.
 */
package app.addstop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.CustomMarkersAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.FavoritesAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.MapAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.SearchAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel
import appcontext.AppContextProvider

class AddStopViewModelFactory(@JvmField val routePlanViewModel: RoutePlanViewModel?, @JvmField val recordRoutePlanViewModel: RecordRoutePlanViewModel?, @JvmField val isRecord: Boolean, @JvmField val index: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The choice depends only on index, and modelClass is ignored, so callers must pass an
        // index that matches the class they request. Index 0 gives custom markers, 1 gives
        // favorites, 2 gives map, and any other value, negatives included, gives search.
        return when (index) {
            0 -> CustomMarkersAddStopTabViewModel(AppContextProvider.application(), routePlanViewModel,recordRoutePlanViewModel,isRecord) as T
            1 -> FavoritesAddStopTabViewModel(AppContextProvider.application(), routePlanViewModel,recordRoutePlanViewModel,isRecord) as T
            2 -> MapAddStopTabViewModel(AppContextProvider.application(), routePlanViewModel,recordRoutePlanViewModel,isRecord) as T
            else -> SearchAddStopTabViewModel(AppContextProvider.application(), routePlanViewModel,recordRoutePlanViewModel,isRecord) as T
        }
    }
}
