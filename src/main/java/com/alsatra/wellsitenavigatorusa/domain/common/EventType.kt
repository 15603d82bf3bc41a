/*
 * Lists login and sign-in screen actions, each carrying a fixed lowercase string in eventName.
 */
package com.alsatra.wellsitenavigatorusa.domain.common

enum class EventType(val eventName: String) {
    LOGIN("login"),

    SIGN_IN_SIGN_IN_PRESSED("sign_in_sign_in_pressed"),
    /**
     * This eventName reads "forgot" while the constant reads FORGET, so match on eventName, not
     * name.
     */
    SIGN_IN_FORGET_PASSWORD_PRESSED("sign_in_forgot_password_pressed"),
    SIGN_IN_FACEBOOK("sign_in_facebook"),
    SIGN_IN_GOOGLE("sign_in_google"),
    SIGN_IN_SSO("sign_in_sso"),
    SIGN_IN_SIGN_UP_PRESSED("sign_in_sign_up_pressed"),

}
