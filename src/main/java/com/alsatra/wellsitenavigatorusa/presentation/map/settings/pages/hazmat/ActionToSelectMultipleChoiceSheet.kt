/*
 * Describes the navigation action that opens the multiple-choice selection sheet and packs its
 * values into a Bundle. The navigation component reads actionId to find the destination and
 * arguments to build the Bundle the sheet receives, so the keys written here must match the ones
 * the sheet reads.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput
import java.io.Serializable
import java.util.Arrays

/**
 * The generated equals and hashCode compare the two array properties by reference, since data
 * class equality does not look inside arrays.
 */
public data class ActionToSelectMultipleChoiceSheet(
  public val listOptions: Array<String>,
  public val typeOption: HazmatSelectInput,
  public val valueSelected: String? = null,
  public val valuesSelected: Array<String>? = null,
  public val isMultiple: Boolean = false,
) : NavDirections {
  /**
   * Resource id of the action in the nav graph, from which navigate() resolves the destination.
   */
  public override val actionId: Int = R.id.actionToSelectMultipleChoiceSheet

  @Suppress("CAST_NEVER_SUCCEEDS")
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putStringArray("listOptions", this.listOptions)
      // The check is made on the class and not on the value, so every call takes the same branch.
      if (Parcelable::class.java.isAssignableFrom(HazmatSelectInput::class.java)) {
        result.putParcelable("typeOption", this.typeOption as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(HazmatSelectInput::class.java)) {
        result.putSerializable("typeOption", this.typeOption as Serializable)
      } else {
        // Reached only when HazmatSelectInput is neither Parcelable nor Serializable, and then
        // every read of arguments throws.
        throw UnsupportedOperationException(HazmatSelectInput::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Null values are still written, so these keys are present even when nothing was selected.
      result.putString("valueSelected", this.valueSelected)
      result.putStringArray("valuesSelected", this.valuesSelected)
      result.putBoolean("isMultiple", this.isMultiple)
      return result
    }

  /**
   * Arrays.toString prints the array contents, where plain concatenation would print only a
   * reference; for example, options a and b print as [a, b].
   */
  override fun toString(): String =
    "ActionNewOrEditTruckFragmentToSelectMultipleChoiceSheetModalFragment(listOptions=" +
      Arrays.toString(listOptions) + ", typeOption=" + typeOption +
      ", valueSelected=" + valueSelected + ", valuesSelected=" + Arrays.toString(valuesSelected) +
      ", isMultiple=" + isMultiple + ")"
}
