/*
 * Carries the arguments for a selection sheet across navigation: an option list, a
 * HazmatSelectInput type, an optional single selection, an optional array of selections and a
 * multiple-choice flag. toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle. Each pair must use the same five string keys, so renaming a key on one
 * side breaks the other. The readers throw IllegalArgumentException when any key except isMultiple
 * is missing. The writers always store all five keys, so a writer's output can be read back by its
 * matching reader.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput
import java.io.Serializable

/**
 * Holder built by the readers below or by callers: listOptions and typeOption are non-null,
 * valueSelected and valuesSelected may be null, and isMultiple falls back to false.
 */
data class SelectMultipleChoiceSheetModalFragmentArgs(
    val listOptions: Array<String>,
    val typeOption: HazmatSelectInput,
    val valueSelected: String?,
    val valuesSelected: Array<String>?,
    val isMultiple: Boolean = false
) : NavArgs {
    /**
     * Writes each field under its own key. Nullable values are still put, so the key exists even
     * when the value is null, and that is what fromBundle needs in order to accept a null
     * selection.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putStringArray("listOptions", this.listOptions)
        // The check runs on the class at run time. Parcelable wins when both interfaces apply, and
        // toSavedStateHandle uses the same order, so both stores keep the value in the same form.
        if (Parcelable::class.java.isAssignableFrom(HazmatSelectInput::class.java)) {
            result.putParcelable("typeOption", this.typeOption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HazmatSelectInput::class.java)) {
            result.putSerializable("typeOption", this.typeOption as Serializable)
        } else {
            // Reached only when HazmatSelectInput implements neither interface, and then no bundle
            // is returned at all.
            throw UnsupportedOperationException(
                HazmatSelectInput::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putString("valueSelected", this.valueSelected)
        result.putStringArray("valuesSelected", this.valuesSelected)
        result.putBoolean("isMultiple", this.isMultiple)
        return result
    }

    /**
     * Uses the same keys and types as toBundle, but stores them in a SavedStateHandle for
     * fromSavedStateHandle to read back. Null entries are kept as keys with null values.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["listOptions"] = this.listOptions
        if (Parcelable::class.java.isAssignableFrom(HazmatSelectInput::class.java)) {
            result["typeOption"] = this.typeOption as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(HazmatSelectInput::class.java)) {
            result["typeOption"] = this.typeOption as Serializable
        } else {
            throw UnsupportedOperationException(
                HazmatSelectInput::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result["valueSelected"] = this.valueSelected
        result["valuesSelected"] = this.valuesSelected
        result["isMultiple"] = this.isMultiple
        return result
    }

    /**
     * contentToString prints the array elements, so a listOptions of A and B shows as [A, B],
     * where the default array toString would show only a type and hash. A null valuesSelected
     * prints as null.
     */
    override fun toString(): String = "SelectMultipleChoiceSheetModalFragmentArgs(listOptions=" +
            this.listOptions.contentToString() +
            ", typeOption=" +
            this.typeOption +
            ", valueSelected=" +
            this.valueSelected +
            ", valuesSelected=" +
            this.valuesSelected.contentToString() +
            ", isMultiple=" +
            this.isMultiple +
            ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectMultipleChoiceSheetModalFragmentArgs {
            // Setting the class loader before any read lets the Bundle unmarshal typeOption as a
            // HazmatSelectInput instead of failing to find its class.
            bundle.classLoader = SelectMultipleChoiceSheetModalFragmentArgs::class.java.classLoader
            val hasListOptions: Boolean = bundle.containsKey("listOptions")
            val listOptions: Array<String>
            // Two failures are told apart: a missing key and a key mapped to null both throw, but
            // with different messages.
            if (hasListOptions) {
                listOptions = bundle.getStringArray("listOptions")
                    ?: throw IllegalArgumentException("Argument \"listOptions\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"listOptions\" is missing and does not have an android:defaultValue")
            }

            val typeOption: HazmatSelectInput
            if (bundle.containsKey("typeOption")) {
                val isParcelable: Boolean = Parcelable::class.java.isAssignableFrom(HazmatSelectInput::class.java)
                if (!isParcelable && !
                    Serializable::class.java.isAssignableFrom(HazmatSelectInput::class.java)
                ) {
                    throw UnsupportedOperationException(
                        HazmatSelectInput::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // bundle.get returns the stored object untyped. The cast is nullable, so a null
                // entry reaches the elvis throw instead of failing the cast.
                typeOption = bundle.get("typeOption") as HazmatSelectInput?
                    ?: throw IllegalArgumentException("Argument \"typeOption\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"typeOption\" is missing and does not have an android:defaultValue")
            }

            // The key must be present even though the value may be null. A bundle with
            // valueSelected mapped to null yields null here, but a bundle without the key throws.
            val valueSelected: String? = if (bundle.containsKey("valueSelected")) bundle.getString("valueSelected") else {
                throw IllegalArgumentException("Required argument \"valueSelected\" is missing and does not have an android:defaultValue")
            }

            // Same rule as valueSelected. For example, a bundle with listOptions [A, B], a
            // typeOption and a null valueSelected, but no valuesSelected key, fails at this step.
            val valuesSelected: Array<String>? = if (bundle.containsKey("valuesSelected")) bundle.getStringArray("valuesSelected") else {
                throw IllegalArgumentException("Required argument \"valuesSelected\" is missing and does not have an android:defaultValue")
            }

            // isMultiple is the only argument with a default: a missing key gives false, and
            // getBoolean cannot yield null.
            var isMultiple: Boolean
            if (bundle.containsKey("isMultiple")) {
                isMultiple = bundle.getBoolean("isMultiple")
            } else {
                isMultiple = false
            }

            return SelectMultipleChoiceSheetModalFragmentArgs (
            listOptions,
            typeOption,
            valueSelected,
            valuesSelected,
            isMultiple
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SelectMultipleChoiceSheetModalFragmentArgs {
            // Mirrors fromBundle key for key, but reads typed values straight from the handle, so
            // there is no class loader step.
            val hasListOptions: Boolean = savedStateHandle.contains("listOptions")
            val listOptions: Array<String>
            if (hasListOptions) {
                listOptions = savedStateHandle.get<Array<String>>("listOptions")
                    ?: throw IllegalArgumentException("Argument \"listOptions\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"listOptions\" is missing and does not have an android:defaultValue")
            }

            val typeOption: HazmatSelectInput
            if (savedStateHandle.contains("typeOption")) {
                val isParcelable: Boolean = Parcelable::class.java.isAssignableFrom(HazmatSelectInput::class.java)
                if (!isParcelable && !Serializable::class.java.isAssignableFrom(HazmatSelectInput::class.java)) {
                    throw UnsupportedOperationException(
                        HazmatSelectInput::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The generic get casts the stored value to HazmatSelectInput, and a null stored
                // under typeOption throws below.
                typeOption = savedStateHandle.get<HazmatSelectInput>("typeOption")
                    ?: throw IllegalArgumentException("Argument \"typeOption\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"typeOption\" is missing and does not have an android:defaultValue")
            }

            val valueSelected: String? = if (savedStateHandle.contains("valueSelected")) savedStateHandle.get<String>("valueSelected") else {
                throw IllegalArgumentException("Required argument \"valueSelected\" is missing and does not have an android:defaultValue")
            }

            val valuesSelected: Array<String>? = if (savedStateHandle.contains("valuesSelected")) savedStateHandle.get<Array<String>>("valuesSelected") else {
                throw IllegalArgumentException("Required argument \"valuesSelected\" is missing and does not have an android:defaultValue")
            }

            // Unlike the Bundle path, the handle can hold a null Boolean, so an isMultiple that is
            // present but null is rejected instead of being read as false.
            var isMultiple: Boolean
            if (savedStateHandle.contains("isMultiple")) {
                val storedIsMultiple = savedStateHandle.get<Boolean>("isMultiple")
                if (storedIsMultiple == null) {
                    throw IllegalArgumentException("Argument \"isMultiple\" of type boolean does not support null values")
                }

                isMultiple = storedIsMultiple
            } else {
                isMultiple = false
            }

            return SelectMultipleChoiceSheetModalFragmentArgs (
                 listOptions,
            typeOption,
            valueSelected,
            valuesSelected,
            isMultiple
            )
        }
    }
}
