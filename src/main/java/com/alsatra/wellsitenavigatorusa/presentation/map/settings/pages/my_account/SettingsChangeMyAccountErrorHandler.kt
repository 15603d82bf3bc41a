/*
 * Turns a failed request into UI state for SettingsChangeMyAccountViewModel. Every kind, zero or
 * otherwise, posts false to loadingLiveData and then posts the connection-problem string to
 * errorLiveData.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.app.Application
import com.alsatra.wellsitenavigatorusa.R

class SettingsChangeMyAccountErrorHandler(val viewModel: SettingsChangeMyAccountViewModel, val kind: Int) : (Exception) -> Unit {
    override fun invoke(throwable: Exception) {
        when (kind) {
            0 -> {
                // Both values go through postValue, so the handler may be invoked from a
                // background thread.
                viewModel.loadingLiveData.postValue(false)
                viewModel.errorLiveData.postValue(viewModel.application.applicationContext.getString(R.string.text_connection_problem))
            }
            else -> {
                viewModel.loadingLiveData.postValue(false)
                viewModel.errorLiveData.postValue(viewModel.application.applicationContext.getString(R.string.text_connection_problem))
            }
        }
    }
}
