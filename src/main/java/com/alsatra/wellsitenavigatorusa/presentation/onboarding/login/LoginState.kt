/*
 * Immutable, parcelable snapshot of the login screen: both inputs with their error text, the
 * loading flag, the login result and a general error. The defaults describe an empty, idle form
 * with no errors.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginState(

    val email: String = "",
    val emailError: String? = null,

    val password: String = "",
    val passwordError: String? = null,

    override val isLoading: Boolean = false,

    val loginResult: LoginResult? = null,
    val error: String? = null,

    ) : ScreenState
