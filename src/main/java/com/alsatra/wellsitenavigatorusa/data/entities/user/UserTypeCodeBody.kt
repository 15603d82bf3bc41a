/*
 * Request body carrying a single code string under the JSON key code.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.squareup.moshi.Json

data class UserTypeCodeBody(
    @field:Json(name = "code")
    val code: String)
