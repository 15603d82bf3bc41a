/*
 * Shows the favorites list inside the add-stop flow by reusing the favorites screen and tying it
 * to a route plan. createViewModel picks the route plan model that matches isRecord from the
 * hosting activity's store and passes it to AddStopViewModelFactory. The resulting tab model is
 * kept in this fragment's own store, so the list and the activity-level plan work on the same plan
 * state.
 */
package app.addstop

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesFragment
import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.RoutePlanViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.FavoritesAddStopTabViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan.RecordRoutePlanViewModel

class FavoritesAddStopFragment(val isRecord: Boolean = false) : FavoritesFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is read before super runs, and a null binding returns at once, so neither
        // the base setup nor the toolbar hiding happens.
        val binding = binding ?: return
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.isVisible = false
    }

    override fun createViewModel(): FavoritesViewModel {
        // Route plan models are shared with the hosting activity
        val model1 = if (!isRecord) {
            val activity = requireActivity()
            val provider = ViewModelProvider(
                activity.viewModelStore,
                activity.defaultViewModelProviderFactory,
                activity.defaultViewModelCreationExtras
            )
            val modelClass = RoutePlanViewModel::class
            // canonicalName is null for local and anonymous classes, so such a class fails here
            // rather than producing a key.
            val name = modelClass.java.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // This key matches the one ViewModelProvider.get(Class) builds, so any screen that
            // fetches RoutePlanViewModel by class from this activity gets this same instance; with
            // isRecord false only model1 is set and model2 stays null, and the reverse holds when
            // it is true.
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

        // The trailing 1 is the type value this screen passes; the search screen passes 3 to the
        // same factory.
        val factory = AddStopViewModelFactory(
            model1,
            model2,
            isRecord,
            1
        )
        // The factory runs only while this fragment's store has no tab model under the key; later
        // calls return the stored instance, so model1, model2 and isRecord only count on first
        // creation.
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = FavoritesAddStopTabViewModel::class
        val name = modelClass.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The stored tab model is handed back as a FavoritesViewModel, the type this override must
        // return to the base screen.
        val model = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$name", modelClass) as FavoritesViewModel
        return model
    }

    /**
     * Overrides the base flag with false, so this embedded list does not turn on swipe.
     */
    override val swipeIsEnabled = false
}
