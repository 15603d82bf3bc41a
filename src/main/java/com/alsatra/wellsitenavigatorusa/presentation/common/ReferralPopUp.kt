/*
 * Fetches a referral link and message for the stored access token, keeps them, and then signals
 * through LiveData that the refer-a-friend pop-up should appear. shareExternally builds a share
 * chooser from the kept text and returns null until a preparePopUp call has succeeded with
 * non-empty text. The companion builds and shows the dialog itself but leaves the button and close
 * actions to callbacks.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchRequest
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import app.databinding.DialogReferAFriendBinding
import kotlinx.coroutines.CoroutineScope

class ReferralPopUp {

    private val accountRepository = ApiAccountRepositoryImpl()
    private val sharedPreferences: SharedPreferences = WellsiteApplication.instance.getSharedPreferences(
        "wellsite_preferences",
        Context.MODE_PRIVATE,
    )

    private val _showReferAFriendPopUp: MutableLiveData<Boolean> = MutableLiveData()
    val showReferAFriendPopUp: LiveData<Boolean>
        get() = _showReferAFriendPopUp

    private var referralLink: String = ""
    private var referralMessage: String = ""

    /**
     * postValue can be called from a background thread and takes effect later on the main thread.
     */
    private fun show() {
        _showReferAFriendPopUp.postValue(true)
    }

    fun close() {
        // setValue applies at once, but LiveData requires it to be called on the main thread.
        _showReferAFriendPopUp.setValue(false)
    }

    fun preparePopUp(
        scope: CoroutineScope,
        onSuccess: () -> Unit,
        onFailure: (message: String?) -> Unit = {},
    ) {
        // The double-bang throws NullPointerException when no token is stored, before any request
        // is launched.
        val accessToken = sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)!!

        scope.launchRequest(
            request = {
                accountRepository.getReferralLink(
                    authenticationToken = accessToken,
                )
            },
            onSuccess = { response ->
                if (!response.isSuccessful) {
                    // A non-successful response hands the parsed error message, possibly null, to
                    // onFailure, and the pop-up stays hidden.
                    val error = ApiError.parseFromResponse(response)
                    onFailure(error?.message)
                } else {
                    val data = response.body()!!.data
                    // The text is stored before onSuccess and show run, so shareExternally can
                    // already use it when observers react.
                    referralLink = data.referralLink
                    referralMessage = data.message
                    onSuccess()
                    show()
                }
            },
            onFailure = {
                onFailure(null)
            },
        )
    }

    fun shareExternally(): Intent? {
        if (referralLink.isEmpty() || referralMessage.isEmpty()) {
            return null
        }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // For example, message "Join us" and link "L" produce "Join us. \n L".
            putExtra(Intent.EXTRA_TEXT, "$referralMessage. \n $referralLink")
            type = "text/plain"
        }
        val shareIntentChooser = Intent.createChooser(shareIntent, null)
        // The pop-up is closed as soon as the chooser is built, so this has to run on the main
        // thread.
        close()

        return shareIntentChooser
    }

    companion object {

        /** The default onFailure of preparePopUp: the message is dropped. */
        fun ignoreAccessToken(message: String?) = Unit

        fun createReferralDialog(
            context: Context,
            onReferralClicked: () -> Unit,
            onClose: () -> Unit,
        ) =
            Dialog(context).apply {
                // requestFeature has to come before setContentView below, or the window rejects
                // it.
                window?.requestFeature(Window.FEATURE_NO_TITLE)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val view = DialogReferAFriendBinding.inflate(LayoutInflater.from(context), null, false)

                view.button.setOnClickListener {
                    onReferralClicked.invoke()
                }

                view.imageViewClose.setOnClickListener {
                    onClose.invoke()
                }

                setContentView(view.root)
                // The layout is set after the content, making the dialog full width with its
                // height wrapping its content.
                window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

                setCancelable(true)
                // Back presses and outside taps cancel through the same onClose as the close icon.
                // Neither click listener dismisses the dialog by itself.
                setOnCancelListener {
                    onClose.invoke()
                }
                show()
            }
    }
}
