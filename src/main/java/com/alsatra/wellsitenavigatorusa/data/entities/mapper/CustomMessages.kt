/*
 * Holds fixed user-facing texts for a failed login and an email already registered.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

object CustomMessages {

    const val INVALID_CREDENTIALS = "Invalid credentials. Please try again."
    const val ALREADY_REGISTERED = "Email already registered. Please log in using your email and password."
}
