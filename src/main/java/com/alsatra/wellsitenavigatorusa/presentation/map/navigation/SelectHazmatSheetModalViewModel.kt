package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * SelectHazmatSheetModalViewModel is a ViewModel that provides data to the UI components of the modal.
 * It encapsulates the data logic for the modal and helps maintain the separation of concerns.
 *
 * @param application The Application instance, used for accessing Android's application-wide context.
 */
class SelectHazmatSheetModalViewModel(application: Application): AndroidViewModel(application) {

    /**
     * Held apart from the shared ViewModel, so it lasts only as long as this sheet.
     */
    val hazmatSelection: MutableLiveData<Any?> = MutableLiveData()
}
