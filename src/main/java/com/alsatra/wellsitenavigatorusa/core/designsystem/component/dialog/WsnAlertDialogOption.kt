/*
 * Describes one dialog option: an enum identifier, its label, whether it is highlighted, and an
 * optional text colour.
 */
package com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog

import androidx.compose.ui.graphics.Color
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

data class WsnAlertDialogOption(
    val optionId: Enum<*>,
    val label: TextResource,
    val isBold: Boolean = false,
    val textColor: Color? = null,
)
