/*
 * Lists the two login methods: regular credentials and Google.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

enum class LoginType {
    REGULAR,
    GOOGLE
}
