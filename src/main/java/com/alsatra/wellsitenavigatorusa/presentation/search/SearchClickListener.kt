/*
 * Sends clicks from several search-screen views to one listener type, where the kind number picks
 * the action. The actions are clearing recents, starting layer-image selection, or turning off
 * progress and then posting navigation directions to the view model's event values. Kinds 3 and 4
 * set progressVisible directly and then post to resourceEvents. Kind 5 hides progress through the
 * activity view model and then posts to uiEvents.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search

import android.view.View
import com.alsatra.wellsitenavigatorusa.R
import androidx.navigation.ActionOnlyNavDirections
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import androidx.navigation.ActionOnlyNavDirections as ResourceEvent

/**
 * kind is fixed at construction, so each view needs its own instance. Any value outside 0 to 5,
 * such as -1 or 6, goes to the else branch.
 */
class SearchClickListener(private val fragment: SearchFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.run {
                viewModel.clearAllRecents()
            }
            1 -> fragment.run {
                viewModel.onSelectLayerImageClicked()
            }
            2 -> fragment.viewModel.run {
                // This only sets the progress flag to false and posts no event.
                progressVisible.value = false }
            3 -> fragment.run {
                viewModel.run {
                    progressVisible.value = false
                    resourceEvents.value = ActionOnlyNavDirections(R.id.settingsManageLayersFragment)
                }
            }
            4 -> fragment.viewModel.run {
                progressVisible.value = false
                resourceEvents.value = ResourceEvent(2131427439)
            }
            5 -> fragment.run {
                activityViewModel.hideProgress()
                viewModel.run {
                    uiEvents.value = ResourceEvent(2131427497)
                }
            }
            else -> fragment.viewModel.run {
                // stateLiveData is read at click time, so the action carries whatever state value
                // is current then, null included.
                uiEvents.value = ToSelectStateSheetAction((stateLiveData.value))
            }
        }
    }
}
