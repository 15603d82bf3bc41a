/*
 * Holds launch timings and a nullable start type in mutable fields, and toMap exports them keyed
 * by property name.
 */
package app.gesture

data class AppLaunchMetrics(
    var timeToStart: Long = 0,
    var timeToInitialDisplay: Long = 0,
    var timeToInteractive: Long = 0,
    var startType: String? = null
) {
    fun toMap(): Map<String, Any?> = mapOf(
        "startType" to startType,
        "timeToStart" to timeToStart,
        "timeToInitialDisplay" to timeToInitialDisplay,
        "timeToInteractive" to timeToInteractive
    )
}
