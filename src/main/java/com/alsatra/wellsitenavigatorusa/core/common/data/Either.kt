/*
 * Holds exactly one of two parcelable values, Left or Right, so the result can be written to a
 * Parcel, and fold turns either case into one value.
 */
package com.alsatra.wellsitenavigatorusa.core.common.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Either<out L : Parcelable, out R : Parcelable> : Parcelable {
    @Parcelize
    data class Left<out L : Parcelable>(val value: L) : Either<L, Nothing>()

    @Parcelize
    data class Right<out R : Parcelable>(val value: R) : Either<Nothing, R>()

    fun <T> fold(left: (L) -> T, right: (R) -> T): T {
        /**
         * Since the class is sealed, this when needs no else branch, and adding a subclass makes
         * it fail to compile until handled.
         */
        return when (this) {
            is Left -> left(value)
            is Right -> right(value)
        }
    }
}
