/*
 * Sends GenericErrorEffect through the view model and does nothing else.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal class ShowShareSuccessfulBannerRequest(
    private val viewModel: RouteListViewModel
) {
    suspend fun invoke() {
        viewModel.sendEffect(GenericErrorEffect)
    }
}
