/*
 * Holds the state of a download banner for observers. Visibility, pop-up state and progress are
 * LiveData, download results go out as a SingleLiveEvent, and the counts are plain fields.
 * resetDownload and expand assign LiveData.value, so they must run on the main thread.
 */
package com.alsatra.wellsitenavigatorusa.common.widgets

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import state.DownloadState
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent

class DownloadBannerViewModel(
    app: Application
) : AndroidViewModel(app) {

    val isBannerVisible = MutableLiveData<Boolean>(false)
    val popUpState = MutableLiveData<DownloadPopUpState>(DownloadPopUpState.EXPANDED)

    /**
     * Plain properties, so observers are not told when the counts change.
     */
    var downloadedCount: Int = 0
    var totalCount: Int = 0

    val downloadEvent = SingleLiveEvent<DownloadState>()
    /**
     * This has no initial value, so observers see nothing until progress is first posted.
     */
    val downloadProgress = MutableLiveData<Int>()

    /** Drops the counts and hides the banner, back to its starting state. */
    fun resetDownload() {
        downloadedCount = 0
        totalCount = 0
        isBannerVisible.value = false
        popUpState.value = DownloadPopUpState.EXPANDED
    }

    fun expand() {
        popUpState.value = DownloadPopUpState.EXPANDED
    }

    enum class DownloadPopUpState {
        EXPANDED, COLLAPSED, DOWNLOADING, PREPARING, PAUSE, ERROR, ERROR_NO_SPACE_AVAILABLE
    }

}
