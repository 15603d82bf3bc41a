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
