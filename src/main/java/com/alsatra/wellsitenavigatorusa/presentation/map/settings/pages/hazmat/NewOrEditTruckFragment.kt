/*
 * Drives a form that creates or edits a truck profile. It uses a fragment-scoped
 * NewOrEditTruckViewModel and the activity-scoped BaseActivityViewModel, which holds the
 * selections made in the select sheets. onCreateView routes each view-model LiveData and both
 * activity selection maps to one TruckFormUpdater. onViewCreated loads the truck named by the
 * navigation argument, if there is one, and attaches focus and click listeners, each built with
 * this fragment. Both view models are lateinit, so onCreate must assign them before onCreateView
 * reads them.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.UnitsType
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.databinding.SearchFormBinding
import helpers.FragmentHelper

class NewOrEditTruckFragment : BaseFragment() {

    /**
     * Safe Args accessor for the fragment arguments; idTruck is a nullable string, and a non-empty
     * value puts the form in edit mode.
     */
    internal val navArgs: NewOrEditTruckFragmentArgs by navArgs()

    lateinit var viewModel : NewOrEditTruckViewModel
    lateinit var activityViewModel : BaseActivityViewModel

    /**
     * Assigned in onCreateView; because it is lateinit, reading it any earlier throws.
     */
    lateinit var binding: SearchFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()

        // Scoped to the activity, so every fragment that asks the activity's provider gets this
        // same instance and sees the same selection maps.
        activityViewModel = ViewModelProvider(activity)[BaseActivityViewModel::class.java]

        // Scoped to this fragment, so the instance survives configuration changes; the factory is
        // given 0.
        viewModel = ViewModelProvider(this, HazmatViewModelFactory(0))[NewOrEditTruckViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentHelper.applyDefaultScreenMode(this)

        // OBSERVE the various truck properties, updating the UI appropriately when they change
        val updater = TruckFormUpdater(this)
        // Registering observers before binding is assigned works because LiveData only delivers to
        // observers whose lifecycle is at least STARTED, which the view lifecycle reaches after
        // onCreateView has returned.
        viewModel.nameValid.observe(viewLifecycleOwner, updater::updateProfileName)
        viewModel.grossWeightValid.observe(viewLifecycleOwner, updater::updateGrossWeight)
        viewModel.weightPerAxleValid.observe(viewLifecycleOwner, updater::updateWeightPerAxle)
        viewModel.heightValid.observe(viewLifecycleOwner, updater::updateHeight)
        viewModel.widthValid.observe(viewLifecycleOwner, updater::updateWidth)
        viewModel.lengthValid.observe(viewLifecycleOwner, updater::updateLength)
        viewModel.axleCountValid.observe(viewLifecycleOwner, updater::updateAxleCount)
        viewModel.trailerAxleCountValid.observe(viewLifecycleOwner, updater::updateTrackAxleCount)
        viewModel.trailerAxleBelowAxleCount.observe(viewLifecycleOwner, updater::updateTrackAxleCountLessError)
        viewModel.tiresCountValid.observe(viewLifecycleOwner, updater::updateTiresCount)
        viewModel.trailerCountValid.observe(viewLifecycleOwner, updater::updateTrailerCount)
        viewModel.units.observe(viewLifecycleOwner, updater::updateUnitsType)
        viewModel.vehicleProfile.observe(viewLifecycleOwner, updater::updateUI)
        viewModel.saved.observe(viewLifecycleOwner, updater::exit)
        viewModel.multipleChoice.observe(viewLifecycleOwner, updater::nav)

        // The activity holds the choices of the select sheets: one value per single choice, a list
        // for the shipped goods.
        activityViewModel.mapFilterOptions.observe(viewLifecycleOwner) { updater.updateSaveState(it as Map<HazmatSelectInput, String?>) }
        activityViewModel.searchOptions.observe(viewLifecycleOwner) { updater.updateState(it as Map<HazmatSelectInput, List<String?>>) }

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.search_form, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyWindowInsetTopAndBottom(view)

        // Without a truck id a new truck is created, otherwise the given truck is edited
        if (!(navArgs.idTruck.isNullOrEmpty())) {
            // Load the truck to be edited
            viewModel.getVehicle(navArgs.idTruck!!.toInt())
        }

        // Each field is pushed to the view model only when it loses focus. Text still being typed
        // is picked up by the save button, which reads every field directly.
        binding.notesInput.setEditFocusListener(TruckFieldFocusListener(this, 0))
        binding.addressInput.setEditFocusListener(TruckFieldFocusListener(this, 1))
        binding.extraInput1.setEditFocusListener(TruckFieldFocusListener(this, 2))
        binding.cityInput.setEditFocusListener(TruckFieldFocusListener(this, 3))
        binding.extraInput2.setEditFocusListener(TruckFieldFocusListener(this, 4))
        binding.stateInput.setEditFocusListener(TruckFieldFocusListener(this, 5))
        binding.nameInput.setEditFocusListener(TruckFieldFocusListener(this, 6))
        binding.phoneInput.setEditFocusListener(TruckFieldFocusListener(this, 7))
        binding.zipInput.setEditFocusListener(TruckFieldFocusListener(this, 8))
        binding.emailInput.setEditFocusListener(TruckFieldFocusListener(this, 9))

        // Each click listener gets this fragment and a distinct index from 0 to 5, so one listener
        // class serves the save button, the four selects and the switch.
        binding.saveButton.setOnClickListener(TruckFormClickListener(this, 0))
        binding.newOrEditTransportModeSelect.setOnClickListener(TruckFormClickListener(this, 1))
        binding.newOrEditShippedHazardousGoodsSelect.setOnClickListener(TruckFormClickListener(this, 2))
        // The tunnel category shows in the vehicle type select (see TruckFormUpdater.updateSaveState).
        binding.newOrEditVehicleTypeSelect.setOnClickListener(TruckFormClickListener(this, 3))
        binding.newOrEditCategorySelect.setOnClickListener(TruckFormClickListener(this, 4))
        binding.enabledSwitch.setOnClickListener(TruckFormClickListener(this, 5))
    }

    // IMPERIAL turns metres into decimal feet, any other unit turns decimal feet back into metres
    fun convertLength(length: Double?, lengthUnits: UnitsType): Double {
        // A missing length gives 0.0 rather than null, so callers always receive a number.
        if (length == null) {
            return 0.0
        }

        return when (lengthUnits) {
            UnitsType.IMPERIAL -> {
                // Example: 2.0 m gives 78.7402 inches, 6 whole feet and 6.7402 remaining inches.
                // feetInchesToFeet then receives 6 and 6, because toInt drops the fraction of an
                // inch.
                val totalInches = length * 39.3701

                val feet = (totalInches / 12f).toInt()
                val remainingInches = totalInches - (feet * 12)

                viewModel.feetInchesToFeet(feet, remainingInches.toInt())
            }

            else -> {
                // The integer part gives whole feet, and the fraction is read as a share of a
                // foot. For example, 6.5 gives 72 + 6 = 78 inches, and 78 / 39.3701 is about 1.981
                // m. Partial inches are truncated by toInt.
                val foot = length.toLong()
                val inches = length - foot
                val usableInches = (foot * 12) + (inches * 12).toInt()

                usableInches / 39.3701
            }
        }
    }

    fun lookupSelection(input: HazmatSelectInput) : String? {
        // The activity map is cast unchecked. The result is null when the map has no value yet or
        // holds no entry for input.
        val mapFilterOptions = activityViewModel.mapFilterOptions.value as Map<HazmatSelectInput, String>?

        return mapFilterOptions?.get(input)
    }

    /**
     * Sets a field to the DEFAULT or ERROR state from a validity flag; a non-null errorMessage
     * replaces the generic required label.
     */
    fun applyValidation(view: WellsiteEditText, isValid: Boolean?, errorMessage: String?) {
        // Only an explicit true passes, so both false and null put the field into the error state.
        if (isValid == true) {
            view.setState(WellsiteEditText.State.DEFAULT)

            view.setErrorText("")
            return
        }

        view.setState(WellsiteEditText.State.ERROR)

        // Fall back to a pre-configured error label
        view.setErrorText(errorMessage ?: getText(R.string.required))
    }
}
