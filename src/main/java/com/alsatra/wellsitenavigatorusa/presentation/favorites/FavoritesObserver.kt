package com.alsatra.wellsitenavigatorusa.presentation.favorites

import androidx.lifecycle.Observer
import app.databinding.FormBinding2
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText

/**
 * Observer of the activity's state for the favorites tab: type 0 follows routeDrawingState (a true
 * value is reset, the sections reload and the search field is cleared), any other type follows
 * selectedLayerChanges and reloads the sections of the new layer.
 */
class FavoritesObserver(
    private val fragment: FavoritesFragment,
    private val binding: FormBinding2,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> if (value == true) {
                fragment.activityViewModel.routeDrawingState.postValue(false)
                fragment.viewModel.loadFavoriteFolderSections()
                (binding.editText as WellsiteEditText).setText(null)
            }
            else -> fragment.viewModel.loadFavoriteFolderSections()
        }
    }
}
