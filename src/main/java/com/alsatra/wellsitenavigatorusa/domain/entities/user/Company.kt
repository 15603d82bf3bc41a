/*
 * Mutable id and name pair whose JSON keys are declared through Gson annotations.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.google.gson.annotations.SerializedName

data class Company(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String
)
