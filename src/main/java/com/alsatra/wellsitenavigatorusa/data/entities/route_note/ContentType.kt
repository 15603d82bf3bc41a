/*
 * Lists content kinds whose Gson names match each constant's value string, audio or image.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.route_note

import com.google.gson.annotations.SerializedName

enum class ContentType(val value: String) {
    @SerializedName("audio")
    VOICE_RECORD("audio"),
    @SerializedName("image")
    IMAGE("image"),
}
