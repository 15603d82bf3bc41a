package com.alsatra.wellsitenavigatorusa.data.entities.user

import com.alsatra.wellsitenavigatorusa.data.entities.state.ApiState
import com.alsatra.wellsitenavigatorusa.domain.entities.user.BusinessSubscriptions
import com.squareup.moshi.Json
import java.util.ArrayList

/**
 * Data class to hold the profile returned from the server
 *
 * @property email user's email
 * @property firstName user's first name
 * @property lastName user's last name
 * @property phoneNumber user's phone number
 * @property roles a list of roles
 */
data class ApiProfileData (
    @field:Json(name = "email") val email: String,
    @field:Json(name = "firstName") val firstName: String,
    @field:Json(name = "lastName") val lastName: String,
    @field:Json(name = "phoneNumber") val phoneNumber: String?,
    @field:Json(name = "states") val states: List<ApiState>,
    @field:Json(name = "roles") val roles: List<ApiRole>,
    @field:Json(name = "employer") val employer: String?,
    @field:Json(name = "userType") val userType: String,
    @field:Json(name = "businessSubscriptions") val businessSubscriptions: List<BusinessSubscriptions>?
)
