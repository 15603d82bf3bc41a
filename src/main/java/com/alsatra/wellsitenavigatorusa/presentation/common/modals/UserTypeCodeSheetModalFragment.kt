package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.restorePurchasesWith
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import app.databinding.UserTypeCodeSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsManageSubscriptionsViewModel
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog

class UserTypeCodeSheetModalFragment : BottomSheetModalFragment<UserTypeCodeSheetModalFragmentBinding>() {

    private lateinit var activityViewModel: BaseActivityViewModel
    private lateinit var suscriptionsViewModel: SettingsManageSubscriptionsViewModel

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> UserTypeCodeSheetModalFragmentBinding =
        UserTypeCodeSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the code set here reaches screens that share that activity.
        activityViewModel = ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)

        // Scoped to this fragment, so its navigation events end when the sheet is destroyed.
        suscriptionsViewModel = ViewModelProvider(this).get(SettingsManageSubscriptionsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        // Observed with the view lifecycle, so navigation never runs after the view is destroyed.
        suscriptionsViewModel.navigationEvent.observe(this.viewLifecycleOwner) {
            findNavController().navigate(it as NavDirections)
        }

        binding.submitButton.setOnClickListener {
            if (binding.codeInput.text.isNullOrEmpty()) {
                val message = getString(R.string.fill_all_fields)
                val context = requireContext()
                // The main executor is only available from API 28
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // On API 28 and above the toast is posted through the main executor. Below API
                    // 28 it is shown directly; either way the sheet stays open.
                    context.mainExecutor.execute {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            } else {
                val userTypeCode = binding.codeInput.text.toString()
                // The code is stored before navigateUp, so it is set before the sheet closes.
                activityViewModel.setUserTypeCode(userTypeCode)
                findNavController().navigateUp()
            }
        }
        
        binding.restoreButton.setOnClickListener {
            // The loading dialog may be null, so each callback dismisses it with a safe call
            // before showing a result.
            val dialog = showLoadingDialog()
            Purchases.sharedInstance.restorePurchasesWith(
                onSuccess = { purchaserInfo ->
                    dialog?.dismiss()

                    val context = activity

                    val message = if (context != null) {
                        // The outcome is judged only by whether any subscription is active, so
                        // restoring with no active subscriptions still counts as success, just
                        // with a different message.
                        if (purchaserInfo.activeSubscriptions.isEmpty()) {
                            context.resources.getString(R.string.no_subscriptions)
                        } else {
                            context.resources.getString(R.string.restore_success)
                        }
                    } else {
                        // With no attached activity the message is null, and no dialog is shown.
                        null
                    }

                    showDialog(message)
                },
                onError = { purchasesError ->
                    dialog?.dismiss()
                    showError(purchasesError)
                }
            )
        }
    }

    /**
     * Muestra un mensaje de error al usuario cuando falla la restauración de compras.
     * Muestra un diálogo con un mensaje de error genérico.
     */
    fun showError(error: PurchasesError) {
        // The error details are not used; every failure shows the same message.
        showDialog(R.string.restore_error)
    }

    /**
     * Helper method to show a general message dialog based on the purchase restore result.
     * Displays a non-cancelable dialog with a message and a confirmation button.
     *
     * @param message The message to display in the dialog. Can be null.
     */
    private fun showDialog(message: String?): Unit {
        // The dialog cannot be cancelled, so the only way out is the button that runs the
        // navigation below.
        AlertDialog.Builder(activity ?: return)
            .setMessage(message)
            .setPositiveButton(R.string.ok){
                    _, _ ->
                findNavController().navigateUp()
                // navigateUp is called twice: once to close this sheet and once for the screen
                // beneath it. Only then is a navigation event posted to the subscriptions view
                // model.
                findNavController().navigateUp()
                suscriptionsViewModel.navigationEvent.value = ActionOnlyNavDirections(2131427439)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    fun showDialog(resId: Int) {
        // Nothing is shown when the fragment has no activity.
        activity?.getString(resId)?.let { showDialog(it) }
    }
}
