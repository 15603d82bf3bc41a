/*
 * Turns settings-screen events into UI effects, with the constructor's kind choosing the branch
 * each invoke runs. Kinds 0 to 4 use the holder as a View whose context shows a long or short
 * toast, a loading dialog or a referral pop-up, or opens a URL. Any other kind reads the value as
 * an Int id. Many ids hand a navigation direction, URL string or Intent to the fragment's view
 * model for its observers to act on, some navigate the holder as a NavHostController, and
 * unmatched ids show a custom toast.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import timber.log.Timber
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavHostController
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.ToastDismissListener
import com.alsatra.wellsitenavigatorusa.common.utils.mySubscriptionMap
import com.alsatra.wellsitenavigatorusa.presentation.common.ReferralPopUp
import app.databinding.CustomToastBinding
import helpers.FragmentHelper
import app.navigation.actions.ActionGlobalRouteListFragment
import app.navigation.actions.SettingsChangeRolesAction
import app.navigation.actions.SettingsChangeStatesAction
import settings.ui.RoutingEmployer
import settings.ui.RoutingFirstName
import settings.ui.RoutingLastName
import settings.ui.RoutingPhone
import settings.ui.RoutingResetPassword

/**
 * Shared settings callback; [kind] selects which event it handles.
 */
class SettingsCallback(
    val fragment: SettingsFragment,
    val routeStateHolder: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The value's type depends on kind: a String for 0, 1 and 4, a Boolean show flag for 2 and 3,
     * and an Int otherwise; any other type makes the cast throw ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as String? ?: return
                if (!fragment.isAdded) return
                // The holder's own context shows the toast; a detached fragment or a null holder
                // ends the call silently.
                val contextAnchor = routeStateHolder as View? ?: return
                val ctx = contextAnchor.context ?: return
                // On API 28 and up this try covers only posting the lambda; an exception thrown
                // later inside the executed lambda is outside this catch.
                try {
                    // The toast is posted through the context's main executor, which exists only
                    // from API 28 (P); older devices show it directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        ctx.mainExecutor.execute { Toast.makeText(ctx, message, Toast.LENGTH_LONG).show() }
                    } else {
                        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    Timber.tag("SettingsFragment.errorToast").e(e)
                }
            }
            // Same guards as kind 0, but the short toast is shown at once on the calling thread.
            1 -> {
                val message = value as String? ?: return
                if (!fragment.isAdded) return
                val contextAnchor = routeStateHolder as View? ?: return
                val ctx = contextAnchor.context ?: return
                try {
                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Timber.tag("SettingsFragment.successToast").e(e)
                }
            }
            2 -> {
                val show = value as Boolean
                if (!fragment.isAdded || routeStateHolder as View? == null) return
                try {
                    // The dialog is kept in fragment.dialog so a later false can dismiss it; each
                    // true overwrites the stored reference, so only the latest dialog is
                    // reachable.
                    if (show) { fragment.dialog = FragmentHelper.showLoadingDialog(fragment) } else { fragment.dialog?.dismiss() }
                } catch (e: Exception) {
                    Timber.tag("SettingsFragment.loading").e(e)
                }
            }
            3 -> {
                val show = value as Boolean
                if (fragment.isAdded) {
                    val ctx = (routeStateHolder as View?)?.context ?: return
                    try {
                        // The pop-up's two callbacks run SettingsShareCloseAction with indices 0
                        // and 1, and the dialog goes into secondaryDialog, apart from the loading
                        // dialog, so each is dismissed on its own.
                        if (show) fragment.secondaryDialog = ReferralPopUp.createReferralDialog(ctx, { SettingsShareCloseAction(fragment, 0).invoke() }, { SettingsShareCloseAction(fragment, 1).invoke() }) else fragment.secondaryDialog?.dismiss()
                    } catch (e: Exception) {
                        Timber.tag("SettingsFragment.showReferAFriendPopUp").e(e)
                    }
                }
            }
            4 -> {
                val text = value as String?
                if (fragment.isAdded && routeStateHolder as View? != null && !text.isNullOrEmpty()) {
                    // The non-empty text is parsed as a URI and started as an ACTION_VIEW intent;
                    // if no activity can handle it, the thrown exception is logged.
                    val c = (routeStateHolder as View).context ?: return
                    try { c.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(text))) } catch (e: Exception) { Timber.tag("SettingsFragment.openExternalBrowserUrl").e(e) }
                }
            }
            else -> {
                // routeStateHolder is cast to NavHostController only in the branches that navigate
                // with it.
                val id = value as Int
                when (id) {
                    2132083660 -> {
                        val model = fragment.viewModel
                        // isLoading is raised before the pop-up is prepared; the completion
                        // callback runs SettingsLoadingAction with index 0 and the result goes to
                        // SettingsCallback2 of kind 5.
                        model.isLoading.value = true
                        model.referralPopUp.preparePopUp(model.viewModelScope, { SettingsLoadingAction(model, 0).invoke() }, SettingsCallback2(model, 5))
                    }
                    2132083318 -> {
                        val userSubscriptions = mySubscriptionMap?.values?.toList()
                        // Only subscriptions with a business flag or an annual or monthly plan
                        // count, and the first of them marked isStripe picks the branch; a null
                        // map or no match leads to the navigation direction.
                        val stripeSubscription = userSubscriptions?.filter { it.businessSubscription || it.annual != null || it.monthly != null }?.firstOrNull { it.isStripe }
                        if (stripeSubscription != null) {
                            fragment.viewModel.feedbackMessage.value = "https://account.fieldmaps.example/auth/login"
                        } else {
                            fragment.viewModel.saveResult.value = ActionOnlyNavDirections(2131427439)
                        }
                    }
                    2132083317 -> {
                        fragment.viewModel.saveResult.value = ActionOnlyNavDirections(R.id.settingsManageLayersFragment)
                    }
                    2132083477 -> {
                        fragment.viewModel.saveResult.value = ActionGlobalRouteListFragment(true)
                    }
                    2132083806 -> {
                        // A null state list becomes an empty array, so the action never gets null.
                        val array = (fragment.viewModel.states ?: emptyList()).toTypedArray()
                        fragment.viewModel.saveResult.value = SettingsChangeStatesAction(array)
                    }
                    2132083130 -> {
                        fragment.viewModel.saveResult.value = ActionOnlyNavDirections(2131427450)
                    }
                    2132083096 -> { (routeStateHolder as NavHostController).navigate(RoutingFirstName) }
                    2132083198 -> { (routeStateHolder as NavHostController).navigate(RoutingLastName) }
                    // This item has no action
                    2132083021 -> {}
                    2132083565 -> { (routeStateHolder as NavHostController).navigate(RoutingPhone) }
                    2132083022 -> { (routeStateHolder as NavHostController).navigate(RoutingEmployer) }
                    2132083537 -> { (routeStateHolder as NavHostController).navigate(RoutingResetPassword) }
                    2132083851 -> { fragment.viewModel.saveResult.value = SettingsChangeRolesAction(fragment.viewModel.roles.value) }
                    2132083027 -> {
                        // The stored dark-mode flag, false when unset, picks the toggle: true
                        // disables dark mode, anything else enables it.
                        if (PreferenceHelper.get<Boolean>(fragment.viewModel.preferences, PreferenceHelper.Key.USER_DARK_MODE, false) == true) fragment.viewModel.disableDarkMode() else fragment.viewModel.enableDarkMode()
                    }
                    2132083073 -> {
                        fragment.viewModel.onExportClicked(SettingsCallbacks(fragment, 1))
                    }
                    2132082914 -> {
                        val c = fragment.viewModel.application
                        val to = c.applicationContext.getString(2132083314)
                        val sub = c.applicationContext.getString(2132083315)
                        // Recipient and subject come from string resources; the ACTION_SENDTO
                        // intent is published on routeMessage for its observer to start.
                        fragment.viewModel.routeMessage.value = (Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to?subject=$sub")))
                    }
                    2132083621 -> {
                        val intent = Intent(Intent.ACTION_VIEW); intent.data = Uri.parse("https://www.fieldmaps.example/privacy-policy/")
                        // Each page link becomes an ACTION_VIEW intent published on loadingState,
                        // whose observer starts it.
                        fragment.viewModel.loadingState.value = intent
                    }
                    2132082839 -> {
                        val intent = Intent(Intent.ACTION_VIEW); intent.data = Uri.parse("https://www.fieldmaps.example/ccpa-privacy-notice-for-california-residents/")
                        fragment.viewModel.loadingState.value = intent
                    }
                    2132083835 -> {
                        val intent = Intent(Intent.ACTION_VIEW); intent.data = Uri.parse("https://www.fieldmaps.example/terms-of-service/")
                        fragment.viewModel.loadingState.value = intent
                    }
                    2132083916 -> {
                        fragment.viewModel.loadingState.value = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fieldmaps.example/"))
                    }
                    else -> {
                        // The close icon gets a ToastDismissListener that holds both the binding
                        // and the toast.
                        val binding = CustomToastBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                        val toast = Toast(fragment.requireContext())
                        val callbackNew = ToastDismissListener(binding, toast)
                        binding.ivClose.setOnClickListener(callbackNew)

                        // The toast is centred vertically, stretched across the width and shifted
                        // 25 pixels down, and the inflated view replaces the default toast layout.
                        toast.setGravity(Gravity.CENTER_VERTICAL or Gravity.FILL_HORIZONTAL, 0, 25)
                        toast.duration = Toast.LENGTH_SHORT
                        toast.view = binding.root
                        toast.show()
                    }
                }
            }
        }
    }
}
