/*
 * Enumerates four authentication methods, adding registration and social sign-in.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.auth

enum class AuthMethod {
    SSO,
    CREDENTIALS,
    REGISTRATION,
    SOCIAL
}
