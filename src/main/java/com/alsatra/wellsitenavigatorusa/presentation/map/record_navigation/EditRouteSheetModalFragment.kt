/*
 * A bottom sheet for editing an existing route. It reads routeId from its arguments, loads that
 * route through the activity-scoped RoutesViewModel, and fills the form when navigationTrigger
 * emits. Loading marks busyState true, and the request is sent only if an access token is stored.
 * Success and failure are handed to RoutesViewModelCallback with codes 6 and 7. Submission is
 * delegated to EditRouteClickListener. The button's enabled state follows whether nameEditText is
 * empty.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.launchRequest
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import app.databinding.EditRouteSheetBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.SimpleTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.BottomSheetModalFragment

class EditRouteSheetModalFragment: BottomSheetModalFragment<EditRouteSheetBinding>() {

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> EditRouteSheetBinding
        get() = EditRouteSheetBinding::inflate

    lateinit var recordRouteViewModel: RoutesViewModel

    // The submit button is disabled while the route name is empty
    fun updateSubmitButton(isEmpty: Boolean) {
        val binding = binding
        if (isEmpty) {
            binding.routeFormSubmitButton.isEnabled = false
            binding.routeFormSubmitButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.round_button_disabled)
        } else {
            binding.routeFormSubmitButton.isEnabled = true
            binding.routeFormSubmitButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.round_button_enabled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the default factory with activity scope, so it reuses any RoutesViewModel the
        // activity already holds.
        recordRouteViewModel = ViewModelProvider(requireActivity())[RoutesViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        val args: Bundle? = arguments
        // Bundle.getInt returns 0 for a missing key. So id is null only when there are no
        // arguments at all; arguments without routeId load route 0.
        val id: Int? = args?.getInt("routeId")

        id?.let { routeId ->
            recordRouteViewModel.busyState.value = true
            // With no stored access token, no request is made.
            recordRouteViewModel.preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?.let { token ->
                recordRouteViewModel.viewModelScope.launchRequest(
                    { recordRouteViewModel.getRouteToEdit(token, routeId) },
                    RoutesViewModelCallback(recordRouteViewModel, 6),
                    { RoutesViewModelCallback(recordRouteViewModel, 7).invoke(it) }
                )
            }
        }

        // The loaded route fills the name, description and hazmat box.
        recordRouteViewModel.navigationTrigger.observe(viewLifecycleOwner) { route ->
            binding.nameInput.setText(route?.name)
            // A null route or description becomes setText(null), which shows an empty field.
            binding.descriptionInput.setText(route?.description)
            // A null route or a null isHazmat leaves the box unchecked.
            binding.hazmatCheckBox.isChecked = route?.isHazmat ?: false
        }

        // The listener receives the same possibly-null id that was used for loading.
        binding.routeFormSubmitButton.setOnClickListener(EditRouteClickListener(binding, id, this))

        binding.nameEditText.addEditTextWatcher(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable?) = updateSubmitButton(s.isNullOrEmpty())
        })
        // Sets the button's starting state, since afterTextChanged fires only on later edits.
        updateSubmitButton(binding.nameEditText.text.isNullOrEmpty())
    }
}
