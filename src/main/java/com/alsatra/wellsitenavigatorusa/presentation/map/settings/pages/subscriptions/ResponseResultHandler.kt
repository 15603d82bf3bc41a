package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer

// Handles a failed layers request and restores the current layer list.
class ResponseResultHandler(
    private val viewModel: SettingsManageLayersViewModel,
    private val kind: Int,
) : (Any?, Any?) -> Any {

    /**
     * Both kinds put the list from p2 back into layersLiveData and end with loading cleared, so
     * the list is shown again after any failure.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            // kind 0 — error response: post the API error message + update layer list
            0 -> {
                val resp = p1 as retrofit2.Response<*>
                val list = p2 as List<MyLayer>
                // A body that ApiError cannot parse gives a null message, which is passed on
                // unchanged.
                val message = ApiError.parseFromResponse(resp)?.message
                viewModel.errorMessage.postValue(message)
                viewModel.layersLiveData.postValue(list)
                viewModel.loadingLiveData.postValue(false)
                return Unit
            }
            // kind 1 — exception: update layer list + post generic error message
            else -> {
                // The exception's type is checked but its text is not shown. The user gets the
                // fixed string resource instead.
                p1 as Exception
                val list = p2 as List<MyLayer>
                viewModel.layersLiveData.postValue(list)
                val message2 = viewModel.application.applicationContext.getString(2132083857)
                viewModel.errorMessage.postValue(message2)
                viewModel.loadingLiveData.postValue(false)
                return Unit
            }
        }
    }
}
