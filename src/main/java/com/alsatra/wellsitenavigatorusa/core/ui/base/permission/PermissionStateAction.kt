package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

class PermissionStateAction(
    val permissionState: M2.d_2,
    val kind: Int
) : Function0<Any> {

    /**
     * Kind 1 returns a Boolean for granted; every other kind launches the request.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> permissionState.a()
            1 -> (permissionState.status == M2.f.a)
            else -> permissionState.a()
        }
    }
}
