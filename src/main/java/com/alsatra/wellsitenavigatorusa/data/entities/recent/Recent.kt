/*
 * Open SearchListable base that the recent-entry classes extend and override.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.recent

import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable

/**
 * distance is null unless a caller supplies it.
 */
open class Recent(
    override val id: String,
    open val userId: Int,
    override val latitude: Double,
    override val longitude: Double,
    override val name: String,
    override val description: String?,
    override val distance: Pair<Double, String>? = null
) : SearchListable
