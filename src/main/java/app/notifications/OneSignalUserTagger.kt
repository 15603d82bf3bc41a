package app.notifications

/**
 * Kind 1 logs the user in to the notification service under the given id; kind 0 stores the
 * value as the user's "registered" tag.
 */
class OneSignalUserTagger(private val repository: RemoteNotificationRepository, private val kind: Int) {
    fun tag(value: String) {
        if (kind == 1) {
            repository.loginUser(value)
        } else {
            repository.setRegisteredTag(value)
        }
    }
}
