/*
 * Holds two server error code strings, each spelled as its name.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

object ServerErrorMessages {
    const val INVALID_LOGIN: String = "INVALID_LOGIN"
    const val USER_NOT_EXISTS_GOOGLE_ID = "USER_NOT_EXISTS_GOOGLE_ID"
}
