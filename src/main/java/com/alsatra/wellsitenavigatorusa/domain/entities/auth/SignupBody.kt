/*
 * Moshi request body for account signup, which sends each property under the JSON key named in its
 * annotation.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.auth

import com.squareup.moshi.Json

/**
 * Email, states, platform, language, country and userType are non-null, so every signup must
 * supply them. Password, facebookId, googleId and socialToken are var, so they can be changed
 * after the body is built.
 */
data class SignupBody(

    @Json(name = "email") val email : String,
    @Json(name = "password") var password : String?,
    @Json(name = "firstName") val firstName : String?,
    @Json(name = "lastName") val lastName : String?,
    @Json(name = "phoneNumber") val phoneNumber : String?,
    @Json(name = "states") val states : List<String>,
    @Json(name = "roles") val roles : List<String>?,
    @Json(name = "otherRole") val otherRole : String?,
    @Json(name = "source") val source : String?,
    @Json(name = "otherSource") val otherSource : String?,
    @Json(name = "platform") val platform : String,
    @Json(name = "employer") val employer : String?,
    @Json(name = "language") val language : String,
    @Json(name = "country") val country : String,
    @Json(name = "facebookId") var facebookId : String?,
    @Json(name = "googleId") var googleId : String?,
    @Json(name = "socialToken") var socialToken : String?,
    @Json(name = "userType") val userType : String
)
