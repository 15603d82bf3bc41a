package app.notifications

/**
 * The app's push notification service: started once at launch, told who the user is at login and
 * forgotten at logout.
 */
interface RemoteNotificationRepository {
    fun initialize()

    fun loginUser(userId: String)

    fun setRegisteredTag(value: String)

    fun logoutUser()
}
