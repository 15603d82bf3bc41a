package com.alsatra.wellsitenavigatorusa.presentation.map

import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.presentation.common.ReferralPopUp
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddCustomMarker
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.AddEntrance
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.RouteTrack
import com.alsatra.wellsitenavigatorusa.presentation.map.well_card.ShareMarker
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ConstraintBinding
import app.databinding.RecordNavigationBinding
import analytics.AnalyticsHelper as NavigationHintHelper
import validation.Navigation
import watchers.QueryTextWatcher

// Part 12 of 16 of the MapFragment class. This excerpt holds the popups for new user info,
// referrals, turn-by-turn settings and the upgrade plan, their click handlers,
// and the receiver cleanup.
// Used here, declared in other parts:
//   fun upgradePlan()
@AndroidEntryPoint
open class MapFragment : MapFragmentHiltBase(),
    ShareMarker,
    RouteTrack,
    AddCustomMarker,
    AddEntrance {

    lateinit var viewModel: MapViewModel
    /**
     * One receiver instance per fragment, so registering and unregistering must use this same
     * object.
     */
    private val mapBroadcastReceiver: MapBroadcastReceiver = MapBroadcastReceiver()

    private var newUserInfoDialog: Dialog? = null

    @Suppress("LongMethod")
    private fun showNewUserInfoDialog(
        onSaveButtonClicked: (SettingsBody) -> Unit,
        onCancelButtonClicked: () -> Unit
    ) {
        val context = requireContext()
        // Inflated with no parent, so the root's own layout params are dropped; the setLayout call
        // below sets the width and height instead.
        val view = LayoutInflater.from(context).inflate(R.layout.constraint, null, false)

        val binding = ConstraintBinding.bind(view)

        val dialog = Dialog(context)
        // requestFeature must run before setContentView, because Android throws once content has
        // been added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background leaves only the inflated layout visible, without the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        // Back press and outside taps do not close the dialog, so it closes only through its
        // buttons or the stored reference.
        dialog.setCancelable(false)

        // Confirm does not dismiss the dialog; only cancel does, and newUserInfoDialog keeps the
        // handle for closing it later.
        binding.popUpFillUserInfoConfirmButton.setOnClickListener {
            onSaveButtonClicked(
                SettingsBody(
                    binding.popUpFillFirstNameAddressInput.text.toString(),
                    binding.popUpFillLastNameAddressInput.text.toString(),
                    binding.popUpFillPhoneNumberInput.text.toString()
                )
            )
        }
        binding.popUpFillUserInfoCancelButton.setOnClickListener {
            onCancelButtonClicked()
            dialog.dismiss()
        }

        // Each watcher validates its field and updates the confirm button.
        binding.popUpFillFirstNameAddressInput.addEditTextWatcher(
            QueryTextWatcher(
                binding.popUpFillFirstNameAddressInput,
                { it.isNotBlank() },
                { isValid -> Navigation.isFirstEnabled = isValid },
                binding.popUpFillUserInfoConfirmButton
            )
        )
        binding.popUpFillLastNameAddressInput.addEditTextWatcher(
            QueryTextWatcher(
                binding.popUpFillLastNameAddressInput,
                { it.isNotBlank() },
                { isValid -> Navigation.isSecondEnabled = isValid },
                binding.popUpFillUserInfoConfirmButton
            )
        )
        binding.popUpFillPhoneNumberInput.addEditTextWatcher(
            QueryTextWatcher(
                binding.popUpFillPhoneNumberInput,
                { it.isNotBlank() },
                { isValid -> Navigation.isThirdEnabled = isValid },
                binding.popUpFillUserInfoConfirmButton
            )
        )

        // The watchers change these flags only when text changes, so the button's first state
        // comes from whatever values the flags already hold, possibly from an earlier showing.
        val isNavigationSetToDefault =
            Navigation.isFirstEnabled &&
                Navigation.isSecondEnabled &&
                Navigation.isThirdEnabled
        binding.popUpFillUserInfoConfirmButton.isEnabled = isNavigationSetToDefault
        if (isNavigationSetToDefault) {
            binding.popUpFillUserInfoConfirmButton.setBackgroundResource(R.drawable.button_blue_rounded)
        } else {
            binding.popUpFillUserInfoConfirmButton.setBackgroundResource(R.drawable.button_grey_rounded)
        }

        // Kept so code outside this method can reach the dialog that is showing; a later call
        // overwrites it.
        newUserInfoDialog = dialog
        dialog.show()
    }

    /**
     * shareExternally may give null, and only a non-null result is posted as an intent event.
     */
    private fun showReferralPopUp() = ReferralPopUp.createReferralDialog(
        requireContext(),
        { with(viewModel) { referralShare.shareExternally()?.let(intentEvents::post) } },
        { with(viewModel) { referralShare.close() } }
    )

    private fun showTurnByTurnSettingPopUp(): Dialog = this.popUpModal(
        title = getString(R.string.turn_by_turn),
        message = getString(R.string.turn_by_turn_setting_message),
        okButtonText = getString(R.string.ok),
        onConfirmationClicked = {
            with(viewModel) {
                resourceEvents.send(openTurnByTurnAndroidSetting())
            }
        }
    )

    private fun showUpgradePlanPopUp(): Dialog {
        val dialog = run {
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.iap_dialog_upgrade, null, false)
            val binding = RecordNavigationBinding.bind(view)
            val dialog = Dialog(requireContext())
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(binding.root)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.setCancelable(false)
            // Both listeners capture this dialog so each handler can dismiss the same instance.
            binding.btnDialogIapAnnual.setOnClickListener { onUpgradePlanClick(dialog, it) }
            binding.btnDialogIapSwitchBackToMonthly.setOnClickListener { onDontUpgradePlanClick(dialog, it) }
            dialog
        }

        // The shown event is logged only after show() has run.
        dialog.show()

        /*
        Emit event of User is shown: “Update to annual dialog”
         */
        NavigationHintHelper.firebaseAnalytics.a(
            AnalyticsEventBuilder().apply { logShowUpgradePlanPopUp(this) }.bundle,
            EventType.USER_SHOWN_UPDATE_TO_ANNUAL.eventName
        )
        return dialog
    }

    // The event carries no extra parameters.
    private fun logShowUpgradePlanPopUp(builder: AnalyticsEventBuilder) {
    }

    private fun onDontUpgradePlanClick(dialog: Dialog, view: View) {
        viewModel.postponeSwitchToAnnual()
        dialog.dismiss()

        /*
        Emit event of User pressed No on “Update to annual dialog”
         */
        NavigationHintHelper.firebaseAnalytics.a(
            AnalyticsEventBuilder().apply { dispatchUpgradePlanPopUpFirst(this) }.bundle,
            EventType.UPDATE_TO_ANNUAL_PRESSED_NO.eventName
        )
    }

    // The event carries no extra parameters.
    private fun dispatchUpgradePlanPopUpFirst(builder: AnalyticsEventBuilder) {
    }

    /**
     * Both buttons call postponeSwitchToAnnual; only this path also calls upgradePlan first.
     */
    private fun onUpgradePlanClick(dialog: Dialog, view: View) {
        upgradePlan()
        viewModel.postponeSwitchToAnnual()
        dialog.dismiss()

        /*
        Emit event: User pressed Save button when seen “Update to annual” pop-up
         */
        NavigationHintHelper.firebaseAnalytics.a(
            AnalyticsEventBuilder().apply { dispatchUpgradePlanPopUpSecond(this) }.bundle,
            EventType.UPDATE_TO_ANNUAL_SAVE.eventName
        )
    }

    // The event carries no extra parameters.
    private fun dispatchUpgradePlanPopUpSecond(builder: AnalyticsEventBuilder) {
    }

    private fun unregisterReceiver() {
        // When the fragment is detached, context is null and nothing is unregistered. Android
        // throws IllegalArgumentException if this receiver is not currently registered, so a
        // second call fails.
        context?.unregisterReceiver(mapBroadcastReceiver)
    }
}
