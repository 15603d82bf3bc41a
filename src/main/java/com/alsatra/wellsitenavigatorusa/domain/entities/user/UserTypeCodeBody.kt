/*
 * Request body holding one "code" string, written to JSON under the "code" key.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class UserTypeCodeBody(
    @Json(name = "code")
    val code: String
) {
    /**
     * Builds the same text a data class would produce by default.
     */
    override fun toString(): String {
        return "UserTypeCodeBody(code=$code)"
    }
}
