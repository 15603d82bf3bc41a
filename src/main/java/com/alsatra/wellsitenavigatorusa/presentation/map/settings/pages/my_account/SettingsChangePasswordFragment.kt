/*
 * Shows a three-field password change form and turns view model state into field error states,
 * dialogs and navigation. onCreate obtains the view model, onCreateView inflates the layout and
 * wraps its three WellsiteEditText fields and save button in the binding, and onViewCreated
 * subscribes to validity, loading, message and event data. Both validity streams and the save
 * button feed applyValidationStates, which reads the view model's current values rather than the
 * emitted ones. The loading dialog is kept in passwordDialog from a true loading update until the
 * next false.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import helpers.FragmentHelper
import android.app.Dialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.showMessage
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.databinding.FormBinding2

class SettingsChangePasswordFragment : BaseFragment() {
    internal lateinit var binding: FormBinding2
    internal var passwordDialog: Dialog? = null
    internal lateinit var viewModel: SettingsChangePasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the instance and its LiveData outlive view recreation for as
        // long as the fragment lives.
        viewModel = ViewModelProvider(this)[SettingsChangePasswordViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val displayMetrics = requireContext().resources.displayMetrics
        // Converts the screen height to dp: 1920 px at density 3.0 gives 640 dp, which passes the
        // 600 threshold, while 1280 px at 2.5 gives 512 dp and leaves the screen mode unchanged.
        val dpHeight = (displayMetrics.heightPixels / displayMetrics.density).toInt()
        if (dpHeight >= 600) {
            FragmentHelper.applyDefaultScreenMode(this)
        }

        // The cast requires the layout root to be a ConstraintLayout, otherwise it throws
        // ClassCastException here.
        val root = inflater.inflate(R.layout.fragment_settings_change_password, container, false) as ConstraintLayout
        binding = FormBinding2(root, root.findViewById<WellsiteEditText>(R.id.actual_password), root.findViewById<WellsiteEditText>(R.id.new_password),
            root.findViewById<WellsiteEditText>(R.id.confirm_password), root.findViewById<Button>(R.id.save_button))
        return binding.root
    }

    override fun onDestroyView() {
        // Called whatever the screen height, unlike in onCreateView, so the default screen mode is
        // applied every time the view is destroyed.
        FragmentHelper.applyDefaultScreenMode(this)
        super.onDestroyView()
        viewModel.oldPasswordValid.removeObservers(viewLifecycleOwner)
        viewModel.newPasswordValid.removeObservers(viewLifecycleOwner)
        viewModel.passwordChangedEvent.removeObservers(viewLifecycleOwner)
        viewModel.networkErrorEvent.removeObservers(viewLifecycleOwner)
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        viewModel.messageEvent.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both validity streams redraw the fields from the current values, so a change to either
        // keeps the old and new password states consistent with each other.
        viewModel.oldPasswordValid.observe(viewLifecycleOwner, {
            applyValidationStates()
        })

        viewModel.newPasswordValid.observe(viewLifecycleOwner, {
            applyValidationStates()
        })

        // Non-cancelable, so the only way out is the button, which closes the dialog and navigates
        // up from this screen.
        viewModel.passwordChangedEvent.observe(viewLifecycleOwner, {
            AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialog)
                .setMessage(R.string.password_success_header)
                .setPositiveButton(R.string.password_success_button_text) { d, _ ->
                    d.dismiss()
                    findNavController().navigateUp()
                }
                .setCancelable(false)
                .show()
        })

        viewModel.networkErrorEvent.observe(viewLifecycleOwner, {
            AlertDialog.Builder(requireActivity(), R.style.AppTheme_AlertDialog)
                .setTitle(R.string.network_issue_detected_header)
                .setPositiveButton(R.string.ok_button_text) { d, _ ->
                    d.dismiss()
                }
                .setCancelable(false)
                .show()
        })

        viewModel.isLoading.observe(viewLifecycleOwner, {
            setLoading(it)
        })

        viewModel.messageEvent.observe(viewLifecycleOwner, {
            showMessage(it, requireContext())
        })

        // Window insets
        applyWindowInsetTopAndBottom(view)

        binding.editText.setState(WellsiteEditText.State.NO_ERROR)
        binding.toolbar.setState(WellsiteEditText.State.NO_ERROR)
        binding.recyclerView.setState(WellsiteEditText.State.NO_ERROR)

        // Each watcher gets the fragment and a distinct index, 0, 1 or 2, one per field in the
        // order the binding holds them.
        binding.editText.addEditTextWatcher(SettingsChangePasswordTextWatcher(this, 0))
        binding.toolbar.addEditTextWatcher(SettingsChangePasswordTextWatcher(this, 1))
        binding.recyclerView.addEditTextWatcher(SettingsChangePasswordTextWatcher(this, 2))

        // The button only re-runs applyValidationStates on the stored validity values and does not
        // itself start a request.
        binding.button.setOnClickListener { applyValidationStates() }
    }

    /** The loading dialog is kept so that a later false dismisses the same one. */
    private fun setLoading(loading: Boolean) {
        if (loading) passwordDialog = FragmentHelper.showLoadingDialog(this) else passwordDialog?.dismiss()
    }

    // The binding holds the three fields as plain views.
    private fun View.setState(state: WellsiteEditText.State) = (this as WellsiteEditText).setState(state)
    /**
     * Each helper casts first, so calling one on a view that is not a WellsiteEditText throws
     * ClassCastException.
     */
    private fun View.setErrorText(error: CharSequence?) = (this as WellsiteEditText).setErrorText(error)
    private fun View.addEditTextWatcher(watcher: TextWatcher) = (this as WellsiteEditText).addEditTextWatcher(watcher)

    internal fun applyValidationStates() {
        val oldPasswordValid = viewModel.oldPasswordValid.value
        val newPasswordValid = viewModel.newPasswordValid.value

        // True only when newPasswordValid is non-null and the new password is at least as long as
        // the confirmation, with missing text counted as 0: new of 8 and confirm of 6 gives true,
        // new of 4 and confirm of 8 gives false.
        val minLength = newPasswordValid?.let {
            (viewModel.newPassword.value?.length ?: 0) >=
            (viewModel.confirmPassword.value?.length ?: 0)
        } ?: false

        // A null validity counts as invalid, so before any check has run, the field held as
        // toolbar shows the incorrect-password error.
        if (oldPasswordValid != true) {
            val oldErrorText = getString(R.string.existing_password_incorrect)
            binding.toolbar.setState(WellsiteEditText.State.ERROR)
            binding.toolbar.setErrorText(oldErrorText)
        } else {
            binding.toolbar.setState(WellsiteEditText.State.OK)
            binding.toolbar.setErrorText("")
        }

        // A null newPasswordValid falls through to the empty branch and leaves the field held as
        // recyclerView unchanged.
        when (newPasswordValid) {
            true -> {
                binding.recyclerView.setState(WellsiteEditText.State.OK)
                binding.recyclerView.setErrorText("")
            }
            // When invalid but the length comparison passes, the field returns to neutral instead
            // of showing an error.
            false -> if (minLength) {
                binding.recyclerView.setState(WellsiteEditText.State.NO_ERROR)
                binding.recyclerView.setErrorText("")
            } else {
                binding.recyclerView.setState(WellsiteEditText.State.ERROR)
                binding.recyclerView.setErrorText(getString(R.string.validate_new_password_error))
            }
            else -> {}
        }
    }
}
