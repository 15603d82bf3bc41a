/*
 * Password-reset screen that builds its view binding by hand and wires the button to
 * ResetClickListener. It also rechecks the email against a regex on each edit and stores the
 * result in the view model's emailValid. It observes the view model's four LiveData fields to
 * navigate to login on success, mark the field's error state, toast error messages and show or
 * dismiss a loading dialog. The view model is created in onCreate, before any view callback uses
 * it, and onDestroyView removes the observers and drops the binding and dialog.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.DefaultToolbar
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.common.applyWindowInsetBottom
import com.alsatra.wellsitenavigatorusa.presentation.common.TextChangedWatcher
import java.util.regex.Pattern
import app.databinding.ItemLoadingBinding
import com.alsatra.wellsitenavigatorusa.common.extensions.showLoadingDialog
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment as Navigation
import androidx.viewbinding.ViewBindings

class ResetPasswordFragment : Fragment(), LifecycleObserver {
    /**
     * ResetClickListener reads this through the fragment, so it must be set before any click can
     * arrive.
     */
    lateinit var viewModel: ResetPasswordViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated does nothing while it is
     * null.
     */
    var binding: ItemLoadingBinding? = null
    /**
     * Keeps the dialog from showLoadingDialog so that a later false loading value or onDestroyView
     * can dismiss it.
     */
    var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned across configuration changes
        // for as long as the fragment lives.
        viewModel = ViewModelProvider(this).get(ResetPasswordViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_reset_password, container, false)
        // Binds the layout by hand; a missing view fails with the id it was looking for
        var missingId = 2131428733
        val emailField = ViewBindings.findChildViewById<View>(view, 2131428733) as WellsiteEditText?
        if (emailField != null) {
            missingId = 2131428743
            val resetButton = ViewBindings.findChildViewById<View>(view, 2131428743) as Button?
            if (resetButton != null) {
                missingId = 2131428744
                // These last two views are only checked for presence; they are not passed into the
                // binding.
                if (ViewBindings.findChildViewById<View>(view, 2131428744) as TextView? != null) {
                    missingId = 2131428745
                    if (ViewBindings.findChildViewById<View>(view, 2131428745) as DefaultToolbar? != null) {
                        val layout = view as ConstraintLayout
                        binding = ItemLoadingBinding(layout, emailField, resetButton, 0)
                        return layout
                    }
                }
            }
        }
        // Reached when any lookup returns null, and missingId then names the first view not found;
        // for example, a missing button leaves it at 2131428743.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Dismissed here so that the dialog does not outlive the view that showed it.
        loadingDialog?.dismiss()
        loadingDialog = null
        viewModel.resetSuccess.removeObservers(viewLifecycleOwner)
        viewModel.emailValid.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            applyWindowInsetBottom(view)
            (binding.iconView as Button).setOnClickListener(ResetClickListener(binding, this))
            val titleView = binding.titleView as WellsiteEditText
            titleView.addEditTextWatcher(TextChangedWatcher { text -> viewModel.emailValid.value = Pattern.compile("[A-Z0-9a-z\u2019._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matcher(text).matches() })
            viewModel.resetSuccess.observe(viewLifecycleOwner, ChangeObserver({
                if (it == true) {
                    // Navigates by destination id to the login fragment and passes no arguments.
                    Navigation.findNavController(this).navigate(ActionOnlyNavDirections(R.id.loginFragment))
                }
            }, 0))
            viewModel.emailValid.observe(viewLifecycleOwner, ChangeObserver({ valid ->
                (this.binding?.titleView as WellsiteEditText?)?.let {
                    if (valid == true) {
                        it.state = WellsiteEditText.State.NO_ERROR
                        it.setErrorText("")
                    } else {
                        it.state = WellsiteEditText.State.ERROR
                        it.setErrorText(getString(2132083054))
                    }
                }
            }, 0))
            viewModel.errorMessage.observe(viewLifecycleOwner, ChangeObserver({
                // A null or empty message shows nothing, for example when the parsed error has no
                // message.
                if (!it.isNullOrEmpty()) {
                    val context = requireContext()
                    // The call takes an executor from context.mainExecutor, which exists only from
                    // API 28; on older devices the message is shown directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        context.mainExecutor.execute { Toast.makeText(context, it, Toast.LENGTH_LONG).show() }
                    else
                        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                }
            }, 0))

            viewModel.loading.observe(viewLifecycleOwner, ChangeObserver({ loading ->
                if (loading) loadingDialog = this.showLoadingDialog()
                else loadingDialog?.dismiss()
            }, 0))
        }
    }
}
