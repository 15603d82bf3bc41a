package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayersLatestVersionsResponse
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import retrofit2.Response

/** Layers refresh succeeded: the refresh started by initPurchases is over, so the spinner clears. */
class RefreshCallback(
    private val viewModel: SettingsManageSubscriptionsViewModel
) : (Response<LayersLatestVersionsResponse>, Boolean, List<MyLayer>) -> Unit {
    override fun invoke(response: Response<LayersLatestVersionsResponse>, updated: Boolean, layers: List<MyLayer>) {
        viewModel.loadingState.postValue(false)
    }
}
