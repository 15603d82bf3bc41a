/*
 * Which endpoint submitSignup calls: GOOGLE when googleId is set, otherwise REGULAR.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

enum class SignupType {
    REGULAR,
    GOOGLE
}
