/*
 * Holds a pop-up modal's title and body text plus up to two call-to-action entries, either of
 * which may be null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.squareup.moshi.Json

data class PopUpModalMeta(
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "content")
    val content: String,
    @field:Json(name = "cta1")
    val cta1: PopUpModalCallToAction?,
    @field:Json(name = "cta2")
    val cta2: PopUpModalCallToAction?
)
