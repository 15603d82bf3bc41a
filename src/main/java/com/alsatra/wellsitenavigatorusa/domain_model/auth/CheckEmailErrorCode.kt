/*
 * Two error outcomes, with a companion object that declares nothing.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.auth

enum class CheckEmailErrorCode {
    SSO_NOT_AVAILABLE,
    UNKNOWN;

    companion object
}
