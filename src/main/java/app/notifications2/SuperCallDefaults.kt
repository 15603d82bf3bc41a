/*
 * Static helpers that forward to NotificationRepository. When callers omit arguments, they supply
 * null for ids and syncId and true for isArchived; otherwise they pass every argument through in
 * order.
 */
package app.notifications2

/** Calls [NotificationRepository] members with their default argument values filled in. */
internal abstract class SuperCallDefaults {
    internal companion object {

        suspend fun listNotificationsForOutstanding(
            selfReceiver: NotificationRepository,
            ids: List<Int>? = null,
        ) = selfReceiver.listNotificationsForOutstanding(ids, )

        suspend fun markAsConsumed(
            selfReceiver: NotificationRepository,
            id: Int,
            isInBox: Boolean,
            syncId: String? = null,
            isArchived: Boolean = true,
        ) = selfReceiver.markAsConsumed(id, isInBox, syncId, isArchived)
    }
}
