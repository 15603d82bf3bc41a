/*
 * Shows a one-field edit screen for a single account setting. The navigation args supply the
 * setting kind, the starting value and the input type, and the view model built for that kind
 * supplies the title, the validation and the submission. Observers set up in onCreateView react to
 * the view model's events by showing or dismissing a loading dialog, marking errors, or navigating
 * back. onViewCreated relies on onCreateView having already assigned the binding.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.constraintlayout.widget.ConstraintLayout
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModelFactory
import app.databinding.SearchFormBinding2 as SearchFormBinding
import helpers.FragmentHelper

class SettingsChangeMyAccountFragment : BaseFragment() {

    private val args: SettingsChangeMyAccountFragmentArgs by navArgs()
    private lateinit var viewModel: SettingsChangeMyAccountViewModel
    /**
     * Holds the loading dialog so that later result, error or loading events can dismiss it; a new
     * dialog replaces it each time loading turns true.
     */
    internal var dialog: Dialog? = null

    private lateinit var binding : SearchFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model, with its per-kind texts, is reused
        // across view recreation.
        viewModel = ViewModelProvider(this, MapViewModelFactory(args.settingsChangeType)).get(SettingsChangeMyAccountViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        FragmentHelper.setWindowOption(this, true)

        // The email path reports through this event, so it also has to undo the disabled button
        // and the dialog before leaving.
        viewModel.resultLiveData.observe(viewLifecycleOwner, Observer {
            enableRecordButton(true)
            dialog?.dismiss()
            findNavController().navigateUp()
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            validationError(it)
        })
        // True opens a fresh dialog; false dismisses the current one and re-enables the button.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            if (it){
                dialog = FragmentHelper.showLoadingDialog(this)
            }else{
                dialog?.dismiss()
                enableRecordButton(true)
            }
        })
        // Non-email changes report here, and this only navigates back.
        viewModel.successLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })

        val view = inflater.inflate(R.layout.fragment_settings_change_my_account, container, false)
        // The binding is assembled by hand from views looked up by id, so those ids must exist in
        // this layout.
        binding = SearchFormBinding(view as ConstraintLayout, view.findViewById(R.id.edit_text), view.findViewById(R.id.action_button), view.findViewById(R.id.toolbar), 0)

        return binding.root
    }

    override fun onDestroyView() {
        FragmentHelper.setWindowState(this, false)
        super.onDestroyView()

        // The view model outlives this view, so its observers are cleared here to keep a recreated
        // view from receiving events twice.
        viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
        viewModel.errorLiveData.removeObservers(viewLifecycleOwner)
        viewModel.loadingLiveData.removeObservers(viewLifecycleOwner)
        viewModel.successLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            applyWindowInsetTopAndBottom(view)

            toolbar.setTitle(viewModel.title)
            editText.setText(args.currentValue)
            editText.setState(WellsiteEditText.State.NO_ERROR)
            editText.setInputType(args.inputType)
            // Any edit clears the error marking left by a failed validation or a server rejection.
            editText.addEditTextWatcher(object : SimpleTextWatcher { override fun afterTextChanged(s: Editable?) = binding.editText.setState(WellsiteEditText.State.NO_ERROR) })
            actionButton.setOnClickListener {
                val input = editText.getInputText()
                // Validation is local and per kind; for example, "555-123-4567" passes as a phone
                // number, while "555-1234" fails.
                when (viewModel.validate(input)) {
                    true -> {
                        viewModel.submit(input)
                        editText.setState(WellsiteEditText.State.NO_ERROR)
                        // The button stays disabled until a result, an error or loading false
                        // re-enables it, which blocks repeat submissions.
                        enableRecordButton(false)
                    }
                    false -> {
                        editText.setState(WellsiteEditText.State.ERROR)
                        // Only truly empty input gets the generic message; for example, "   " for
                        // a first name fails validation but still shows the field-specific
                        // message.
                        val text: CharSequence = if (input.isNotEmpty()) {
                            viewModel.errorMessage
                        } else {
                            getString(R.string.empty_input_check_value_and_retry)
                        }
                        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun enableRecordButton(enabled: Boolean) {
        binding.actionButton.isEnabled = enabled
    }

    /** A rejected change marks the field and shows the server's message. */
    private fun validationError(message: String?) {
        enableRecordButton(true)
        dialog?.dismiss()
        binding.editText.setState(WellsiteEditText.State.ERROR)
        // A null message only marks the field, without showing a toast.
        message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }
}
