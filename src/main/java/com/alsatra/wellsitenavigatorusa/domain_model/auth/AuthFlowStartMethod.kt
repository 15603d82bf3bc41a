/*
 * Names the two ways an authentication flow can start.
 */
package com.alsatra.wellsitenavigatorusa.domain_model.auth

enum class AuthFlowStartMethod {
    SSO,
    CREDENTIALS
}
