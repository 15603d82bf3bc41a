/*
 * Callback that receives a user type code; being Serializable, it can travel in a Bundle.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import java.io.Serializable

interface UserTypeCode: Serializable {
    fun userTypeCodeCallback(userTypeCode: String)
}
