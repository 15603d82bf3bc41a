/*
 * Declares SignupListener, an interface with no members.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

interface SignupListener
