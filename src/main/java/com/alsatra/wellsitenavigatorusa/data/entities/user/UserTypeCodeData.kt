/*
 * Holds a user type string and a credit count, both nullable so either can be null.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class UserTypeCodeData(@field:Json(name = "userType")
                            val userType: String?,
                            @field:Json(name = "credits")
                            val credits: Int?)
