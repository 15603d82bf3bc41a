/*
 * Sheet content that passes its stored title, subtitle, flags, resource ids and four callbacks
 * unchanged to RouteDetailsForm. The scope parameter is never read, so changed is used as it
 * arrives, with no check on scope added.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.layout.D
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class RouteOptionsBottomSheet(val title: String,val  subtitle:String,
    val isSelected :Boolean,
    val isEnabled:Boolean,
    val iconRes:Int,
    val labelRes:Int,
    val onClick: (String) -> Unit,
    val onLongClick: (String) -> Unit,
    val onEdit : (String) -> Unit,
    val onDismiss : ()->Unit ): (D, Composer?, Int) -> Unit {

    override fun invoke(
        scope: D,
        composer: Composer?,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        // The condition is false only when changed has bit 0x10 set and bit 0x01 clear, for
        // example changed = 16.
        if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
            // The trailing 0 is passed in place of changed, so RouteDetailsForm receives no change
            // bits from this caller.
            RouteDetailsForm(
                title = title,
                subtitle = subtitle,
                isSelected = isSelected,
                isEnabled = isEnabled,
                iconRes = iconRes,
                labelRes = labelRes,
                onClick = onClick,
                onLongClick = onLongClick,
                onEdit = onEdit,
                onDismiss = onDismiss,
                composerImpl,
                0
            )
        } else {
            composerImpl.R()
        }
    }
}
