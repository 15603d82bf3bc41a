package com.synerel.chatframework.model.user

/**
 * Creator gets every privilege; only this set includes DeleteThread, so admins cannot delete a
 * thread.
 */
val creatorPrivileges : Set<ThreadRole.Privilege> = setOf(
    ThreadRole.Privilege.Read,
    ThreadRole.Privilege.Write,
    ThreadRole.Privilege.ManageUsers,
    ThreadRole.Privilege.ManagePrivileges,
    ThreadRole.Privilege.DeleteThread
)

val adminPrivileges : Set<ThreadRole.Privilege> = setOf(
    ThreadRole.Privilege.Read,
    ThreadRole.Privilege.Write,
    ThreadRole.Privilege.ManageUsers,
    ThreadRole.Privilege.ManagePrivileges
)

/**
 * Plain members can read and write but not manage users or privileges.
 */
val userPrivileges : Set<ThreadRole.Privilege> = setOf(
    ThreadRole.Privilege.Read,
    ThreadRole.Privilege.Write
)
val readOnlyPrivileges : Set<ThreadRole.Privilege> = setOf(
    ThreadRole.Privilege.Read
)

/**
 * A member's role in a thread, stored in the thread document by [value]; each role grants the
 * privileges of the matching set above.
 */
enum class ThreadRole(val value: Int, val privileges: Set<Privilege>) {
    Creator(0, creatorPrivileges),
    Admin(1, adminPrivileges),
    User(2, userPrivileges),
    ReadOnly(3, readOnlyPrivileges);

    enum class Privilege { Read, Write, ManageUsers, ManagePrivileges, DeleteThread }

    operator fun contains(privilege: Privilege): Boolean = privilege in privileges

    companion object {
        /** The role stored as [value], or [default] for a value no role has. */
        fun getBy(value: Int, default: ThreadRole): ThreadRole = entries.firstOrNull { it.value == value } ?: default
    }
}
