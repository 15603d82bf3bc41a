/*
 * Shows the search screen inside the add-stop flow, hiding two of its views and tying its model to
 * a route plan. createViewModel fetches whichever route plan model matches isRecord from the
 * hosting activity's store and passes it, with type 3, to AddStopViewModelFactory. The resulting
 * tab model lives in this fragment's store, so search results and the activity-level plan share
 * the same plan state.
 */
package app.addstop

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.SearchAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.search.SearchFragment
import com.alsatra.wellsitenavigatorusa.presentation.search.SearchViewModel

class SearchAddStopFragment(val isRecord: Boolean = false) : SearchFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Safe calls make both lines do nothing when the binding is null; they run after super so
        // the base view setup has finished first.
        binding?.leftHolder?.isVisible = false
        binding?.thirdView?.isVisible = false
    }

    override fun createViewModel(): SearchViewModel {
        // Route plan models are shared with the hosting activity
        val model1 = if (!isRecord) {
            val activity = requireActivity()
            val provider = ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )
            val modelClass = RoutePlanViewModel::class
            // A null canonicalName, as for local or anonymous classes, throws here instead of
            // building a key.
            val name = modelClass.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key equals the default that ViewModelProvider.get(Class) builds, so this is the
            // same RoutePlanViewModel any other screen gets from this activity; only one of model1
            // and model2 is non-null, depending on isRecord.
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as RoutePlanViewModel
        } else
            null
        val model2 = if (isRecord) {
            val activity = requireActivity()
            val provider = ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )
            val modelClass = RecordRoutePlanViewModel::class
            val name = modelClass.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as RecordRoutePlanViewModel
        } else
            null


        // The 3 is this screen's type value for the factory; the favorites screen passes 1.
        val factory = AddStopViewModelFactory(
            model1,
            model2,
            isRecord,
            3
        )
        // Scoped to this fragment's store, so the factory runs only when no
        // SearchAddStopTabViewModel is stored yet, and later calls return that instance unchanged.
        val provider = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )
        val modelClass = SearchAddStopTabViewModel::class
        val name = modelClass.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The stored tab model is returned as a SearchViewModel, the type this override promises
        // to the base screen.
        val model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as SearchViewModel
        return model
    }
}
