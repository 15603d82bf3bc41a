/*
 * Serializable login request that carries a code and a platform name.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.SSOMobileLoginRequestData")
data class SSOMobileLoginRequestData(
    val code: String,
    val platform: String
) {
    /**
     * Sets platform to "android", so callers need to pass only the code.
     */
    constructor(code: String) : this(code, "android")
}
