/*
 * Lists the categories a tile download failure is reported under.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.tile

enum class DownloadFailureReason {
    UNKNOWN,
    OUT_OF_STORAGE,
    NETWORK_ERROR
}
