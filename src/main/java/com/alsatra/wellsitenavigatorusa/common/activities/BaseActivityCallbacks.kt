/*
 * Callbacks for BaseActivityViewModel's requests, with one behaviour per index, each posting its
 * outcome to the view model's LiveData. Index 0 posts true to snackbarMessage when the cached
 * subscription list is null or empty. Indexes 1 and 2 handle the popup modal status response and
 * its failure. Index 3 takes an unsuccessful response and any other index an exception, and both
 * post an error dialog.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.util.Log
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalResponse
import dialogs.Dialog
import retrofit2.Response

class BaseActivityCallbacks( val viewModel: BaseActivityViewModel, val index: Int ) :
    (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? =
        when ( index ){
            0 -> {
                val errorList = SubscriptionCache.activeSubscriptions as Collection<*>?
                if( errorList.isNullOrEmpty() ) {
                    viewModel.snackbarMessage.postValue(true)
                }
                Unit
            }
            1 -> {
                // postValue lets these callbacks run off the main thread. The first data item is
                // posted with true. A missing body, null data or an empty list posts null and
                // false, the same outcome as the failure branch.
                val response = p1 as Response<PopUpModalResponse>
                Log.d("BaseActivity VM", "popUpModalStatus response = $response")
                val it2 = response.body()
                val toastMessageLiveData = viewModel.toastMessage
                val userPreferencesLiveData = viewModel.selectedRouteId
                it2?.data?.firstOrNull()?.let { eachData ->
                    userPreferencesLiveData.postValue(eachData)
                    toastMessageLiveData.postValue(true)
                }  ?: run {
                    userPreferencesLiveData.postValue(null)
                    toastMessageLiveData.postValue(false)
                }
            }
            2 -> {
                Log.d("BaseActivity VM", "popUpModalStatus failure" )
                viewModel.selectedRouteId.postValue(null)
                viewModel.toastMessage.postValue(false)
            }
            3 -> {
                p1 as Response<*>
                viewModel.dialogEvents.postValue(Dialog.createErrorDialog())
            }
            else -> {
                p1 as Exception
                viewModel.dialogEvents.postValue(Dialog.createErrorDialog())
            }
        }
}
