package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.common.services.DownloadType

/**
 * Plain value holder; equality and copy come from the data class.
 */
data class DownloadBundle(
    val title: String,
    val version: Int,
    val type: DownloadType
)
