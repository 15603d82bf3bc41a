/*
 * Converts user profile API data to domain form and maps roles and states in both directions. The
 * profile mapper calls the list helpers for states and roles. The response mapper wraps the
 * profile with its success flag, and the Retrofit-level function applies that while keeping the
 * HTTP status. The reverse helpers turn domain roles and states back into API types.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.state.ApiState
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiProfileData
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiProfileResponse
import com.alsatra.wellsitenavigatorusa.data.entities.user.ApiRole
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ProfileData
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ProfileResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import retrofit2.Response

fun ApiProfileData.toProfileData(): ProfileData {
    // firstName, lastName and phoneNumber are passed by position, so they depend on ProfileData's
    // constructor keeping those parameters directly after email. businessSubscriptions is copied
    // into a new ArrayList, and null stays null.
    return ProfileData(
        email = email,
        firstName,
        lastName,
        phoneNumber,
        states = states.toStates(),
        roles = roles.toRoles(),
        employer = employer,
        userType = userType,
        businessSubscriptions = businessSubscriptions?.let(::ArrayList)
    )
}

fun ApiProfileResponse.toProfileResponse(): ProfileResponse {
    return ProfileResponse(
        data = data.toProfileData(),
        success = success
    )
}

/**
 * Converts a profile response to its domain form, keeping the status code and raw metadata; a 2xx
 * with no body stays a success with a null body.
 */
fun Response<ApiProfileResponse>.toDomainModel(): Response<ProfileResponse> {
    return if (isSuccessful) {
        Response.success(
            body()?.toProfileResponse(),
            raw().newBuilder().build()
        )
    } else {
        Response.error(
            code(),
            errorBody()!!
        )
    }
}

fun ApiRole.toRole(): Role {
    return Role(
        id = id,
        function = function
    )
}

/**
 * Maps each element in order, so an empty list gives an empty list.
 */
fun List<ApiRole>.toRoles(): List<Role> = map { it.toRole() }

fun ApiState.toState(): State {
    return State(
        id = id,
        name = name
    )
}

fun List<ApiState>.toStates(): List<State> = map { it.toState() }

fun Role.toApiRole(): ApiRole {
    return ApiRole(
        id = id,
        function = function
    )
}

/**
 * Inverse of toRoles: a round trip rebuilds roles with the same id and function.
 */
fun List<Role>.toApiRoles(): List<ApiRole> = map { it.toApiRole() }

fun State.toApiState(): ApiState {
    return ApiState(
        id = id,
        name = name
    )
}

fun List<State>.toApiStates(): List<ApiState> = map { it.toApiState() }
