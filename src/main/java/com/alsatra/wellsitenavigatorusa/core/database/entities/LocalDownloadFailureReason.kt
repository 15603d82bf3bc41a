/*
 * Enumerates local download failure reasons: storage, network, or unknown.
 */
package com.alsatra.wellsitenavigatorusa.core.database.entities

enum class LocalDownloadFailureReason {
    UNKNOWN,
    OUT_OF_STORAGE,
    NETWORK_ERROR
}
