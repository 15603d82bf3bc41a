package com.alsatra.wellsitenavigatorusa.domain_model.legacy

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel form of a user. writeToParcel and createFromParcel must keep the same order: id, email,
 * firstName, lastName, employer.
 */
data class UserData(
    var id: Int = 0,
    var email: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var employer: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(email)
            writeString(firstName)
            writeString(lastName)
            writeString(employer)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserData> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            override fun createFromParcel(source: Parcel?): UserData {
                // A null source throws here instead of yielding an empty user.
                val parcel = source!!
                // Calling toString on a null read yields the text "null", so the non-null fields
                // never come back as null. employer stays nullable and is passed through
                // unchanged.
                return UserData(
                    parcel.readInt(),
                    parcel.readString().toString(),
                    parcel.readString().toString(),
                    parcel.readString().toString(),
                    parcel.readString()
                )
            }

            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            override fun newArray(size: Int): Array<UserData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
