/*
 * Keeps twenty-one views of one form in final fields: five labels, ten custom inputs, five buttons
 * and a switch, with the root passed to BaseViewBinding. The fields carry one set of names, and
 * the getters give a second and a third set of names over those same views, so several getters
 * return the same object. Nothing here binds or updates values. A subclass supplies the views once
 * through the constructor, and they never change.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText;

public abstract class SearchFormBinding
    extends BaseViewBinding
{
  /**
   * Any of these is null if the subclass passes null; the constructor stores each argument without
   * checking it.
   */
  public final TextView siteSearchHint;
  public final TextView locSearchDesc;
  public final TextView locSearchAddress;
  public final WellsiteEditText addressInput;
  public final Button addressSearchButton;
  public final WellsiteEditText cityInput;
  public final WellsiteEditText stateInput;
  public final WellsiteEditText zipInput;
  public final WellsiteEditText contactName;
  public final WellsiteEditText contactValue;
  public final WellsiteEditText notesValue;
  public final WellsiteEditText commentValue;
  public final Button clearButton;
  public final Button cancelButton;
  public final SwitchCompat presetValue;
  public final Button submitButton;
  public final WellsiteEditText siteNameInput;
  public final WellsiteEditText phoneValue;
  public final Button searchAddressButton;
  public final TextView searchSubTitle;
  public final TextView addressSearchHint;

  /**
   * Arguments are stored in the order given, so swapping two neighbouring arguments of the same
   * type compiles and binds the wrong view.
   */
  public SearchFormBinding(View root, TextView siteSearchHint, TextView locSearchDesc, TextView locSearchAddress, WellsiteEditText addressInput, Button addressSearchButton, WellsiteEditText cityInput, WellsiteEditText stateInput, WellsiteEditText zipInput, WellsiteEditText contactName, WellsiteEditText contactValue, WellsiteEditText notesValue, WellsiteEditText commentValue, Button clearButton, Button cancelButton, SwitchCompat presetValue, Button submitButton, WellsiteEditText siteNameInput, WellsiteEditText phoneValue, Button searchAddressButton, TextView searchSubTitle, TextView addressSearchHint) {
    super(root);
    this.siteSearchHint = siteSearchHint;
    this.locSearchDesc = locSearchDesc;
    this.locSearchAddress = locSearchAddress;
    this.addressInput = addressInput;
    this.addressSearchButton = addressSearchButton;
    this.cityInput = cityInput;
    this.stateInput = stateInput;
    this.zipInput = zipInput;
    this.contactName = contactName;
    this.contactValue = contactValue;
    this.notesValue = notesValue;
    this.commentValue = commentValue;
    this.clearButton = clearButton;
    this.cancelButton = cancelButton;
    this.presetValue = presetValue;
    this.submitButton = submitButton;
    this.siteNameInput = siteNameInput;
    this.phoneValue = phoneValue;
    this.searchAddressButton = searchAddressButton;
    this.searchSubTitle = searchSubTitle;
    this.addressSearchHint = addressSearchHint;
  }

  // The truck form's names for the views above (layout fragment_new_or_edit_truck): five unit
  // labels, ten inputs, four choice buttons, the save button and the imperial units switch.
  public TextView getGrossWeightUnits() { return siteSearchHint; }
  /**
   * The label getters cover all five TextViews, with width and length units coming from the last
   * two fields, searchSubTitle and addressSearchHint.
   */
  public TextView getWeightPerAxleUnits() { return locSearchDesc; }
  public TextView getHeightUnits() { return locSearchAddress; }
  public TextView getWidthUnits() { return searchSubTitle; }
  public TextView getLengthUnits() { return addressSearchHint; }
  /**
   * Returns the same view as getNotesInput below, so changes made through either name affect one
   * input.
   */
  public WellsiteEditText getNewOrEditTruckNameInput() { return notesValue; }
  public WellsiteEditText getNewOrEditGrossWeightInput() { return addressInput; }
  public WellsiteEditText getNewOrEditWeightPerAxleInput() { return contactName; }
  public WellsiteEditText getNewOrEditHeightInput() { return cityInput; }
  public WellsiteEditText getNewOrEditWidthInput() { return contactValue; }
  public WellsiteEditText getNewOrEditLengthInput() { return stateInput; }
  public WellsiteEditText getNewOrEditAxleCountInput() { return siteNameInput; }
  public WellsiteEditText getNewOrEditTrailerAxleCountInput() { return phoneValue; }
  public WellsiteEditText getNewOrEditTiresCountInput() { return zipInput; }
  public WellsiteEditText getNewOrEditTrailerCountInput() { return commentValue; }
  /**
   * The four choice buttons map to addressSearchButton, searchAddressButton, clearButton and
   * cancelButton; submitButton is reached only through getSaveButton.
   */
  public Button getNewOrEditTransportModeSelect() { return addressSearchButton; }
  public Button getNewOrEditShippedHazardousGoodsSelect() { return searchAddressButton; }
  public Button getNewOrEditCategorySelect() { return clearButton; }
  public Button getNewOrEditVehicleTypeSelect() { return cancelButton; }
  /**
   * Shares presetValue with getEnabledSwitch.
   */
  public SwitchCompat getImperialUnitsSwitch() { return presetValue; }

  // The form's listeners name the inputs in the order name, gross weight, weight per axle,
  // height, width, length, axles, trailer axles, tires, trailers.
  public WellsiteEditText getNotesInput() { return notesValue; }
  /**
   * Each getter in this group returns a view already exposed above; for example, getExtraInput1
   * gives contactName, the same input as getNewOrEditWeightPerAxleInput, and getEmailInput gives
   * commentValue, the trailer count input.
   */
  public WellsiteEditText getExtraInput1() { return contactName; }
  public WellsiteEditText getExtraInput2() { return contactValue; }
  /**
   * siteNameInput and phoneValue are also the axle count and trailer axle count inputs.
   */
  public WellsiteEditText getNameInput() { return siteNameInput; }
  public WellsiteEditText getPhoneInput() { return phoneValue; }
  public WellsiteEditText getEmailInput() { return commentValue; }
  public SwitchCompat getEnabledSwitch() { return presetValue; }
  /**
   * The only getter for submitButton.
   */
  public Button getSaveButton() { return submitButton; }

}
