/*
 * Backs a form that creates or edits a truck profile with hazmat settings. Each setter parses one
 * field's text, keeps the parsed value in a plain property and pushes a validity flag to LiveData
 * that the screen observes. getVehicle fills the same properties and flags from a stored profile
 * on a background thread, then posts the whole profile. Imperial dimensions are entered as
 * feet-and-inches text, stored as decimal feet through parseFeetInches, and turned back into text
 * by formatDimension. saveOrEditTruck writes the profile locally before calling the server, and
 * then signals completion through saved.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import api3.ApiServiceHolder
import app.database.queries.DatabaseHazmat
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatSelectInput
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.ShippedHazardousGoods
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TransportMode
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TunnelCategory
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.UnitsType
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleBodyRequest
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleCategory
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleType
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.WeightPerAxleGroup
import com.alsatra.wellsitenavigatorusa.data.repositories.HazmatProfileRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.regex.Pattern

/**
 * Each value property is paired with a flag telling whether the last input for that field was
 * accepted; a rejected input can still leave an earlier value in the property.
 */
class NewOrEditTruckViewModel(app: WellsiteApplication) : ViewModel() {
    /**
     * Local profile store. getVehicle reads from it, and saveOrEditTruck inserts or updates
     * through it.
     */
    private val vehicleRepository =
        HazmatProfileRepository(WellsiteDatabase.getInstance(app.applicationContext))

    /**
     * Used only when a new vehicle is submitted; edits call ApiServiceHolder directly.
     */
    private val remoteRepository = VehicleRepository

    internal val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    val eventTrigger = SingleLiveEvent<Any>()

    /**
     * Written only by setTruckName and getVehicle.
     */
    var truckName: String? = null
        private set
    val nameValid = MutableLiveData<Boolean>()

    var grossWeight: Double? = null
    val grossWeightValid = MutableLiveData<Boolean>()

    var weightPerAxle: Double? = null
    val weightPerAxleValid = MutableLiveData<Boolean>()

    var height: Double? = null
    val heightValid = MutableLiveData<Boolean>()

    var width: Double? = null
    val widthValid = MutableLiveData<Boolean>()

    var length: Double? = null
    val lengthValid = MutableLiveData<Boolean>()

    var axleCount: Int? = null
    val axleCountValid = MutableLiveData<Boolean>()

    var trailerAxleCount: Int? = null
    val trailerAxleCountValid = MutableLiveData<Boolean>()
    /**
     * Only setTrailerAxleCount sets this, so changing axleCount afterwards leaves it stale until
     * the trailer axle count is entered again.
     */
    val trailerAxleBelowAxleCount = MutableLiveData<Boolean>()

    var tiresCount: Int? = null
    val tiresCountValid = MutableLiveData<Boolean>()

    var trailerCount: Int? = null
    val trailerCountValid = MutableLiveData<Boolean>()

    /**
     * getVehicle posts this after all properties are assigned, so observers can read them when it
     * fires.
     */
    val vehicleProfile = MutableLiveData<HazmatProfile>()

    /**
     * Not posted when a new profile is refused because five already exist.
     */
    val saved: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * The dimension setters take their unit as a parameter and do not read this value.
     */
    val units = MutableLiveData<UnitsType>(UnitsType.IMPERIAL)

    /** The choice sheet to open for one of the hazmat select inputs. */
    val multipleChoice = SingleLiveEvent<NavDirections>()

    fun formatDimension(value: Double?, unitsSelected: UnitsType) = value.formatDimension(unitsSelected)

    /**
     * For example, 6 feet 3 inches gives 6 + 3 / 12.0 = 6.25.
     */
    fun feetInchesToFeet(feet: Int, inches: Int): Double = feet + inches / 12.0

    fun setTruckName(name: String) {
        // Whitespace-only text is flagged invalid, but the name is still stored untrimmed.
        nameValid.value = name.trim() != ""
        truckName = name

    }

    fun setGrossWeight(weight: String) {
        // Empty text flags the field invalid and keeps the previously stored weight.
        if (weight.isEmpty()) {
            grossWeightValid.value = false
            return
        }
        // Non-numeric text is flagged invalid and leaves the stored value in place. A negative
        // value is stored even though it is flagged invalid.
        val parsedWeight = weight.toDoubleOrNull()
        grossWeightValid.value = parsedWeight != null && parsedWeight >= 0.0
        if (parsedWeight != null) grossWeight = parsedWeight
    }

    /**
     * Same rules as setGrossWeight: empty or non-numeric text keeps the old value, and a negative
     * number is stored but flagged invalid.
     */
    fun setWeightPerAxle(weight: String) {
        if (weight.isEmpty()) {
            weightPerAxleValid.value = false
            return
        }
        val parsedWeight = weight.toDoubleOrNull()
        weightPerAxleValid.value = parsedWeight != null && parsedWeight >= 0.0
        if (parsedWeight != null) weightPerAxle = parsedWeight
    }

    /**
     * Imperial accepts "12 ft", "12 feet", "18 in", "18 inches", "6'3\"", "6'3''" and "6' 3\"".
     * "6' 3\"" parses to (6, 3) and is stored as 6.25, while "18 in" gives (0, 18) and 1.5.
     * Imperial text that fails the pattern still overwrites height: with 0.0, or with a
     * feet-and-inches form found inside it.
     */
    fun setHeight(height: String, unit: UnitsType) {
        if (height.isEmpty()) {
            heightValid.value = false
            return
        }
        if (unit == UnitsType.IMPERIAL) {
            // Exactly one space must separate the number from a unit word, and a space after the
            // feet mark is optional.
            val regex = Pattern.compile("^\\d+\\s(feet|ft|inches|in)$|^\\d+'\\d+(\"|'')$|^\\d+'\\s\\d+(\"|'')$")
            val matcher = regex.matcher(height)
            heightValid.value = matcher.matches()
            val heightParsed = parseFeetInches(height, matcher.matches())
            this.height = heightParsed.first + (heightParsed.second.toDouble() / 12)
        } else {
            // Metric input is a plain decimal number, kept only when it parses.
            val parsedHeight = height.toDoubleOrNull()
            heightValid.value = parsedHeight != null && parsedHeight >= 0.0
            if (parsedHeight != null) this.height = parsedHeight
        }
    }

    /**
     * Same parsing and storing rules as setHeight.
     */
    fun setWidth(width: String, unit: UnitsType) {
        if (width.isEmpty()) {
            widthValid.value = false
            return
        }
        if (unit == UnitsType.IMPERIAL) {
            val regex = Pattern.compile("^\\d+\\s(feet|ft|inches|in)$|^\\d+'\\d+(\"|'')$|^\\d+'\\s\\d+(\"|'')$")
            val matcher = regex.matcher(width)
            widthValid.value = matcher.matches()
            val widthParsed = parseFeetInches(width, matcher.matches())
            this.width = widthParsed.first + (widthParsed.second.toDouble() / 12)

        } else {
            val parsedWidth = width.toDoubleOrNull()
            widthValid.value = parsedWidth != null && parsedWidth >= 0.0
            if (parsedWidth != null) this.width = parsedWidth
        }
        
    }

    /**
     * Same parsing and storing rules as setHeight.
     */
    fun setLength(length: String, unit: UnitsType) {
        if (length.isEmpty()) {
            lengthValid.value = false
            return
        }
        if (unit == UnitsType.IMPERIAL) {
            val regex = Pattern.compile("^\\d+\\s(feet|ft|inches|in)$|^\\d+'\\d+(\"|'')$|^\\d+'\\s\\d+(\"|'')$")
            val matcher = regex.matcher(length)
            lengthValid.value = matcher.matches()

            val lengthParsed = parseFeetInches(length,matcher.matches())

            this.length = lengthParsed.first + (lengthParsed.second.toDouble() / 12)

        } else {
            val parsedLength = length.toDoubleOrNull()
            lengthValid.value = parsedLength != null && parsedLength >= 0.0
            if (parsedLength != null) this.length = parsedLength
        }
    }

    /**
     * toInt throws NumberFormatException on non-digit or out-of-range text, unlike the weight
     * setters. A negative count such as "-2" is stored but flagged invalid.
     */
    fun setAxleCount(count: String) {
        if (count.isEmpty()) {
            axleCountValid.value = false
            return
        }
        axleCountValid.value = count.toInt() >= 0
        axleCount = count.toInt()
    }

    /**
     * Non-digit text throws here too, as in setAxleCount.
     */
    fun setTrailerAxleCount(count: String) {
        if (count.isEmpty()) {
            trailerAxleCountValid.value = false
            return
        }
        trailerAxleCountValid.value = count.toInt() >= 0
        // The flag records whether the trailer has fewer axles than the truck; it is false while
        // axleCount is unset.
        trailerAxleBelowAxleCount.value = axleCount?.let { count.toInt() < it } ?: false
        this.trailerAxleCount = count.toInt()
    }

    fun setTiresCount(count: String) {
        if (count.isEmpty()) {
            tiresCountValid.value = false
            return
        }
        tiresCountValid.value = count.toInt() >= 0
        this.tiresCount = count.toInt()
    }

    fun setTrailerCount(count: String) {
        if (count.isEmpty()) {
            trailerCountValid.value = false
            return
        }
        trailerCountValid.value = count.toInt() >= 0
        trailerCount = count.toInt()
    }

    fun getVehicle(id: Int) {
        // The work runs on the IO dispatcher, so flags are updated with postValue while the
        // properties are assigned directly.
        viewModelScope.launch(Dispatchers.IO) {

            val data = vehicleRepository.getProfileById(id)

            truckName = data.profileName
            // A null name counts as valid, because null?.trim() is null and differs from "".
            nameValid.postValue(data.profileName?.trim() != "")

            grossWeight = data.grossWeight
            // Null numeric fields are checked as 0, so they pass validation.
            grossWeightValid.postValue((data.grossWeight ?: 0.0)  >= 0.0)

            weightPerAxle = data.weightPerAxle
            weightPerAxleValid.postValue((data.weightPerAxle ?: 0.0)  >= 0.0)

            if (data.units == UnitsType.IMPERIAL) {
                height = data.height
                // The imperial formatter never returns "" for a non-null number, and null is
                // replaced by 0.0, so these three flags are always true.
                heightValid.postValue((data.height ?: 0.0).formatDimension(data.units).isNotEmpty())

                width = data.width
                widthValid.postValue((data.width  ?: 0.0).formatDimension(data.units).isNotEmpty())

                length = data.length
                lengthValid.postValue((data.length  ?: 0.0).formatDimension(data.units).isNotEmpty())

            } else {
                height = data.height
                // In metric, only a negative stored value is flagged invalid.
                heightValid.postValue((data.height  ?: 0.0) >= 0.0)

                width = data.width
                widthValid.postValue((data.width ?: 0.0)  >= 0.0)

                length = data.length
                lengthValid.postValue((data.length ?: 0.0) >= 0.0 )
            }

            axleCount = data.axleCount
            axleCountValid.postValue((data.axleCount ?: 0) >= 0)

            trailerAxleCount = data.trailerAxleCount
            trailerAxleCountValid.postValue((data.trailerAxleCount ?: 0) >= 0)

            tiresCount = data.tiresCount
            tiresCountValid.postValue((data.tiresCount ?: 0) >= 0)

            trailerCount = data.trailerCount
            trailerCountValid.postValue((data.trailerCount ?: 0) >= 0)

            vehicleProfile.postValue(data)
        }
    }

    companion object {
        /**
         * Returns (feet, inches). A feet-and-inches form such as 6'1" is tried first, on the
         * whitespace-stripped text and regardless of matcherResult. Only after that does a false
         * matcherResult give (0, 0).
         */
        fun parseFeetInches(input: String, matcherResult: Boolean): Pair<Int, Int> {
            // Remove any whitespace from the input
            val trimmedInput = input.replace("""\s+""".toRegex(), "")
            val defaultFeet: Int = 0
            // Check for feet and inches first (e.g., 6'1" or 6'1'')
            val feetInchesRegex = """(\d+)\s*'\s*(\d+)("|'')""".toRegex()
            val matchResult = feetInchesRegex.find(trimmedInput)

            if (matchResult != null) {
                val (feet, inches) = matchResult.destructured
                return Pair(feet.toInt(), inches.toInt())
            }

            if(!matcherResult)
                return Pair(defaultFeet,defaultFeet)

            // Stripping spaces turns "12 ft" into "12ft", which these whole-string patterns match:
            // "12feet" gives (12, 0) and "18inches" gives (0, 18).
            val feetRegex = """\d+(feet|ft)$""".toRegex()
            val inchesRegex = """\d+(inches|in)$""".toRegex()
            val numberRegex = """\d+""".toRegex()

            val matchNumber = numberRegex.find(trimmedInput)

            // Extract the number with units
            if (matchNumber != null) {

                // Takes the first run of digits, which is the whole number in the single-unit
                // forms.
                val value = matchNumber.value

                if(feetRegex.matches(trimmedInput)) return Pair(value.toInt(),defaultFeet)
                else if(inchesRegex.matches(trimmedInput)) return Pair(defaultFeet,value.toInt())
                else return Pair(defaultFeet,defaultFeet)
            }

            // If no pattern is matched, return a default pair
            return Pair(defaultFeet,defaultFeet)
        }

        /**
         * Turns the display string selected for key back into the matching enum constant's name by
         * comparing against each constant's value. Returns null when the map or entry is missing
         * or empty, when no constant matches, or when key is none of the five listed inputs.
         */
        fun toEnumName(key: HazmatSelectInput, values: Map<HazmatSelectInput, String>?): String? {
            val value = values?.get(key)

            if (value.isNullOrEmpty()) {
                return null
            }

            return when (key) {

                HazmatSelectInput.TRANSPORT_MODE -> TransportMode.entries.find { it.value == value }?.name

                HazmatSelectInput.VEHICLE_TYPE -> VehicleType.entries.find { it.value == value }?.name

                HazmatSelectInput.TUNNEL_CATEGORY -> TunnelCategory.entries.find { it.value == value }?.name

                HazmatSelectInput.WEIGHT_PER_AXLE_GROUP -> WeightPerAxleGroup.entries.find { it.value == value }?.name

                HazmatSelectInput.VEHICLE_CATEGORY -> VehicleCategory.entries.find { it.value == value }?.name

                else -> null
            }
        }


        /**
         * Turns each selected hazardous-goods string into its ShippedHazardousGoods constant name;
         * only that key yields a list. A string with no matching constant makes !! throw
         * NullPointerException.
         */
        fun toGoodsNames(key: HazmatSelectInput, values: Map<HazmatSelectInput, List<String>>?): ArrayList<String>? {
            val goods = values?.get(key)

            return if(!goods.isNullOrEmpty()) {
                when(key) {
                    HazmatSelectInput.SHIPPED_HAZARDOUS_GOODS -> goods.map{ good -> ShippedHazardousGoods.entries.find { it.value == good }?.name!!} as ArrayList<String>
                    else -> null
                }
            } else null
        }

        /**
         * Imperial turns decimal feet back into feet and inches, rounding to the nearest inch:
         * 6.25 gives "6' 3\"", 6.99 gives "7' 0\"". Metric 0.0 and null both give "".
         */
        fun Double?.formatDimension(unitsSelected: UnitsType): String {
            if(this == null) return ""
            val value = if(unitsSelected == UnitsType.IMPERIAL) {
                // Math.round works on total inches, so 6.99 feet gives 83.88 inches, rounds to 84,
                // and reads as 7 feet 0 inches rather than 6 feet 12 inches.
                val totalInches = Math.round(this * 12)
                val feet = totalInches / 12
                val inches = totalInches % 12
                "$feet' $inches\""
            } else {
                // A metric zero formats as "", so a zero value shows as an empty field.
                if(this == 0.0) ""
                else this.toString()
            }

            return  value
        }
    }

    /**
     * A null idToEdit creates a profile, and any other value overwrites that local profile. In
     * both cases the local write happens before the network call, so the profile stays saved even
     * when the request fails.
     */
    fun saveOrEditTruck(data: DatabaseHazmat, idToEdit: Int?, idOnline: Int?, accessToken: String, bodyRequest: VehicleBodyRequest) {
        if (idToEdit == null) {
            viewModelScope.launch(Dispatchers.IO) {
                val vehiclesCount = vehicleRepository.getAllProfiles().size
                // Stops when five profiles are already stored, and in that case saved is not
                // posted.
                if(vehiclesCount == 5) return@launch
                // The local row id returned here is what the server id gets linked to below.
                val profileId = vehicleRepository.insertHazmatProfile(data).toInt()
                try {
                    val response = remoteRepository.submitVehicle(accessToken, bodyRequest)
                    if(response.isSuccessful) {
                        // A successful response without an id makes !! throw, and the catch below
                        // absorbs it.
                        val idOnline = response.body()?.data?.id!!
                        // Records the server id against the new local profile so later edits can
                        // reach it.
                        vehicleRepository.database.wellDao().editMarkerStatus(idOnline, profileId)
                    }
                } catch (error: Exception) {
                    Timber.tag("Truck").e(error)
                    Log.d("NewOrEditTruck", "error: $error")
                }
                // Posted whether the remote call succeeded, failed or threw.
                saved.postValue(true)
            }
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                // Setting the id makes the update target the existing row instead of a new one.
                data.id = idToEdit
                vehicleRepository.updateHazmatProfile(data)

                try {
                    // Profiles with no server id are updated only locally, and the response of
                    // this call is not checked.
                    if(idOnline != null) {
                        ApiServiceHolder.service.updateVehicleProfile("Cache-Control", "Bearer $accessToken", idOnline, bodyRequest)
                    }
                } catch (error: Exception) {
                    Timber.tag("Truck").e(error)
                    Log.d("NewOrEditTruck", "error: $error")
                }
                saved.postValue(true)
            }
        }
    }

}
