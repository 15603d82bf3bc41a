package notification

import android.app.Notification
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository

/**
 * The notification a route recording (and the cache stats work) shows while it runs in the
 * foreground, on the app's sync channel; a Failure when it cannot be built.
 */
class CreateRouteRecordingNotificationUseCase(
    private val localNotificationRepository: WellSiteLocalNotificationRepository
) {
    fun execute(): AppResult<Notification> =
        try {
            localNotificationRepository.ensureChannel()
            AppResult.Success(
                localNotificationRepository.createNotification(
                    CHANNEL_ID,
                    R.string.recording_session,
                    R.string.recording_session_desc
                )
            )
        } catch (e: Exception) {
            AppResult.Failure(e.message ?: "Could not create the recording notification")
        }

    fun createNotification(): AppResult<Notification> = execute()

    private companion object {
        // The channel the local notification repository creates.
        const val CHANNEL_ID = "sync_tasks"
    }
}
