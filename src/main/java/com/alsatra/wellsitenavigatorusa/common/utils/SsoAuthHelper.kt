package com.alsatra.wellsitenavigatorusa.common.utils

/**
 * Holds the SSO sign-in callbacks that the login screen registers after a successful login: the
 * code received, an error, the optional success and failure hooks, a cancel and the two dismissals.
 */
object SsoAuthHelper {
    var onCode: ((String) -> Unit)? = null
    var onError: ((String?, Exception?) -> Unit)? = null
    var onSuccess: ((String) -> Unit)? = null
    var onFailure: ((String) -> Unit)? = null
    var onCancel: ((String) -> Unit)? = null
    var onDismiss: ((String) -> Unit)? = null
    var onBrowserDismiss: ((String) -> Unit)? = null

    fun registerCallbacks(
        onCode: (String) -> Unit,
        onError: (String?, Exception?) -> Unit,
        onSuccess: ((String) -> Unit)?,
        onFailure: ((String) -> Unit)?,
        onCancel: (String) -> Unit,
        onDismiss: (String) -> Unit,
        onBrowserDismiss: (String) -> Unit
    ) {
        this.onCode = onCode
        this.onError = onError
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        this.onCancel = onCancel
        this.onDismiss = onDismiss
        this.onBrowserDismiss = onBrowserDismiss
    }
}
