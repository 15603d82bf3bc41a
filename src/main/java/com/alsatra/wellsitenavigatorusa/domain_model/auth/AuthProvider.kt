/*
 * Enumerates the three external identity providers: Google, Apple and Facebook.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.auth

enum class AuthProvider {

    GOOGLE,
    APPLE,
    FACEBOOK
}
