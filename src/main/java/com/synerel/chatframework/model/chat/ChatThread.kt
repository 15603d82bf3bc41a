/*
 * Holds a chat thread's members, roles, read receipts and loaded messages, and builds one from a
 * Firestore snapshot through toChatThread. That function reads fields by Keys name and returns
 * null when a required field is absent or mistyped. It always starts messages as an empty list.
 */
package com.synerel.chatframework.model.chat

import com.synerel.chatframework.model.user.ThreadRole
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

data class ChatThread(
    val documentId: String,
    var creatorId: String,
    var name: String?,
    var membersId: List<String>,
    var messages: MutableList<ChatMessage>,
    var unreadMessages: Int = 0,
    val defaultUserRole: ThreadRole,
    var userRoles: HashMap<String, ThreadRole> = hashMapOf(),
    var readReceipt: Map<String, Timestamp> = HashMap()
) {
    companion object {
        fun DocumentSnapshot.toChatThread(): ChatThread? {
            val data = this.data ?: return null
            // The id comes from the snapshot itself, not from a document_id field.
            val id = this.id
            val creatorId = data[Keys.CREATOR_ID.key] as? String ?: return null
            val name = data[Keys.NAME.key] as? String ?: return null
            // Because of type erasure, this cast checks only that the value is a List; its element
            // types are not verified.
            val membersId = data[Keys.MEMBER_IDS.key] as? List<String> ?: return null
            // Firestore returns whole numbers as Long, so the role is cast to Long and then
            // narrowed to Int. getBy receives ReadOnly as its fallback.
            val defaultUserRole = data[Keys.DEFAULT_USER_ROLE.key] as? Long ?: return null
            val defaultRole = ThreadRole.getBy(defaultUserRole.toInt(), ThreadRole.ReadOnly)
            val userRolesObject = data[Keys.USER_ROLES.key] as? Map<String, Any> ?: return null
            // Read receipts are optional: if absent or mistyped, they become an empty map rather
            // than rejecting the thread.
            val unreadReceiptsTimestamps = data[Keys.READ_RECEIPTS.key] as? Map<String, Timestamp> ?: emptyMap()

            // Each per-user value is read as any Number and resolved with the thread's default
            // role as fallback, so a stored 2 becomes ThreadRole.getBy(2, defaultRole). A
            // non-number or null value throws here instead of returning null.
            val userRoles: HashMap<String, ThreadRole> = HashMap(
                userRolesObject.mapValues { role ->
                    ThreadRole.getBy((role.value as Number).toInt(), defaultRole)
                }
            )

            return ChatThread(
                documentId = id,
                creatorId = creatorId,
                name = name,
                membersId = membersId,
                messages = mutableListOf(),
                defaultUserRole = defaultRole,
                userRoles = userRoles,
                readReceipt = unreadReceiptsTimestamps
            )
        }
    }

    enum class Keys(val key: String) {
        DOCUMENT_ID("document_id"),
        CREATOR_ID("creator_id"),
        NAME("name"),
        MEMBER_IDS("member_ids"),
        DEFAULT_USER_ROLE("default_user_role"),
        USER_ROLES("user_roles"),
        READ_RECEIPTS("read_receipts")
    }
}
