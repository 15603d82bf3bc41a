/*
 * Pushes validation results, unit choices and saved truck profile values into the views of
 * NewOrEditTruckFragment, and drives its navigation. Each method reads the fragment's binding,
 * viewModel or activityViewModel directly, so calls need the fragment's binding to be available.
 * updateUI loads a saved profile: it sets the units in the view model, publishes the select values
 * as map and search filters on the activity view model, and fills the text inputs. updateSaveState
 * and updateState show the chosen select values with a colour, and exit clears both filter maps
 * before popping the back stack.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.text.InputType
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.UnitsType

/**
 * Keeps no state of its own; every change goes through the fragment reference given at
 * construction.
 */
class TruckFormUpdater(
    private val fragment: NewOrEditTruckFragment,
) {

    /**
     * Each validation method below forwards one input's validity to the fragment's applyValidation
     * with a null message; only updateTrackAxleCountLessError supplies a message.
     */
    fun updateProfileName(valid: Boolean) {
        fragment.binding.newOrEditTruckNameInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    fun updateGrossWeight(valid: Boolean) {
        fragment.binding.newOrEditGrossWeightInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    fun updateWeightPerAxle(valid: Boolean) {
        fragment.binding.newOrEditWeightPerAxleInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    fun updateHeight(valid: Boolean) {
        fragment.binding.newOrEditHeightInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    fun updateWidth(valid: Boolean) {
        fragment.binding.newOrEditWidthInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    fun updateLength(valid: Boolean) {
        fragment.binding.newOrEditLengthInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    fun updateAxleCount(valid: Boolean) {
        fragment.binding.newOrEditAxleCountInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    /**
     * Writes to the trailer axle count input.
     */
    fun updateTrackAxleCount(valid: Boolean) {
        fragment.binding.newOrEditTrailerAxleCountInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    /**
     * Targets the same trailer axle count input as updateTrackAxleCount but passes the
     * max_6_axle_count_error string, so the two checks on that field reach applyValidation through
     * separate calls.
     */
    fun updateTrackAxleCountLessError(valid: Boolean) {
        fragment.binding.newOrEditTrailerAxleCountInput.let {
            fragment.applyValidation(
                it,
                valid,
                fragment.getString(R.string.max_6_axle_count_error),
            )
        }
    }

    fun updateTiresCount(valid: Boolean) {
        fragment.binding.newOrEditTiresCountInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }

    fun updateTrailerCount(valid: Boolean) {
        fragment.binding.newOrEditTrailerCountInput.let {
            fragment.applyValidation(it, valid, null)
        }
    }


    /**
     * Sets unit labels, the imperial switch, the keyboard type and label visibility for the three
     * dimension inputs from a single units value.
     */
    fun updateUnitsType(it: UnitsType) {
        val isImperial = it == UnitsType.IMPERIAL
        // Imperial length units get an empty label, and those labels are hidden further down;
        // metric shows m.
        val lengthUnits = if (isImperial) {
            ""
        } else {
            "m"
        }
        // Weight labels are shown in both modes: lb for imperial, kg otherwise.
        val weightUnits = if (isImperial) {
            "lb"
        } else {
            "kg"
        }
        fragment.binding.grossWeightUnits.text = weightUnits
        fragment.binding.weightPerAxleUnits.text = weightUnits

        fragment.binding.heightUnits.text = lengthUnits
        fragment.binding.widthUnits.text = lengthUnits

        fragment.binding.lengthUnits.text = lengthUnits

        // Set switch state
        fragment.binding.imperialUnitsSwitch.isChecked = it == UnitsType.IMPERIAL

        // Set input type for length inputs
        if (it === UnitsType.IMPERIAL) {
            // Imperial dimensions are entered as plain text, metric ones as numbers that accept a
            // decimal point; for example switching to METRIC sets all three inputs to the numeric
            // decimal type.
            fragment.binding.newOrEditHeightInput.setInputType(InputType.TYPE_CLASS_TEXT)
            fragment.binding.newOrEditWidthInput.setInputType(InputType.TYPE_CLASS_TEXT)
            fragment.binding.newOrEditLengthInput.setInputType(InputType.TYPE_CLASS_TEXT)
        } else {
            fragment.binding.newOrEditHeightInput.setInputType(
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            fragment.binding.newOrEditWidthInput.setInputType(
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            fragment.binding.newOrEditLengthInput.setInputType(
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }
        // Only the three length labels are toggled; the weight labels stay visible in both modes.
        if (it == UnitsType.IMPERIAL) {
            fragment.binding.heightUnits.visibility = View.GONE
            fragment.binding.widthUnits.visibility = View.GONE
            fragment.binding.lengthUnits.visibility = View.GONE
        } else {
            fragment.binding.heightUnits.visibility = View.VISIBLE
            fragment.binding.widthUnits.visibility = View.VISIBLE
            fragment.binding.lengthUnits.visibility = View.VISIBLE
        }
    }


    /**
     * Loads a saved profile into the form and into the activity view model's filters.
     */
    fun updateUI(it: HazmatProfile) {

        // A profile with no units falls back to IMPERIAL; the same fallback is used when
        // formatting the three dimensions below, so the units and the shown text agree.
        fragment.viewModel.units.value = it.units ?: UnitsType.IMPERIAL

        // Only non-null select fields are added, keyed by their select input and holding each
        // value's value string; a profile with all five null yields an empty map that is still
        // passed to setMapFilters.
        val mapOfMapStrings = emptyMap<HazmatSelectInput, String>().toMutableMap().also { mIt ->
            it.let { profile ->
                profile.transportMode?.let { mIt[HazmatSelectInput.TRANSPORT_MODE] = it.value }
                profile.tunnelCategory?.let { mIt[HazmatSelectInput.TUNNEL_CATEGORY] = it.value }
                profile.weightPerAxleGroup?.let { mIt[HazmatSelectInput.WEIGHT_PER_AXLE_GROUP] = it.value }
                profile.category?.let { mIt[HazmatSelectInput.VEHICLE_CATEGORY] = it.value }
                profile.type?.let { mIt[HazmatSelectInput.VEHICLE_TYPE] = it.value }
            }
        }

        // Map filters are set on every load, replacing any earlier ones, unlike the search filters
        // below.
        fragment.activityViewModel.setMapFilters(mapOfMapStrings as LinkedHashMap<String, Any>)

        val mapOfListStrings =
            emptyMap<HazmatSelectInput, List<String>>().toMutableMap().also { mIt ->
                it.let { profile ->
                    profile.shippedHazardousGoods?.takeIf { it.isNotEmpty() }?.let {
                        // Added only when the list is non-empty, so this map holds at most one
                        // entry, the value strings of the shipped goods in list order.
                        mIt[HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS] =
                            profile.shippedHazardousGoods.map { it.value }
                    }
                }
            }

        // Only filled when the profile has shipped hazardous goods
        if (mapOfListStrings.isNotEmpty()) {
            fragment.activityViewModel.setSearchFilters(mapOfListStrings as LinkedHashMap<String, Any>)
        }

        // The text inputs are filled after the units are set and the filters published.
        fragment.binding.newOrEditTruckNameInput.setText(it.profileName)
        // Null numeric fields become empty text rather than the word null, via orEmpty.
        fragment.binding.newOrEditGrossWeightInput.setText(it.grossWeight?.toString().orEmpty())
        fragment.binding.newOrEditWeightPerAxleInput.setText(it.weightPerAxle?.toString().orEmpty())
        // Dimensions go through the view model's formatDimension with the profile's units rather
        // than a plain toString.
        fragment.binding.newOrEditHeightInput.setText(
            fragment.viewModel.formatDimension(
                it.height,
                it.units ?: UnitsType.IMPERIAL,
            ),
        )
        fragment.binding.newOrEditWidthInput.setText(
            fragment.viewModel.formatDimension(
                it.width,
                it.units ?: UnitsType.IMPERIAL,
            ),
        )
        fragment.binding.newOrEditLengthInput.setText(
            fragment.viewModel.formatDimension(
                it.length,
                it.units ?: UnitsType.IMPERIAL,
            ),
        )
        fragment.binding.newOrEditAxleCountInput.setText(it.axleCount?.toString().orEmpty())
        fragment.binding.newOrEditTrailerAxleCountInput.setText(it.trailerAxleCount?.toString().orEmpty())
        fragment.binding.newOrEditTiresCountInput.setText(it.tiresCount?.toString().orEmpty())
        fragment.binding.newOrEditTrailerCountInput.setText(it.trailerCount?.toString().orEmpty())
    }

    /**
     * Shows the single-value selections on their select views, one map entry at a time.
     */
    fun updateSaveState(map: Map<HazmatSelectInput, String?>) {

        map.forEach { (key, value) ->

            val textColor = if (value.isNullOrEmpty()) {
                // White marks a null or empty selection, green a filled one.
                R.color.white
            } else {
                R.color.green
            }

            // Dispatch is by enum ordinal: positions 0, 4 and 5 go to the transport mode, vehicle
            // type and category selects, and every other key is ignored, so reordering
            // HazmatSelectInput changes which view each key writes.
            when (key.ordinal) {

                0 -> {
                    fragment.binding.newOrEditTransportModeSelect.text = value
                    fragment.binding.newOrEditTransportModeSelect.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            textColor,
                        ),
                    )
                }

                4 -> {
                    fragment.binding.newOrEditVehicleTypeSelect.text = value
                    fragment.binding.newOrEditVehicleTypeSelect.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            textColor,
                        ),
                    )
                }

                5 -> {
                    fragment.binding.newOrEditCategorySelect.text = value
                    fragment.binding.newOrEditCategorySelect.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            textColor,
                        ),
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Shows list-valued selections; only SHIPPED_HAZARDOUS_GOODS is rendered, other keys are
     * skipped.
     */
    fun updateState(map: Map<HazmatSelectInput, List<String?>>) {

        map.forEach { (key, value) ->

            val textColor =
                if (value.isEmpty()) {
                    R.color.white
                } else {
                    R.color.green
                }

            when (key) {

                HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS -> {
                    // Joins entries with commas and no spaces, e.g. [A, B, C] becomes A,B,C; a
                    // null entry is written as null.
                    val text = value.reduce { acc, s -> "$acc,$s" }
                    fragment.binding.newOrEditShippedHazardousGoodsSelect.text = text
                    fragment.binding.newOrEditShippedHazardousGoodsSelect.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            textColor,
                        ),
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Does nothing when value is false.
     */
    fun exit(value: Boolean) {
        if (value) {
            // Sets the searchFilters flag to true, then empties both filter maps, and only then
            // leaves the screen.
            fragment.activityViewModel.searchFilters.value = true
            fragment.activityViewModel.setMapFilters(linkedMapOf())
            fragment.activityViewModel.setSearchFilters(linkedMapOf())
            // Returns to the previous destination of the fragment's nav controller.
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }

    /**
     * Navigates to the given destination through the fragment's nav controller.
     */
    fun nav(value: NavDirections) {
        NavHostFragment.findNavController(fragment).navigate(value)
    }
}
