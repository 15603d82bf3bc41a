/*
 * Screen state for SSO email entry. It starts with an empty, invalid email and no error.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.base.state.ScreenState
import kotlinx.parcelize.Parcelize

@Parcelize
data class SSOState(
    override val isLoading: Boolean,
    val emailText: String = "",
    val isEmailValid: Boolean = false,
    val error: TextResource? = null,
) : ScreenState
