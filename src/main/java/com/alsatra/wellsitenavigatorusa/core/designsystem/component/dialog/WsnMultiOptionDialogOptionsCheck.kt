/*
 * Rejects an empty option list by throwing IllegalArgumentException through require.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog

private suspend fun checkOptionsNotEmpty(options: List<WsnAlertDialogOption>) {
    require(options.isNotEmpty()) { "Options list cannot be empty" }
}
