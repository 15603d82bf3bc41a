/*
 * Carries six nullable identity strings for a user and company, any of which may be absent.
 */
package app.analytics.config

internal data class AnalyticsUserData(
    val userId: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val companyId: String?,
    val companyName: String?
)
