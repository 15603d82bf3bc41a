/*
 * Reply to an email check: success must be present, and the other fields decode to null when the
 * JSON leaves them out.
 */
package app.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields rely on their null defaults; without them, a missing key would fail
 * decoding.
 */
@Serializable
@SerialName("com.alsatra.wellsitenavigatorusa.core.network.data.api.CheckEmailApiResponse")
public data class CheckEmailApiResponse(
    public val success: Boolean,
    public val data: CheckEmailResponseData? = null,
    public val error: String? = null,
    public val message: String? = null,
    public val title: String? = null,
) {
    public companion object
}
