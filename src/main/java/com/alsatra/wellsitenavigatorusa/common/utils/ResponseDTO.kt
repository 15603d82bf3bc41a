package com.alsatra.wellsitenavigatorusa.common.utils

/**
 * Outcome of a backend call as the session callbacks receive it: whether it succeeded, its
 * message, and its payload when there is one.
 */
data class ResponseDTO<T>(
    val success: Boolean,
    val message: String? = null,
    val data: T? = null
)
