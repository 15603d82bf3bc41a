/*
 * Runs a three-argument callback chosen by kind. Kind 0 treats the owner as
 * SettingsManageLayersFragment and starts a layer download from settings. Kind 1 publishes an
 * updated layer list on SettingsManageLayersViewModel. Any other kind reports an error flag on
 * SettingsManageSubscriptionsViewModel. The owner's class must match the kind, or the cast throws
 * ClassCastException. Every branch returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType

// Three-argument callback shared by the settings screens; kind selects the owner and the action.
class SettingsLayerSelectionFunction(
    private val owner: Any,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (this.kind) {
            0 -> {
                val layerId = p1 as String
                val version = p2 as Int
                val layerType = p3 as MyLayerType
                val fragment = this.owner as SettingsManageLayersFragment
                // The download source is set first, so it is already in place when prepareDownload
                // and updateLayer run.
                fragment.activityViewModel.downloadSource = BaseActivityViewModel.DownloadSource.SETTINGS
                fragment.viewModel.prepareDownload(layerId, version, layerType)
                fragment.viewModel.updateLayer()
                return Unit
            }
            1 -> {
                // p2 is only cast, so a non-Boolean throws here, but its value has no effect on
                // this branch; p1 is ignored.
                p2 as Boolean
                val updatedList = p3 as List<MyLayer>
                val viewModel = this.owner as SettingsManageLayersViewModel
                viewModel.layersLiveData.postValue(updatedList)
                // Loading is cleared only after the new list is posted.
                viewModel.loadingLiveData.postValue(false)
                return Unit
            }
            else -> {
                val error = p2 as Boolean
                val viewModel2 = this.owner as SettingsManageSubscriptionsViewModel
                // Both branches post the flag's own value, so errorState mirrors p2 (true gives
                // true, false gives false); p1 and p3 are unused.
                if (error) {
                    viewModel2.errorState.postValue(true)
                } else {
                    viewModel2.errorState.postValue(false)
                }
                // loadingState is cleared whatever the error flag was.
                viewModel2.loadingState.postValue(false)
                return Unit
            }
        }
    }
}
