/*
 * Turns values posted to the activity's observed data into UI effects, with a constructor index
 * choosing how each value is read. For most indices a Boolean `true` builds and shows a dialog and
 * a `false` dismisses it. The others start an Intent or navigate with a NavDirections value. The
 * dialogs are kept in fields on BaseActivity (installingDialog, popUpDialog, loadingDialog,
 * locationDialog, rationaleDialog, noSpaceDialog, errorDialog), so a later `false` or a
 * `dismissDialogs()` call on the activity can close a dialog built by an earlier `true`. Most show
 * paths call `dismissDialogs()` before building, so a new dialog replaces whatever was open.
 */
package com.alsatra.wellsitenavigatorusa.common.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import app.databinding.RecordErrorBinding
import app.databinding.RecordInvitationCodeBinding
import app.databinding.DialogPopupModalBinding
import app.databinding.RecordNoSpaceBinding
import app.databinding.RecordProgressBinding
import app.databinding.RecordRadiusReducedBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ChooseYourPlanSheetModalFragment
import androidx.navigation.NavDirections
import androidx.navigation.ActionOnlyNavDirections as ResourceEvent
import appcontext.AppContextProvider
import com.alsatra.wellsitenavigatorusa.common.utils.NavControllersEnum
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabsFragment

/**
 * Shared observer for the activity's live data; [index] selects which dialog,
 * navigation or intent event the observed value drives.
 */
class DialogStateObserver(private val activity: BaseActivity, private val index: Int) : Observer<Any?> {

    /**
     * Every branch casts `value` without checking, so its type must match the index: Boolean for
     * 0–3, 6, 9, 10 and any unlisted index, Intent for 4 and 8, NavDirections for 5 and 7. A null
     * or mismatched value throws instead of being ignored.
     */
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> {
                // Only `true` acts here; `false` does nothing, so this branch never closes the
                // plan sheet.
                if (value as Boolean) {
                    activity.dismissDialogs()
                    val viewModel = activity.viewModel
                    val paywallTargetId = R.id.choosePlanSheetModal
                    // The static `isBeingShown` flag stops a second navigation event from being
                    // posted while the plan sheet is already up, so repeated `true` values open it
                    // at most once.
                    if (!ChooseYourPlanSheetModalFragment.isBeingShown)
                        viewModel.dialogEvents.value = ResourceEvent(paywallTargetId)
                }
            }
            1 -> {
                // With `true`, open dialogs are closed even when `selectedRouteId` holds null; in
                // that case nothing new is shown.
                if (value as Boolean) {
                    activity.dismissDialogs()
                    val popUpModal = activity.viewModel.selectedRouteId.value
                    if (popUpModal != null) {
                        val dialogBinding = DialogPopupModalBinding.inflate(
                            LayoutInflater.from(activity),
                            null,
                            false
                        )
                        dialogBinding.textViewTitle.text = popUpModal.popupModalInfo.meta.title
                        dialogBinding.textViewExplanation.text =
                            popUpModal.popupModalInfo.meta.content

                        // This listener only records analytics; it does not dismiss
                        // `installingDialog` itself.
                        dialogBinding.imageViewClose.setOnClickListener {
                            activity.closePopupModalAnalytics()
                        }
                        // Both calls to action are optional. A missing one is set to GONE rather
                        // than INVISIBLE, so its space collapses; with neither present, only the
                        // close icon remains.
                        val cta1 = popUpModal.popupModalInfo.meta.cta1
                        if (cta1 != null) {
                            dialogBinding.buttonPrimary.text = cta1.label
                            dialogBinding.buttonPrimary.setOnClickListener {
                                activity.popUpModalActionCtaAnalytics(
                                    popUpModal,
                                    cta1
                                )
                            }
                            dialogBinding.buttonPrimary.visibility = View.VISIBLE
                        } else {
                            dialogBinding.buttonPrimary.visibility = View.GONE
                        }
                        val cta2 = popUpModal.popupModalInfo.meta.cta2
                        if (cta2 != null) {
                            dialogBinding.buttonSecondary.text = cta2.label
                            dialogBinding.buttonSecondary.setOnClickListener {
                                // The extra `false` is the only difference from the primary
                                // button's call, which relies on the method's default for that
                                // parameter.
                                activity.popUpModalActionCtaAnalytics(
                                    popUpModal,
                                    cta2,
                                    false
                                )
                            }
                            dialogBinding.buttonSecondary.visibility = View.VISIBLE
                        } else {
                            dialogBinding.buttonSecondary.visibility = View.GONE
                        }
                        // The dialog is stored on the activity so that a later `false` for this
                        // index can reach it through `installingDialog?.dismiss()`.
                        activity.installingDialog = Dialog(
                            activity,
                        ).apply {
                            // `requestFeature` must run before `setContentView`, or Android throws
                            // because content was already added. `setLayout` comes after the
                            // content so the window spans the full width and wraps its height.
                            window?.requestFeature(Window.FEATURE_NO_TITLE)
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            setContentView(dialogBinding.root)
                            window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // Not cancelable: back presses and outside taps are ignored, so the
                            // dialog closes only through code, such as a `false` value or
                            // `dismissDialogs()`.
                            setCancelable(false)
                            show()
                        }
                    }
                } else
                    activity.installingDialog?.dismiss()
            }
            2 -> {
                if (value as Boolean) {
                    // A repeated `true` while the welcome popup is showing is ignored, so the
                    // popup is not rebuilt and its analytics listeners are not doubled.
                    if (!(activity.popUpDialog != null && activity.popUpDialog?.isShowing==true)) {
                        activity.dismissDialogs()
                        val dialogBinding = RecordInvitationCodeBinding.inflate(
                            LayoutInflater.from(activity),
                            null,
                            false
                        )

                        // The stored email is used in both the title and the body. When the
                        // preference is unset, the fallback phrase fills the same slot, e.g.
                        // "…created for your new account".
                        val userEmail: String = activity.getFromPreference(
                            PreferenceHelper.Key.USER_EMAIL,
                            "your new account"
                        )

                        dialogBinding.textViewTitle.text =
                            activity.getString(R.string.account_successfully_created, userEmail)
                        dialogBinding.textViewExplanation.text =
                            activity.getString(R.string.account_successfully_created_body, userEmail)

                        dialogBinding.textViewTitle.setOnClickListener {
                            activity.addUniversalAnalytics(
                                AnalyticsName.WELCOME_ENTER_CODE,
                                AnalyticsName.USER_CLICK_INTERACTION to AnalyticsName.CLICK,
                                DataKey.SCREEN_LABEL to DataValue.SUCCESS_WELCOME,
                                DataKey.POP_UP_LABEL to DataValue.CHOOSE_YOUR_PLAN

                            )
                            // Navigation goes through the first child of the nav host only when
                            // that child is the main (tabs) screen; otherwise the click only records
                            // analytics and closes the popup.
                            val fragments =
                                activity.supportFragmentManager.findFragmentById(R.id.nav_main_host_fragment)
                                    ?.childFragmentManager?.fragments
                            // For example, a null list means the host fragment is missing, and an
                            // empty list or a different first child skips navigation. In every
                            // case the popup is still dismissed afterward.
                            if (fragments != null) {
                                if (fragments.isNotEmpty()) {
                                    if (fragments[0] is TabsFragment) {
                                        activity.navigateTo(ResourceEvent(
                                            R.id.votingAndTokenCodeFragment
                                        ), NavControllersEnum.NAV_MAIN)
                                    }
                                }
                            }
                            activity.popUpDialog?.dismiss()

                        }

                        // The close text logs the same WELCOME_CHOOSE_PLAN event as the primary
                        // button, but it only dismisses; it does not hand off to the plan sheet.
                        dialogBinding.textViewClose.setOnClickListener {
                            activity.addUniversalAnalytics(
                                AnalyticsName.WELCOME_CHOOSE_PLAN,
                                AnalyticsName.USER_CLICK_INTERACTION to AnalyticsName.CLICK,
                                DataKey.SCREEN_LABEL to DataValue.SUCCESS_WELCOME,
                                DataKey.POP_UP_LABEL to DataValue.CHOOSE_YOUR_PLAN
                            )
                            activity.popUpDialog?.dismiss()

                        }

                        dialogBinding.buttonPrimary.setOnClickListener {
                            activity.addUniversalAnalytics(
                                AnalyticsName.WELCOME_CHOOSE_PLAN,
                                AnalyticsName.USER_CLICK_INTERACTION to AnalyticsName.CLICK,
                                DataKey.SCREEN_LABEL to DataValue.SUCCESS_WELCOME,
                                DataKey.POP_UP_LABEL to DataValue.CHOOSE_YOUR_PLAN
                            )
                            // The choose-plan action id is passed together with the SCREEN_MAIN
                            // label and the email already resolved above. Dismissal follows, so
                            // the popup closes even if that call does not navigate.
                            activity.extractNavigationData(
                                R.id.action_invitationCodePopUpFragment_to_choosePlanSheetModal,
                                DataValue.SCREEN_MAIN,
                                userEmail)
                            activity.popUpDialog?.dismiss()
                        }


                        // The window setup matches index 1 (no title, transparent background, full
                        // width, not cancelable) and is stored in `popUpDialog` for the re-entry
                        // guard above.
                        activity.popUpDialog = Dialog(
                            activity,
                        ).apply {
                            window?.requestFeature(Window.FEATURE_NO_TITLE)
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            setContentView(dialogBinding.root)
                            window?.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setCancelable(false)
                            show()
                        }
                    }
                } else
                    activity.popUpDialog?.dismiss()
            }
            3 -> {
                if (value as Boolean) {
                    activity.dismissDialogs()
                    val dialogBinding = RecordProgressBinding.inflate(
                        LayoutInflater.from(activity),
                        null,
                        false
                    )
                    // Only this control cancels the plan transaction (CTA_CANCEL). The secondary
                    // and tertiary buttons below just close the progress dialog and leave the
                    // transaction alone.
                    dialogBinding.buttonCancelSection.setOnClickListener {
                        activity.cancelChoosePlanTransactionHandling(PaywallCancellationSource.CTA_CANCEL)
                    }
                    dialogBinding.buttonSecondary.setOnClickListener {
                        activity.loadingDialog?.dismiss()
                    }
                    dialogBinding.buttonTertiary.setOnClickListener {
                        activity.loadingDialog?.dismiss()
                    }

                    activity.loadingDialog = Dialog(
                        activity,
                    ).apply {
                        window?.requestFeature(Window.FEATURE_NO_TITLE)
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        setContentView(dialogBinding.root)
                        window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setCancelable(false)
                        // Because the dialog is not cancelable, the back button does not trigger
                        // this listener. It runs only if `cancel()` is called on the dialog;
                        // `dismiss()` does not invoke it.
                        setOnCancelListener {
                            activity.cancelChoosePlanTransactionHandling(PaywallCancellationSource.PHONE_BACK_BUTTON)
                        }
                        show()
                    }
                } else
                    activity.loadingDialog?.dismiss()
            }
            4 -> {
                // Wrapping the intent in a chooser titled with `choose_file_app` makes the user
                // pick the handling app each time, instead of using a default.
                activity.startActivity(Intent.createChooser((value as Intent), activity.getString(R.string.choose_file_app)))
            }
            5 -> {
                // Navigation uses the controller that AppContextProvider returns for this
                // activity. Index 7 does exactly the same.
                AppContextProvider.findNavController(activity).navigate((value as NavDirections))
            }
            6 -> {
                if (value as Boolean) {
                    // A null dialog counts as not showing (`null != true`), so the rationale is
                    // built the first time and skipped while it is already visible.
                    if (activity.locationDialog?.isShowing != true) {
                        activity.dismissDialogs()
                        activity.locationDialog =
                            AlertDialog.Builder(activity)
                                .setMessage(R.string.location_permission_rationale)
                                .setPositiveButton(R.string.got_it) { _, _ ->
                                    activity.dismissDialogs()
                                }
                                .setCancelable(false)
                                .create()
                        activity.locationDialog?.show()
                    }
                } else
                    activity.locationDialog?.dismiss()
            }
            7 -> {
                AppContextProvider.findNavController(activity).navigate((value as NavDirections))
            }
            8 -> {
                // Unlike index 4, the intent is started as given, with no chooser.
                activity.startActivity(value as Intent)
            }
            9 -> {
                if (value as Boolean) {
                    activity.dismissDialogs()
                    val dialogBinding = RecordRadiusReducedBinding.inflate(
                        LayoutInflater.from(activity),
                        null,
                        false
                    )

                    // The primary button opens the system app-details settings screen, using a URI
                    // built from `UI.PACKAGE_WITH_DATA`. It starts the settings screen first and
                    // then closes the dialogs.
                    dialogBinding.buttonPrimary.setOnClickListener {
                        val openAppSettingFromStorageIntent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse(UI.PACKAGE_WITH_DATA.toString(activity))
                        ).apply {
                            addCategory(Intent.CATEGORY_DEFAULT)
                            // NEW_TASK with MULTIPLE_TASK starts the settings screen in its own
                            // task. NO_HISTORY keeps it off the back stack once the user leaves
                            // it, and EXCLUDE_FROM_RECENTS keeps it out of the recent apps list.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        }
                        activity.startActivity(openAppSettingFromStorageIntent)
                        activity.dismissDialogs()
                    }

                    dialogBinding.buttonSecondary.setOnClickListener {
                        activity.dismissDialogs()
                    }

                    // `let` returns the result of `create()`, so the built AlertDialog, not the
                    // builder, is stored.
                    activity.rationaleDialog = AlertDialog.Builder(activity).let {
                        it.setView(dialogBinding.root)
                        it.setCancelable(false)
                        it.create()
                    }

                    // The window background is set after `create()`, because the window is only
                    // available once the dialog has been created.
                    activity.rationaleDialog?.apply {
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    // `!!` is safe to reach here, since the field was assigned a non-null dialog
                    // just above on the same thread.
                    activity.rationaleDialog!!.show()
                } else
                    activity.rationaleDialog?.dismiss()
            }
            10 -> {
                if (value as Boolean) {
                    activity.dismissDialogs()
                    val dialogBinding = RecordNoSpaceBinding.inflate(
                        LayoutInflater.from(activity),
                        null,
                        false
                    )

                    // Here the dialogs are closed before the settings screen starts, the reverse
                    // of index 9. The URI comes from `UI.PACKAGE_WITH_STORAGE`.
                    dialogBinding.buttonPrimary.setOnClickListener {
                        activity.dismissDialogs()
                        val openAppSettingFromStorageIntent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse(UI.PACKAGE_WITH_STORAGE.toString(activity))
                        ).apply {
                            // Launch flags come from `geActivityFlags()` instead of the explicit
                            // flag list used in index 9.
                            geActivityFlags()
                        }
                        activity.startActivity(openAppSettingFromStorageIntent)

                    }
                    dialogBinding.buttonSecondary.setOnClickListener {
                        activity.dismissDialogs()
                    }
                    // Unlike index 9, no transparent window background is set, so the dialog keeps
                    // the default AlertDialog frame around the layout.
                    activity.noSpaceDialog = AlertDialog.Builder(activity).apply {
                        setView(dialogBinding.root)
                        setCancelable(false)
                    }.create()
                    activity.noSpaceDialog?.show()
                } else
                    activity.noSpaceDialog?.dismiss()
            }
            else -> {
                // This fallback handles every index not matched above, including negative or
                // out-of-range values, and shows the error dialog for them.
                if (value as Boolean) {
                    activity.dismissDialogs()
                    val dialogBinding = RecordErrorBinding.inflate(
                        LayoutInflater.from(activity),
                        null,
                        false
                    )
                    // Both buttons close every dialog through `dismissDialogs()`; neither retries
                    // or navigates.
                    dialogBinding.buttonPrimary.setOnClickListener {
                        activity.dismissDialogs()
                    }
                    dialogBinding.buttonSecondary.setOnClickListener {
                        activity.dismissDialogs()
                    }
                    val errorDialog = AlertDialog.Builder(activity)
                        .setView(dialogBinding.root)
                        .setCancelable(false)
                        .create()
                    // The dialog is stored before `show()` so that a `false` value, or a
                    // `dismissDialogs()` triggered from its buttons, can reach it.
                    activity.errorDialog = errorDialog
                    errorDialog.show()
                } else
                    activity.errorDialog?.dismiss()
            }
        }
    }
}
