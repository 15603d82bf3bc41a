/*
 * Bottom sheet that lets the user name a new entrance at a map marker's coordinates and hands the
 * result to the activity. onCreate fetches the activity-scoped BaseActivityViewModel.
 * onViewCreated fills read-only latitude and longitude fields from the navigation arguments and
 * wires the confirm button to onConfirmClick. That method checks the form, builds an Entrance,
 * stores it in the shared view model's billingStatus and then navigates up. Any failed check shows
 * a toast and returns without closing.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import app.databinding.NewEntranceSheetModalFragmentBinding
import java.math.BigDecimal
import java.math.RoundingMode

class NewEntranceSheetModalFragment :
    BottomSheetModalFragment<NewEntranceSheetModalFragmentBinding>() {

    /**
     * Lives in the companion, so it gets the fragment as a parameter; being inside the same class,
     * it can still read the private activityViewModel and args.
     */
    companion object {
        // Builds the entrance from the form and hands it to the activity, or reports what is wrong
        fun onConfirmClick(
            binding: NewEntranceSheetModalFragmentBinding,
            fragment: NewEntranceSheetModalFragment,
            onConfirmTimestamps: String,
            onConfirmInstructions: String,
            view: View,
        ) {
            val name = binding.nameInput.text
            val lat = binding.latitudeInput.text
            val lng = binding.longitudeInput.text
            // The Editable text of each field is tested for null or empty; any blank field shows
            // one generic message and returns before anything is parsed.
            if (name.isNullOrEmpty() || lat.isNullOrEmpty() || lng.isNullOrEmpty()) {
                val message = fragment.getString(R.string.new_entrance_input_invalid_error)
                val context = fragment.requireContext()
                // Context.getMainExecutor exists only from API 28, so below that the message is
                // shown directly and the sheet stays open.
                if (Build.VERSION.SDK_INT >= 28) {
                    // Posts the toast to the main thread's executor instead of showing it inline.
                    context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
                return
            }
            // Checks format only: "-12.345678" and "7" match, while "+12", ".5" and "1e3" do not.
            val isLatFormatValid: Boolean = lat.toString().isValidCoordinate()
            val isLngFormatValid: Boolean = lat.toString().isValidCoordinate()
            if (!isLatFormatValid || !isLngFormatValid) {

                val context = fragment.requireContext()
                // Picks the message from the two flags: with the first true, the longitude message
                // is shown; with only the second true, the latitude message; with both false, the
                // combined one.
                val message = if (isLatFormatValid) {
                    fragment.getString(R.string.new_entrance_toast_error_lng)
                } else if (isLngFormatValid) {
                    fragment.getString(R.string.new_entrance_toast_error_lat)
                } else {
                    fragment.getString(R.string.new_entrance_toast_error_lat_lng)
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
                return
            }
            // These parsed values are only a fallback, used when a field no longer holds the
            // string it was filled with.
            var latDouble = lat.toString().toDouble()
            var lngDouble = lng.toString().toDouble()

            val nav = fragment

            val bindingActivityViewModel = nav.activityViewModel
            // Entrance takes the name twice, then the coordinates, then three nulls. For each
            // coordinate, text equal to the rounded string from onViewCreated means the field is
            // untouched, so the unrounded argument is used: a latitude of 0.1234567f shows as
            // "0.123457", and confirming that text stores the float's full double value rather
            // than 0.123457.
            val newEntranceFolder = Entrance(
                name.toString(),
                if (onConfirmTimestamps == lat.toString()) nav.args.latitude.toDouble() else latDouble,
                if (onConfirmInstructions == lng.toString()) nav.args.longitude.toDouble() else lngDouble,
                name.toString(),
                null,
                null,
                null,
            )
            // The entrance leaves this sheet through the view model shared with the activity: the
            // flag is cleared first, then billingStatus receives the entrance for its observers.
            bindingActivityViewModel.isDownloading = false
            bindingActivityViewModel.billingStatus.value = (newEntranceFolder)

            // Closing the sheet comes last, after the value has been set.
            fragment.findNavController().navigateUp();

        }
    }

    /**
     * Assigned in onCreate; the confirm listener is attached only in onViewCreated, which runs
     * later, so onConfirmClick sees it initialized.
     */
    private lateinit var activityViewModel: BaseActivityViewModel

    /**
     * Built lazily from the fragment's arguments through fromBundle, which throws if any argument
     * is absent.
     */
    private val args: NewEntranceSheetModalFragmentArgs by navArgs()

    /**
     * Hands the generated inflate reference to the base sheet class.
     */
    override val bindingProvider: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> NewEntranceSheetModalFragmentBinding
        get() = NewEntranceSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewModel = ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding

        super.onViewCreated(view, savedInstanceState)

        // Show the marker's coordinates, rounded to six decimals, in read-only fields
        val newEntranceLatitude = BigDecimal(args.latitude.toDouble())
            .setScale(6, RoundingMode.HALF_EVEN)
            .toString()
        // Uses the same rounding as the latitude: BigDecimal of the float's exact double value,
        // cut to six places with ties to even, so 0.5f gives "0.500000". These strings are later
        // compared with the field text.
        val newEntranceLongitude = BigDecimal(args.longitude.toDouble())
            .setScale(6, RoundingMode.HALF_EVEN)
            .toString()

        // The title embeds markerName from the arguments in a literal English template.
        binding.titleText.text = "New entrance for ${args.markerName}"
        binding.latitudeInput.setText(newEntranceLatitude)
        // The fields are disabled so their text normally stays equal to the rounded strings passed
        // to onConfirmClick.
        binding.latitudeInput.setEnabled(false as Boolean?)
        binding.longitudeInput.setText(newEntranceLongitude)
        binding.longitudeInput.setEnabled(false as Boolean?)

        // on confirm button click
        binding.confirmButton.setOnClickListener {
            // Passes the rounded strings so onConfirmClick can tell whether each field still holds
            // its initial text.
            onConfirmClick(binding, this, newEntranceLatitude, newEntranceLongitude, it)
        }
    }


}

/** A coordinate as typed: an optional minus, up to three whole digits and optional decimals. */
private fun String.isValidCoordinate(): Boolean = Regex("^-?\\d{1,3}(\\.\\d+)?$").matches(this)
