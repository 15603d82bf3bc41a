/*
 * Shows the hazmat profile list screen and routes user actions and view-model updates through
 * small handler objects. onCreate obtains an activity-shared view model and a fragment-scoped one.
 * onCreateView inflates the layout and subscribes six LiveData streams, each to a handler tagged
 * with its own integer. onViewCreated installs the adapter and click listeners, and onResume asks
 * the view model to re-check hazmat state. showConfirmationDialog opens a modal dialog whose
 * second option hands the vehicle ids and callback to the delete listener.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.SearchFieldTextWatcher
import app.databinding.ContentBinding as FragmentSettingsHazmatProfileBinding
import app.databinding.TextPairBinding
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat.SettingsHazmatObserver as HazmatStateHandler
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat.DeleteVehicleClickListener as HazmatProfileDeleteClickListener
import helpers.setToolbarTextCentered

class SettingsHazmatProfileFragment : BaseFragment() {
    lateinit var binding: FragmentSettingsHazmatProfileBinding
    lateinit var activityViewModel: BaseActivityViewModel
    lateinit var viewModel: SettingsHazmatProfileViewModel
    lateinit var adapter: HazmatAdapter

    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this instance and its searchFilters are shared with other
        // fragments of the same activity.
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
        // Scoped to this fragment through a factory given 1, so it survives configuration changes
        // but not the fragment.
        viewModel = ViewModelProvider(this, HazmatViewModelFactory(1))[SettingsHazmatProfileViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates the hazmat profile list layout
        binding = DataBindingUtil.inflate(inflater, 2131624064, container, false)

        setToolbarTextCentered()

        // Tied to viewLifecycleOwner so observers detach when the view is destroyed. LiveData
        // dispatches only once that lifecycle reaches STARTED, after onViewCreated, so values
        // arrive after adapter is assigned.
        viewModel.stateHolder.observe(viewLifecycleOwner, ChangeObserver(HazmatStateHandler(this, 0), 12))
        viewModel.profiles.observe(viewLifecycleOwner, ChangeObserver(HazmatStateHandler(this, 1), 12))
        viewModel.defaultProfile.observe(viewLifecycleOwner, ChangeObserver(HazmatStateHandler(this, 2), 12))
        activityViewModel.searchFilters.observe(
            viewLifecycleOwner, ChangeObserver(HazmatStateHandler(this, 3), 12)
        )
        viewModel.limitReached.observe(viewLifecycleOwner, ChangeObserver(HazmatStateHandler(this, 4), 12))
        viewModel.restrictionState.observe(
            viewLifecycleOwner, ChangeObserver(HazmatStateHandler(this, 5), 12)
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, not just on first display.
        viewModel.checkHazmat()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyWindowInsetTopAndBottom(view)

        // The restriction flag is read once, when the view is created.
        adapter = HazmatAdapter(
            isItemDisable = SettingsHazmatProfileViewModel.isHazmatRestricted(),
            callback = HazmatButtonCallback(this)
        ).also {
            binding.recyclerView.adapter = it
        }

        binding.apply {
            // One listener class serves several controls, told apart by the integer: 1 here, 2 for
            // the image and 0 for the dialog's first text.
            button.setOnClickListener(HazmatProfileActionClickListener(this@SettingsHazmatProfileFragment, 1))
            editText.apply {
                addEditTextWatcher(SearchFieldTextWatcher(this@SettingsHazmatProfileFragment, 5))
            }
            imageView.setOnClickListener(HazmatProfileActionClickListener(this@SettingsHazmatProfileFragment, 2))
        }
    }

    fun showConfirmationDialog(vehicleId: Int, onlineId: Int?, callback: () -> Unit) {
        val dialogBinding = TextPairBinding.inflate(LayoutInflater.from(requireContext()))

        dialogBinding.apply {
            firstText.setOnClickListener(HazmatProfileActionClickListener(this@SettingsHazmatProfileFragment, 0))

            secondText.setOnClickListener(
                HazmatProfileDeleteClickListener(this@SettingsHazmatProfileFragment, vehicleId, onlineId, callback)
            )
        }

        dialog = AlertDialog.Builder(requireContext()).apply {
            setView(dialogBinding.root)
            // Back presses and outside taps cannot close it, leaving the two text options as the
            // only way out.
            setCancelable(false)
        }.create()

        // Each call replaces the stored reference, so only the latest dialog stays reachable from
        // the field.
        dialog!!.show()
    }
}
