package com.alsatra.wellsitenavigatorusa.sso.ui

import androidx.compose.runtime.Composable
import app.ui2.iconButton

/** The close icon button at the end of the SSO sheet's title row. */
@Composable
internal fun SheetCloseButton(onCloseAction: () -> Unit) {
    iconButton(onClick = onCloseAction)
}
