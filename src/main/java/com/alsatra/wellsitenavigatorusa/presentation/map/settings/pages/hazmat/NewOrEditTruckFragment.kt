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

    internal val navArgs: NewOrEditTruckFragmentArgs by navArgs()

    lateinit var viewModel : NewOrEditTruckViewModel
    lateinit var activityViewModel : BaseActivityViewModel

    lateinit var binding: SearchFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()

        // This is scoped to the activity, so the filter labels and units are shared with the other
        // settings pages.
        activityViewModel = ViewModelProvider(activity)[BaseActivityViewModel::class.java]

        // Each fragment instance gets its own view model, so the form state survives rotation but
        // is not shared with other screens.
        viewModel = ViewModelProvider(this, HazmatViewModelFactory(0))[NewOrEditTruckViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentHelper.prepareFragment(this)

        // OBSERVE the various truck properties, updating the UI appropriately when they change
        viewModel.selectedSize.observe(viewLifecycleOwner, ::handleSelectedSize)
        viewModel.selectedSizeError.observe(viewLifecycleOwner, ::handleSelectedSizeError)
        viewModel.weight.observe(viewLifecycleOwner, ::handleWeight)
        viewModel.weightError.observe(viewLifecycleOwner, ::handleWeightError)
        viewModel.axles.observe(viewLifecycleOwner, ::handleAxles)
        viewModel.axlesError.observe(viewLifecycleOwner, ::handleAxlesError)
        viewModel.height.observe(viewLifecycleOwner, ::handleHeight)
        viewModel.heightError.observe(viewLifecycleOwner, ::handleHeightError)
        viewModel.isFlammable.observe(viewLifecycleOwner, ::handleIsFlammable)
        viewModel.isFlammableError.observe(viewLifecycleOwner, ::handleIsFlammableError)
        viewModel.isTanked.observe(viewLifecycleOwner, ::handleIsTanked)
        viewModel.isTankedError.observe(viewLifecycleOwner, ::handleIsTankedError)
        viewModel.notes.observe(viewLifecycleOwner, ::handleNotes)
        viewModel.notesError.observe(viewLifecycleOwner, ::handleNotesError)
        viewModel.isEnabled.observe(viewLifecycleOwner, ::handleIsEnabled)

        activityViewModel.mapFilterOptions.observe(viewLifecycleOwner, ::handleOptions)
        activityViewModel.searchOptions.observe(viewLifecycleOwner, ::handleUnits)

        // The observers are registered before binding is assigned. This relies on LiveData
        // delivering values only once the view lifecycle is started, by which point binding is
        // set.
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
        // is picked up by onSave, which reads every field directly.
        binding.notesInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setNotes(binding.notesInput.getInputText())
            }
        }

        binding.addressInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setAddress(binding.addressInput.getInputText())
            }
        }

        binding.extraInput1.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setExtra1(binding.extraInput1.getInputText())
            }
        }

        binding.cityInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setBua(binding.cityInput.getInputText())
            }
        }

        binding.extraInput2.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setExtra2(binding.extraInput2.getInputText())
            }
        }

        binding.stateInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setState(binding.stateInput.getInputText())
            }
        }

        binding.nameInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setName(binding.nameInput.getInputText())
            }
        }

        binding.phoneInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setPhone(binding.phoneInput.getInputText())
            }
        }

        binding.zipInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setZipCode(binding.zipInput.getInputText())
            }
        }

        binding.emailInput.setEditFocusListener { _, hasFocus ->
            if (! hasFocus) {
                viewModel.setEmail(binding.emailInput.getInputText())
            }
        }

        binding.extraButton.setOnClickListener {
            val action = NewOrEditTruckFragmentDirections.truckToTruckExtra()

            view.findNavController().navigate(action)
        }

        binding.saveButton.setOnClickListener {
            onSave()
        }

        binding.clearButton.setOnClickListener {
            // For a new truck, Clear empties the form. For an existing truck, it reloads the
            // stored values and discards any edits.
            if (navArgs.idTruck.isNullOrEmpty()) {
                viewModel.clearForm()
            }
            else {
                viewModel.getVehicle(navArgs.idTruck!!.toInt())
            }
        }

        binding.cancelButton.setOnClickListener {
            onCancel()
        }

        binding.searchButton.setOnClickListener {
            onSearch()
        }

        binding.enabledSwitch.setOnClickListener {
            viewModel.toggleEnabled()
        }
    }

    private fun onCancel() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onSave() {
        viewModel.onSave(
            requireContext(),
            binding.notesInput.getInputText(),
            binding.addressInput.getInputText(),
            binding.extraInput1.getInputText(),
            binding.cityInput.getInputText(),
            binding.extraInput2.getInputText(),
            binding.stateInput.getInputText(),
            binding.nameInput.getInputText(),
            binding.phoneInput.getInputText(),
            binding.zipInput.getInputText(),
            binding.emailInput.getInputText(),
            activityViewModel.searchOptions.value!!)
    }

    private fun onSearch() {
        // The save is started first and navigation follows at once. Nothing here waits for
        // validation, so the search screen opens even when the form is invalid.
        onSave()

        findNavController().navigate(R.id.action_truck_to_search_screen2)
    }

    private fun handleOptions(options: Map<HazmatSelectInput, String>?) {
        binding.heightLabel.text = options?.get(HazmatSelectInput.Height)
        binding.weightLabel.text = options?.get(HazmatSelectInput.Weight)
        // The axle label shows the TotalFootage option. A missing map or key leaves the label text
        // null.
        binding.axleLabel.text = options?.get(HazmatSelectInput.TotalFootage)
    }

    private fun handleUnits(searchOptions: SearchOptionsEntity?) {
        // Handle any change to the units used, by re-rendering the properties values
        viewModel.updatedSearchOptions(searchOptions)
    }

    private fun handleSelectedSize(size: String?) {
        for (view in binding.needSizesLayout.children) {
            val lineItem = view as? LinearLayout ?: continue

            // This takes the first child whose tag is not "lineItemTruckLength". Rows with no such
            // WellsiteEditText child are skipped.
            val propertyField = lineItem.children.firstOrNull {
                it.tag != "lineItemTruckLength"
            } as? WellsiteEditText ?: continue

            // Exactly one row gets the value "1", the one whose text matches the selected size.
            // Every other row is cleared, so a null size clears them all.
            if (propertyField.fieldText == size) {
                propertyField.setValue("1")
            }
            else {
                propertyField.clearValue()
            }
        }
    }

    private fun handleSelectedSizeError(isValid: Boolean?) {
        // A null value counts as invalid. The background turns red and focus moves to the size
        // list. Nothing here resets the colour once the value becomes valid again.
        if (isValid != true) {
            binding.needSizesLayout.setBackgroundColor(Color.RED)
            binding.needSizesLayout.requestFocus()

            makeSnackbar(coreRootView, "No truck size has been selected!").show()
        }
    }

    private fun handleWeight(weight: Double?) {
        binding.weightInput.clearValue()

        val weight1 = weight ?: 0.0

        if (weight1 == 0.00) {
            return
        }
        // As with height, this needs searchOptions to be set already. A null or zero weight leaves
        // the field empty instead of showing "0.0".
        binding.weightInput.setValue(convertWeight(weight,  activityViewModel.searchOptions.value!!.getWeightUnits()).toString())
    }

    private fun handleWeightError(isValid: Boolean?) {
        applyValidation(
            binding.weightInput,
            isValid,
            "A weight for the truck must be specified"
        )
    }

    private fun convertWeight(weight: Double?, weightUnits: UnitsType): Double {
        if (weight == null) {
            return 0.0
        }

        // METRIC converts to tons and every other unit converts to pounds.
        return when (weightUnits) {
            UnitsType.METRIC -> TruckConverter.toTon(weight)
            UnitsType.IMPERIAL -> TruckConverter.toPound(weight)
            else -> TruckConverter.toPound(weight)
        }
    }

    private fun handleAxles(axles: Int?) {
        binding.axleInput.clearValue()
        // Zero axles leaves the field blank. A null value is not caught here and would be shown as
        // the text "null".
        if (axles == 0) {
            return
        }

        binding.axleInput.setValue(axles.toString())
    }

    private fun handleAxlesError(isValid: Boolean?) {
        applyValidation(
            binding.axleInput,
            isValid,
            "Truck axles must be specified"
        )
    }

    private fun handleHeight(height: Double?) {
        binding.heightInput.clearValue()

        val height1 = height ?: 0.0

        if (height1 == 0.00) {
            return
        }
        // This dereferences searchOptions with !!, so a height must not arrive before the activity
        // has published search options.
        binding.heightInput.setValue(convertLength(height,  activityViewModel.searchOptions.value!!.getLengthUnits()).toString())
    }

    private fun handleHeightError(isValid: Boolean?) {
        applyValidation(
            binding.heightInput,
            isValid,
            "A valid truck height must be specified"
        )
    }

    // IMPERIAL turns metres into decimal feet, any other unit turns decimal feet back into metres
    fun convertLength(length: Double?, lengthUnits: UnitsType): Double {
        if (length == null) {
            return 0.0
        }

        return when (lengthUnits) {
            UnitsType.IMPERIAL -> {
                // 39.3701 inches per metre. The IMPERIAL branch treats the stored height as
                // metres.
                val totalInches = length * 39.3701

                val feet = (totalInches / 12f).toInt()
                val remainingInches = totalInches - (feet * 12)

                // Truncating to whole feet and whole inches drops the fraction: 1 m is 39.3701 in,
                // which becomes 3 ft 3 in, and that is passed on as 3 ft 3 in rather than 3.28 ft.
                viewModel.feetInchesToFeet(feet, remainingInches.toInt())
            }

            else -> {
                // Here the value is read as decimal feet: the whole part is feet and the fraction
                // becomes whole inches. For example, 10.5 becomes 120 + 6 = 126 in, which is about
                // 3.2 m.
                val foot = length.toLong()
                val inches = length - foot
                val usableInches = (foot * 12) + (inches * 12).toInt()

                usableInches / 39.3701
            }
        }
    }

    private fun handleIsFlammable(isFlammable: Boolean?) {
        // A null value shows as off.
        binding.flammableSwitch.updateState(isFlammable == true)
    }

    private fun handleIsFlammableError(isValid: Boolean?) {
        // A null value also counts as invalid here and colours the label red.
        val color = if (isValid == true) R.color.design_font else R.color.red

        binding.flammableSwitch.updateNameColor(getColor(requireContext(), color))
    }

    private fun handleIsTanked(isTanked: Boolean?) {
        binding.truckTankedSwitch.updateState(isTanked == true)
    }

    private fun handleIsTankedError(isValid: Boolean?) {
        val color = if (isValid == true) R.color.design_font else R.color.red

        binding.truckTankedSwitch.updateNameColor(getColor(requireContext(), color))
    }

    private fun handleNotes(notes: String?) {
        // Notes are set as given, including null. Unlike the numeric fields, they are not cleared
        // first.
        binding.notesInput.setValue(notes)
    }

    private fun handleNotesError(isValid: Boolean?) {
        applyValidation(
            binding.notesInput,
            isValid,
            null
        )
    }

    private fun handleIsEnabled(isEnabled: Boolean?) {
        binding.enabledSwitch.updateState(isEnabled == true)
    }

    fun lookupSelection(input: HazmatSelectInput) : String? {
        // This returns null until the activity has published filter options.
        val mapFilterOptions = activityViewModel.mapFilterOptions.value

        return mapFilterOptions?.get(input)
    }

    fun applyValidation(view: WellsiteEditText, isValid: Boolean?, errorMessage: String?) {
        // Only an explicit true clears the error. Null leaves the field in the error state.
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
