/*
 * Bundles the UXCam API key, a debug flag and the SDK environment, defaulting to release.
 */
package app.analytics.config

import com.uxcam.env.Environment

internal data class UXCamConfig(
    val apiKey: String = "UXCAM_API_KEY",
    val isDebug: Boolean = false,
    val environment: Environment = Environment.RELEASE
)
