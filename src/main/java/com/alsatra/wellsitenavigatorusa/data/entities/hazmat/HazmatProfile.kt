/*
 * Holds one vehicle and hazardous-goods profile as an immutable data class and copies it through
 * an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel are a matched pair. Each
 * optional field except licensePlate is written as an int presence flag (1 present, 0 absent),
 * followed by its value only when the flag is 1, and the reader consumes the same flags in the
 * same order. Enums travel as their constant names and are rebuilt with valueOf, while
 * transportMode uses its own writer and creator. Adding, removing or reordering a field in one
 * method without the same change in the other shifts every later read.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.hazmat

import android.os.Parcel
import android.os.Parcelable

/**
 * Only id, onlineId, profileName and units lack defaults, so callers must always pass them, and
 * onlineId and units may still be null. The remaining optional fields default to null, and default
 * defaults to false.
 */
data class HazmatProfile(
    val id: Int,
    val onlineId: Int?,
    val profileName: String,
    val transportMode: TransportMode? = null,
    val shippedHazardousGoods: List<ShippedHazardousGoods>? = null,
    val default: Boolean = false,
    val height: Double? = null,
    val grossWeight: Double? = null,
    val weightPerAxle: Double? = null,
    val weightPerAxleGroup: WeightPerAxleGroup? = null,
    val width: Double? = null,
    val length: Double? = null,
    val tunnelCategory: TunnelCategory? = null,
    val axleCount: Int? = null,
    val trailerAxleCount: Int? = null,
    val tiresCount: Int? = null,
    val category: VehicleCategory? = null,
    val trailerCount: Int? = null,
    val hovOccupancy: Int? = null,
    val licensePlate: String? = null,
    val speedCap: Int? = null,
    val type: VehicleType? = null,
    val units: UnitsType?
) : Parcelable {
    companion object {
        
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up the creator
         * of a Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HazmatProfile> = object : Parcelable.Creator<HazmatProfile> {
            override fun createFromParcel(parcel: Parcel): HazmatProfile {
                // id is written unconditionally, so it is read first and with no presence flag.
                val id: Int = parcel.readInt()
                // The flag decides whether a value follows. For example, onlineId 42 is written as
                // 1 then 42 and read back as 42, while null is written as a lone 0, so no value
                // int is consumed.
                val onlineId: Int? = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                // profileName is written without a flag, so a null string read here makes the
                // non-null assertion throw.
                val profileName: String = parcel.readString()!!
                val transportMode: TransportMode? = if (parcel.readInt() != 0) {
                    TransportMode.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // The list layout is flag, count, then one name string per element. For example,
                // two goods give 1, 2, name, name, and an empty list gives 1, 0, so an empty list
                // stays distinct from null.
                val shippedHazardousGoods: ArrayList<ShippedHazardousGoods>?
                if (parcel.readInt() != 0) {
                    val count: Int = parcel.readInt()
                    val list: ArrayList<ShippedHazardousGoods> = ArrayList<ShippedHazardousGoods>(count)
                    for (i in 0 until count) {
                        // valueOf throws IllegalArgumentException when the name matches no
                        // ShippedHazardousGoods constant.
                        list.add(element = ShippedHazardousGoods.valueOf(value = parcel.readString()!!))
                    }
                    shippedHazardousGoods = list
                } else {
                    shippedHazardousGoods = null
                }
                // default is a plain 1 or 0 with no presence flag, because it cannot be null.
                val default: Boolean = parcel.readInt() != 0
                val height: Double? = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
                val grossWeight: Double? = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
                val weightPerAxle: Double? = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
                // Enum fields such as this one are a presence flag followed by the constant name,
                // rebuilt with valueOf.
                val weightPerAxleGroup: WeightPerAxleGroup? = if (parcel.readInt() != 0) {
                    WeightPerAxleGroup.valueOf(value = parcel.readString()!!)
                } else {
                    null
                }
                val width: Double? = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
                val length: Double? = if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                }
                val tunnelCategory: TunnelCategory? = if (parcel.readInt() != 0) {
                    TunnelCategory.valueOf(value = parcel.readString()!!)
                } else {
                    null
                }
                val axleCount: Int? = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val trailerAxleCount: Int? = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val tiresCount: Int? = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val category: VehicleCategory? = if (parcel.readInt() != 0) {
                    VehicleCategory.valueOf(value = parcel.readString()!!)
                } else {
                    null
                }
                val trailerCount: Int? = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val hovOccupancy: Int? = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                // licensePlate has no presence flag because Parcel's writeString and readString
                // encode null themselves, so writer and reader must both keep using that pair.
                val licensePlate: String? = parcel.readString()
                val speedCap: Int? = if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                }
                val type: VehicleType? = if (parcel.readInt() != 0) {
                    VehicleType.valueOf(value = parcel.readString()!!)
                } else {
                    null
                }
                val units: UnitsType? = if (parcel.readInt() != 0) {
                    UnitsType.valueOf(value = parcel.readString()!!)
                } else {
                    null
                }
                // Arguments are passed by name, so their order here, such as axleCount placed
                // after grossWeight, does not matter. Only the read order above must match the
                // writer.
                return HazmatProfile(
                    id = id,
                    onlineId = onlineId,
                    profileName = profileName,
                    transportMode = transportMode,
                    shippedHazardousGoods = shippedHazardousGoods,
                    default = default,
                    height = height,
                    grossWeight = grossWeight,
                    axleCount = axleCount,
                    weightPerAxle = weightPerAxle,
                    weightPerAxleGroup = weightPerAxleGroup,
                    width = width,
                    length = length,
                    tunnelCategory = tunnelCategory,
                    trailerAxleCount = trailerAxleCount,
                    tiresCount = tiresCount,
                    category = category,
                    trailerCount = trailerCount,
                    hovOccupancy = hovOccupancy,
                    licensePlate = licensePlate,
                    speedCap = speedCap,
                    type = type,
                    units = units
                )
            }
            
            // Returns an array of the requested size with every slot null, for Android to fill
            // when it unparcels arrays of this type.
            override fun newArray(size: Int): Array<HazmatProfile?> {
                return arrayOfNulls<HazmatProfile?>(size = size)
            }
        }
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     * @see .CONTENTS_FILE_DESCRIPTOR
     */
    override fun describeContents(): Int = 0
    
    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside apply every write is a call on dest, and this refers to dest, which is the parcel
        // handed to transportMode's own writer.
        dest.apply {
            writeInt(id)

            // The flag is written even when the value is absent, because the reader always
            // consumes one flag int before deciding whether to read the value.
            writeInt(if (onlineId == null) 0 else 1)

            onlineId?.let { writeInt(it) }

            writeString(profileName)
            writeInt(if (transportMode != null) 1 else 0)
            // transportMode writes its own fields into the same parcel with the same flags, so its
            // layout must match what TransportMode.CREATOR reads.
            transportMode?.writeToParcel(this, flags)
            writeInt(if (shippedHazardousGoods != null) 1 else 0)
            
            shippedHazardousGoods?.let {
                // The count goes before the elements so the reader can size its ArrayList and know
                // how many strings to read.
                writeInt(it.size)

                it.forEach {
                    // The inner it is one enum element, shadowing the list, and its name is what
                    // valueOf looks up on the reading side.
                    writeString(it.name)
                }
            }

            // Written as 1 or 0 with no presence flag, matching the reader's single readInt.
            writeInt(if (default) 1 else 0)

            writeInt(if (height == null) 0 else 1)

            height?.let { writeDouble(it) }

            writeInt(if (grossWeight == null) 0 else 1)

            grossWeight?.let { writeDouble(it) }

            writeInt(if (weightPerAxle == null) 0 else 1)

            weightPerAxle?.let { writeDouble(it) }

            writeInt(if(weightPerAxleGroup == null) 0 else 1)

            weightPerAxleGroup?.let {
                writeString(it.name)
            }

            writeInt(if (width == null) 0 else 1)

            width?.let { writeDouble(it) }

            writeInt(if (length == null) 0 else 1)

            length?.let { writeDouble(it) }

            writeInt(if(tunnelCategory == null) 0 else 1)

            tunnelCategory?.let {
                writeString(it.name)
            }

            writeInt(if (axleCount == null) 0 else 1)

            axleCount?.let { writeInt(it) }

            writeInt(if (trailerAxleCount == null) 0 else 1)

            trailerAxleCount?.let { writeInt(it) }

            writeInt(if (tiresCount == null) 0 else 1)

            tiresCount?.let { writeInt(it) }

            writeInt(if (category == null) 0 else 1)

            category?.let {
                writeString(it.name)
            }

            writeInt(if (trailerCount == null) 0 else 1)

            trailerCount?.let { writeInt(it) }

            writeInt(if (hovOccupancy == null) 0 else 1)

            hovOccupancy?.let { writeInt(it) }

            // Written without a flag, so it relies on writeString to mark null. The reader reads
            // it at this exact position, between hovOccupancy and speedCap.
            writeString(licensePlate)

            writeInt(if (speedCap == null) 0 else 1)

            speedCap?.let { writeInt(it) }

            writeInt(if (type == null) 0 else 1)

            type?.let { writeString(it.name) }

            // units is the last field written and the last read, so any new field appended here
            // must also be read after units in createFromParcel.
            writeInt(if (units == null) 0 else 1)

            units?.let { writeString(it.name) }
        }
    }
}
