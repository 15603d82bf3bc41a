package app.notifications

import com.onesignal.OneSignal
import logging.ExceptionLogger
import java.util.concurrent.CancellationException

/**
 * OneSignal behind [RemoteNotificationRepository]; the user is identified by the app's user id.
 */
class RemoteNotificationHandler(private val manager: RemoteNotificationManager) : RemoteNotificationRepository {
    override fun initialize() {
        OneSignal.initWithContext(manager.context, "YOUR_ONESIGNAL_APP_ID")
    }

    override fun loginUser(userId: String) {
        OneSignal.login(userId)
    }

    override fun setRegisteredTag(value: String) {
        OneSignal.User.addTag("registered", value)
    }

    override fun logoutUser() {
        // A failed logout is logged, not thrown, like the initialization's failures.
        try {
            OneSignal.logout()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ExceptionLogger.log("DispatcherProvider", e)
        }
    }
}
