/*
 * Handles clicks on the truck profile form, using the integer action fixed at construction to pick
 * one of three behaviours. Action 0 copies every text input into the NewOrEditTruckViewModel
 * setters and then checks the validity flags and the selections held in the activity view model.
 * If every check passes, it builds a local DatabaseHazmat and a VehicleBodyRequest from the same
 * values and saves both on an IO coroutine; otherwise it shows a toast. Actions 1 to 4 open a
 * picker by posting an ActionToSelectMultipleChoiceSheet to multipleChoice, and any other action
 * handles the units switch.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.database.queries.DatabaseHazmat
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.ShippedHazardousGoods
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TransportMode
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TunnelCategory
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.UnitsType
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleBodyRequest
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared click handler for the truck form; [action] tells which control was clicked.
class TruckFormClickListener(
    val fragment: NewOrEditTruckFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch gets its view model and binding from the fragment when the click happens,
        // not when the listener is built.
        when (action) {
            0 -> {
                val vm = fragment.viewModel
                val binding = fragment.binding
                // The setters are called before any validity flag is read, and a null Editable
                // text is passed as an empty string rather than skipped.
                vm.setTruckName(binding.notesInput.text?.toString() ?: "")
                vm.setGrossWeight(binding.addressInput.text?.toString() ?: "")
                vm.setWeightPerAxle(binding.extraInput1.text?.toString() ?: "")
                // The height, width and length inputs are parsed in the current unit system, so
                // units must hold a value here or the !! throws.
                vm.setHeight(
                    binding.cityInput.text?.toString() ?: "",
                    vm.units.value!!
                )
                // Width and length follow the same rule as height: they are parsed in the current
                // unit system.
                vm.setWidth(
                    binding.extraInput2.text?.toString() ?: "",
                    vm.units.value!!
                )
                vm.setLength(
                    binding.stateInput.text?.toString() ?: "",
                    vm.units.value!!
                )
                // The four count inputs take no unit argument.
                vm.setAxleCount(binding.nameInput.text?.toString() ?: "")
                vm.setTrailerAxleCount(binding.phoneInput.text?.toString() ?: "")
                vm.setTiresCount(binding.zipInput.text?.toString() ?: "")
                vm.setTrailerCount(binding.emailInput.text?.toString() ?: "")
                // Each flag must be exactly true, so a null flag counts as invalid.
                // mapFilterOptions needs at least three entries, which matches the three
                // single-choice inputs read from it below, and searchOptions must hold exactly one
                // entry. For example, with only transport mode and tunnel category picked the map
                // size is 2, so the toast is shown and nothing is saved.
                if ((vm.axleCountValid.value == true && vm.grossWeightValid.value == true && vm.heightValid.value == true && vm.lengthValid.value == true && vm.tiresCountValid.value == true && vm.trailerAxleCountValid.value == true && vm.trailerCountValid.value == true) &&
                    vm.weightPerAxleValid.value == true &&
                    vm.widthValid.value == true &&
                    vm.nameValid.value == true &&
                    vm.trailerAxleBelowAxleCount.value == true &&
                    (fragment.activityViewModel.mapFilterOptions.value?.size ?: 0) >= 3 &&
                    fragment.activityViewModel.searchOptions.value?.size == 1
                ) {
                    val av = fragment.activityViewModel
                    // A null id means a new truck is being created; otherwise the form edits the
                    // truck with this local id.
                    val idTruck = fragment.navArgs.idTruck?.toInt()
                    // With no stored access token the click returns silently, with no save and no
                    // toast.
                    val bearer =
                        vm.preferences.getString(
                            PreferenceHelper.Key.ACCESS_TOKEN.key,
                            null
                        )
                            ?: return
                    // The local row stores the hazardous goods list as a JSON string made by Gson,
                    // and every row saved here is non-default.
                    val dbHazmat = DatabaseHazmat(
                        profileName = vm.truckName.orEmpty(),
                        transportMode = NewOrEditTruckViewModel.toEnumName(
                            HazmatSelectInput.TRANSPORT_MODE,
                            av.mapFilterOptions.value as Map<HazmatSelectInput, String>?
                        ),
                        shippedHazardousGoods = Gson().toJson(
                            NewOrEditTruckViewModel.toGoodsNames(
                                HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS,
                                av.searchOptions.value as Map<HazmatSelectInput, List<String>>?
                            )
                        ),
                        isDefault = false,
                        height = vm.height,
                        grossWeight = vm.grossWeight,
                        weightPerAxle = vm.weightPerAxle,
                        width = vm.width,
                        length = vm.length,
                        tunnelCategory = NewOrEditTruckViewModel.toEnumName(
                            HazmatSelectInput.TUNNEL_CATEGORY,
                            av.mapFilterOptions.value as Map<HazmatSelectInput, String>?
                        ),
                        axleCount = vm.axleCount,
                        trailerAxleCount = vm.trailerAxleCount,
                        tiresCount = vm.tiresCount,
                        category = NewOrEditTruckViewModel.toEnumName(
                            HazmatSelectInput.VEHICLE_CATEGORY,
                            av.mapFilterOptions.value as Map<HazmatSelectInput, String>?
                        ),
                        trailerCount = vm.trailerCount,
                        units = vm.units.value?.value
                    )
                    // This request carries the same values as the local row, but the goods stay a
                    // list instead of being turned into JSON.
                    val vehicleBodyRequest = VehicleBodyRequest(
                        profileName = vm.truckName.orEmpty(),
                        transportMode = NewOrEditTruckViewModel.toEnumName(
                            HazmatSelectInput.TRANSPORT_MODE,
                            av.mapFilterOptions.value as Map<HazmatSelectInput, String>?
                        ),
                        shippedHazardousGoods = NewOrEditTruckViewModel.toGoodsNames(
                            HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS,
                            av.searchOptions.value as Map<HazmatSelectInput, List<String>>?
                        ),
                        height = vm.height,
                        grossWeight = vm.grossWeight,
                        weightPerAxle = vm.weightPerAxle,
                        width = vm.width,
                        length = vm.length,
                        tunnelCategory = NewOrEditTruckViewModel.toEnumName(
                            HazmatSelectInput.TUNNEL_CATEGORY,
                            av.mapFilterOptions.value as Map<HazmatSelectInput, String>?
                        ),
                        axleCount = vm.axleCount,
                        trailerAxleCount = vm.trailerAxleCount,
                        tiresCount = vm.tiresCount,
                        category = NewOrEditTruckViewModel.toEnumName(
                            HazmatSelectInput.VEHICLE_CATEGORY,
                            av.mapFilterOptions.value as Map<HazmatSelectInput, String>?
                        ),
                        trailerCount = vm.trailerCount,
                        units = vm.units.value?.value
                    )
                    // Both branches pass the same row and request and differ only in the local and
                    // online ids.
                    if (idTruck == null) {
                        // The save runs in viewModelScope on the IO dispatcher, so it is not tied
                        // to the fragment's view and stays off the main thread.
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.saveOrEditTruck(
                                dbHazmat,
                                null,
                                null,
                                bearer,
                                vehicleBodyRequest
                            )
                        }
                    } else {
                        // The online id is read on the calling thread before the coroutine starts.
                        // It is null if vehicleProfile has no value yet.
                        val onlineId = (vm.vehicleProfile.value)?.onlineId
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.saveOrEditTruck(
                                dbHazmat, idTruck, onlineId, bearer, vehicleBodyRequest
                            )
                        }
                    }
                } else {
                    // requireContext throws if the fragment is no longer attached.
                    val context = fragment.requireContext()
                    // On API levels below P the toast is shown directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On P and above the toast is queued on the context's main executor rather
                        // than shown in place.
                        context.mainExecutor.execute {
                            Toast.makeText(context, "Please fill all the fields.", Toast.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        Toast.makeText(context, "Please fill all the fields.", Toast.LENGTH_LONG).show()
                    }
                }
            }
            1 -> {
                // A single-choice sheet gets the current selection from lookupSelection, no
                // preselected list, and false.
                fragment.viewModel.multipleChoice.value = ActionToSelectMultipleChoiceSheet(
                    TransportMode.values().map { it.value }.toTypedArray(),
                    HazmatSelectInput.TRANSPORT_MODE,
                    fragment.lookupSelection(HazmatSelectInput.TRANSPORT_MODE),
                    null,
                    false
                )
            }
            // Hazardous goods is the only multi-select sheet: it gets no single selection, the
            // earlier picks as an array, and true.
            2 -> {
                val vm = fragment.viewModel
                // The cast is unchecked. A null map or a missing key leaves the preselected array
                // null.
                val options = fragment.activityViewModel.searchOptions.value as Map<HazmatSelectInput, List<String>>?
                vm.multipleChoice.value = ActionToSelectMultipleChoiceSheet(
                    ShippedHazardousGoods.values().map { it.value }.toTypedArray(),
                    HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS,
                    null,
                    options?.get(HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS)?.toTypedArray(),
                    true
                )
            }
            3 -> {
                // The tunnel category sheet is built like the transport mode sheet, listing every
                // TunnelCategory value.
                fragment.viewModel.multipleChoice.value = ActionToSelectMultipleChoiceSheet(
                    TunnelCategory.values().map { it.value }.toTypedArray(),
                    HazmatSelectInput.TUNNEL_CATEGORY,
                    fragment.lookupSelection(HazmatSelectInput.TUNNEL_CATEGORY),
                    null,
                    false
                )
            }
            4 -> {
                // The vehicle category sheet is built the same way, listing every VehicleCategory
                // value.
                fragment.viewModel.multipleChoice.value = ActionToSelectMultipleChoiceSheet(
                    VehicleCategory.values().map { it.value }.toTypedArray(),
                    HazmatSelectInput.VEHICLE_CATEGORY,
                    fragment.lookupSelection(HazmatSelectInput.VEHICLE_CATEGORY),
                    null,
                    false
                )
            }
            else -> {
                val binding = fragment.binding
                // A checked switch means imperial, and an unchecked one means metric.
                val units = if (binding.enabledSwitch.isChecked) UnitsType.IMPERIAL else UnitsType.METRIC

                val vm = fragment.viewModel
                // Returning when the units have not changed stops the stored values from being
                // converted twice.
                if (units == vm.units.value) return
                // A blank field is skipped, so it stays blank instead of showing a converted zero.
                if (binding.cityInput.text?.isNotEmpty() == true) {
                    // The stored height and the target unit system are passed to convertLength,
                    // and the result is formatted for that system.
                    val height = fragment.convertLength(vm.height, units)
                    binding.cityInput.setText(
                        vm.formatDimension(
                            height,
                            units
                        )
                    )
                    // The formatted text is parsed again in the new units, so the stored height
                    // matches what the field now shows.
                    vm.setHeight(binding.cityInput.text.toString(), units)
                }
                if (binding.extraInput2.text?.isNotEmpty() == true) {
                    val width = fragment.convertLength(vm.width, units)
                    binding.extraInput2.setText(
                        vm.formatDimension(
                            width,
                            units
                        )
                    )
                    // The width is stored again from its reformatted text in the same way.
                    vm.setWidth(binding.extraInput2.text.toString(), units)
                }
                if (binding.stateInput.text?.isNotEmpty() == true) {
                    val length = fragment.convertLength(vm.length, units)
                    binding.stateInput.setText(
                        vm.formatDimension(
                            length,
                            units
                        )
                    )
                    // The length is stored again from its reformatted text in the same way.
                    vm.setLength(binding.stateInput.text.toString(), units)
                }
                // The units are updated last, because the conversions above need the old value to
                // still hold. If this line ran first, the next switch click would compare against
                // the wrong units.
                vm.units.value = units
            }
        }
    }
}
