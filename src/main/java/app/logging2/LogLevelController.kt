package app.logging2

import com.onesignal.debug.LogLevel
import com.onesignal.debug.internal.logging.Logging
import debug.LogController
import debug.LogListener

/**
 * Sets the SDK to log warnings and above and to show no visual alerts as soon as it is created,
 * until a caller changes either level.
 */
class LogLevelController : LogController {
    init {
        logLevel = LogLevel.WARN
        alertLevel = LogLevel.NONE
    }

    // Call this to add a listener to the Logging system
    override fun addLogListener(listener: LogListener) {
        Logging.addListener(listener)
    }

    // The log level at which to get visual notifications
    override var alertLevel: LogLevel
        get() {
            return Logging.visualLogLevel
        }
        set(value) {
            Logging.visualLogLevel = value
        }

    // The log level at which to get logging from the SDK
    override var logLevel: LogLevel
        get() {
            return Logging.logLevel
        }
        set(value) {
            Logging.logLevel = value
        }

    // call this to remove a listener from the Logging system
    override fun removeLogListener(listener: LogListener) {
        Logging.removeListener(listener)
    }
}
