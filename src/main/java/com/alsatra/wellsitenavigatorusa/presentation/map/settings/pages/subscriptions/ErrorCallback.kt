package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

/** Any outcome of the features refresh started by initPurchases, or a failed business plans fetch: the spinner clears. */
class ErrorCallback(
    private val viewModel: SettingsManageSubscriptionsViewModel
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.loadingState.postValue(false)
    }
}
