/*
 * Holds one log record and serializes it through toString as a JSON object, adding the device
 * model, OS release, a fixed platform code and the SDK version. Every constructor field except
 * lastSessionID is written.
 */
package app.gesture

import android.os.Build
import org.json.JSONObject

internal data class LogEvent(
    val date: String,
    val tag: String,
    val deviceID: String,
    val logLevel: String,
    val timeline: Float,
    val screen: String,
    val lastSessionID: String,
    val sessionID: String,
    val params: JSONObject,
    val time: Long,
    val appVersion: String,
    val appPackage: String
) {
    /**
     * Declared in the body, so it takes no part in the data class's equals, hashCode or copy.
     */
    val sdkVersion: String = "3.6.39"

    /**
     * JSONObject.toString emits compact output with no line breaks, so each record fits on one
     * line.
     */
    override fun toString(): String = JSONObject().apply {
        put("date", date)
        put("timeline", timeline)
        put("logLevel", logLevel)
        put("tag", tag)
        put("params", params)
        put("deviceID", deviceID)
        put("sessionID", sessionID)
        put("screen", screen)
        put("platform", 1)
        put("sdkVersion", sdkVersion)
        put("deviceModel", Build.MODEL)
        put("time", time)
        put("appVersion", appVersion)
        put("os", Build.VERSION.RELEASE)
        put("bundleIdentifier", appPackage)
    }.toString()
}
