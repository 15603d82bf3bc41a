package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

// Handles the end or failure of a layers operation.
class LoadErrorHandler(
    private val viewModel: SettingsManageLayersViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * Only kinds other than 0 read throwable, and for them it must be an Exception.
     */
    override fun invoke(throwable: Any?) {
        when (kind) {
            // kind 0 — loading finished: loadingLiveData ← false only
            0 -> {
                viewModel.loadingLiveData.postValue(false)
            }
            // kind 1 — the exception is not used; post the generic error message
            1 -> {
                throwable as Exception
                viewModel.errorMessage.postValue(viewModel.application.applicationContext.getString(2132083857))
            }
            else -> {
                // This matches kind 1: the same fixed message, with loading left unchanged.
                throwable as Exception
                viewModel.errorMessage.postValue(
                    viewModel.application.applicationContext.getString(2132083857)
                )
            }
        }
    }
}
