/*
 * Carries a user's email, name, assigned states, roles and user type; phone number, employer and
 * business subscriptions may be null.
 */
package com.alsatra.wellsitenavigatorusa.domain.entities.user

import com.alsatra.wellsitenavigatorusa.domain.entities.state.State

data class ProfileData(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val states: List<State>,
    val roles: List<Role>,
    val employer: String?,
    val userType: String,
    val businessSubscriptions: ArrayList<BusinessSubscriptions>?
)
