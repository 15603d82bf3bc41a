/*
 * Parcelable outcome of picking a sign-in method, with an optional redirect URL and provider, both
 * null by default.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui

import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthMethod
import com.alsatra.wellsitenavigatorusa.domain_model.auth.AuthProvider
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthResult(
    val isInUse: Boolean,
    val method: AuthMethod,
    val redirectUrl: String? = null,
    val provider: AuthProvider? = null,
) : Parcelable
