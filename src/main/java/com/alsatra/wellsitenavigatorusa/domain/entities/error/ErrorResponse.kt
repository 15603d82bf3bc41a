/*
 * Holds an error payload in which each of the three fields is nullable and may be missing.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.error

data class ErrorResponse(
    val error: String?,
    val message: String?,
    val success: Boolean?
)
