/*
 * Copies each truck form field's text into the view model when the field loses focus, and resets
 * the field's visual state to DEFAULT when it gains focus. Each listener instance serves one
 * field, and fieldIndex selects both the binding view it reads and the view model setter it calls.
 * Indexes 3 to 5 also pass the current units value read from the view model. Any index other than
 * 0 to 8 falls into the final branch, which handles emailInput and setTrailerCount.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.view.View
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.UnitsType

class TruckFieldFocusListener(
    val fragment: NewOrEditTruckFragment,
    val fieldIndex: Int
) : View.OnFocusChangeListener {
    /**
     * Only fieldIndex picks the branch; v itself is never read, so the listener must be attached
     * to the view that matches its index.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (fieldIndex) {
            // On focus loss the text is stored; on focus gain the DEFAULT state clears whatever
            // state the field showed before, so it looks neutral while being edited.
            0 -> if (!hasFocus) {
                // Null text becomes an empty string, so every setter always receives a String; for
                // example, a cleared field sends "".
                val text = fragment.binding.notesInput.text?.toString() ?: ""
                fragment.viewModel.setTruckName(text)
            } else {
                fragment.binding.notesInput.setState(WellsiteEditText.State.DEFAULT)
            }
                
            1 -> if (!hasFocus) {
                val text = fragment.binding.addressInput.text?.toString() ?: ""
                fragment.viewModel.setGrossWeight(text)
            } else {
                fragment.binding.addressInput.setState(WellsiteEditText.State.DEFAULT)
            }
                
            // Index 2 reads extraInput1 and sets the weight per axle.
            2 -> if (!hasFocus) {
                val text = fragment.binding.extraInput1.text?.toString() ?: ""
                fragment.viewModel.setWeightPerAxle(text)
            } else {
                fragment.binding.extraInput1.setState(WellsiteEditText.State.DEFAULT)
            }
                
            3 -> if (!hasFocus) {
                val text = fragment.binding.cityInput.text?.toString() ?: ""
                // The city, extra2 and state updates also take the current UnitsType; the cast
                // throws if the value is not a value that is not a UnitsType.
                val unit = fragment.viewModel.units.value as UnitsType
                fragment.viewModel.setHeight(text, unit)
            } else {
                fragment.binding.cityInput.setState(WellsiteEditText.State.DEFAULT)
            }
                
            // Index 4 reads extraInput2 and, like index 3, takes the units value that is current
            // when focus is lost.
            4 -> if (!hasFocus) {
                val text = fragment.binding.extraInput2.text?.toString() ?: ""
                val unit = fragment.viewModel.units.value as UnitsType
                fragment.viewModel.setWidth(text, unit)
            } else {
                fragment.binding.extraInput2.setState(WellsiteEditText.State.DEFAULT)
            }
                
            5 -> if (!hasFocus) {
                val text = fragment.binding.stateInput.text?.toString() ?: ""
                val unit = fragment.viewModel.units.value as UnitsType
                fragment.viewModel.setLength(text, unit)
            } else {
                fragment.binding.stateInput.setState(WellsiteEditText.State.DEFAULT)
            }
                
            // Indexes 6 to 8 read nameInput, phoneInput and zipInput, and set the axle count, the
            // trailer axle count and the tires count.
            6 -> if (!hasFocus) {
                val text = fragment.binding.nameInput.text?.toString() ?: ""
                fragment.viewModel.setAxleCount(text)
            } else {
                fragment.binding.nameInput.setState(WellsiteEditText.State.DEFAULT)
            }
                
            7 -> if (!hasFocus) {
                val text = fragment.binding.phoneInput.text?.toString() ?: ""
                fragment.viewModel.setTrailerAxleCount(text)
            } else {
                fragment.binding.phoneInput.setState(WellsiteEditText.State.DEFAULT)
            }
                
            8 -> if (!hasFocus) {
                val text = fragment.binding.zipInput.text?.toString() ?: ""
                fragment.viewModel.setTiresCount(text)
            } else {
                fragment.binding.zipInput.setState(WellsiteEditText.State.DEFAULT)
            }
                
            else -> if (!hasFocus) {
                // Every fieldIndex above 8, or below 0, comes here and updates the trailer count.
                val text = fragment.binding.emailInput.text?.toString() ?: ""
                fragment.viewModel.setTrailerCount(text)
            } else {
                fragment.binding.emailInput.setState(WellsiteEditText.State.DEFAULT)
            }
        }
    }
}
