/*
 * Suspending handler for notification payloads; bsi defaults to 0.
 */
package app.notifications

import app.notifications2.NotificationPayload

interface NotificationHandlerBase {
    suspend fun processNotification(payload: NotificationPayload, bsi: Int = 0)
}
