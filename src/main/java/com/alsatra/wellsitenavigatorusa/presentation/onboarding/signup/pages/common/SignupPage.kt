/*
 * The steps of the signup flow, which navigateToPage maps to navigation actions.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

enum class SignupPage {
    PASSWORD,
    NAMES,
    PHONE,
    EMPLOYER_JOB,
    STATES
}
