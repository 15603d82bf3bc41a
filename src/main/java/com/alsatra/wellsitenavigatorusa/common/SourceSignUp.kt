package com.alsatra.wellsitenavigatorusa.common

/** Where a new user heard of the app, as picked on the sign-up page; [text] is what is sent. */
enum class SourceSignUp(val text: String) {
    OTHER("Other")
}
