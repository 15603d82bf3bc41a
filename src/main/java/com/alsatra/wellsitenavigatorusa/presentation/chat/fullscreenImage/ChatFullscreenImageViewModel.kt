/*
 * An application-scoped AndroidViewModel that exposes two SingleLiveEvent streams, a Boolean
 * progress flag and a String error message.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat.fullscreenImage

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent

class ChatFullscreenImageViewModel(
    app: Application,
) : AndroidViewModel(app) {
    val showProgress = SingleLiveEvent<Boolean>()
    val showErrorMessage = SingleLiveEvent<String>()
}
