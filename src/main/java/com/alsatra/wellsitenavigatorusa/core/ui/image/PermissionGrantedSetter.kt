package com.alsatra.wellsitenavigatorusa.core.ui.image

import com.alsatra.wellsitenavigatorusa.core.ui.base.permission.PermissionHandlerContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Marks a permission as granted on [grantedFlow]. Both [mode] values do the same.
 */
class PermissionGrantedSetter(
    val grantedFlow: MutableStateFlow<Boolean>,
    val mode: Int,
) : (PermissionHandlerContext) -> Unit {

    /**
     * The handler context argument is ignored; only the flow is set.
     */
    override fun invoke(it: PermissionHandlerContext) {
        when (mode) {
            // Setting true again when already true does not re-emit, because StateFlow skips equal
            // values.
            0 -> grantedFlow.value = true
            else -> grantedFlow.value = true
        }
    }
}
