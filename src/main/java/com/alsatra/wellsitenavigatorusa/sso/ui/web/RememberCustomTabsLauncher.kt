package com.alsatra.wellsitenavigatorusa.sso.ui.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * Returns one launcher per context, kept across recompositions and rebuilt only when the
 * context from the composition local changes.
 */
@Composable
fun rememberCustomTabsLauncher(): CustomTabsLauncher {
    val context = LocalContext.current
    // A new context must replace the launcher, or it would keep the old context past its
    // lifetime.
    val customTabsLauncher = remember(context) { CustomTabsLauncher(context) }
    // Keyed on the launcher, so the effect restarts only when a different launcher is
    // remembered.
    LaunchedEffect(customTabsLauncher) { bindChromeCustomTabs(customTabsLauncher) }
    return customTabsLauncher
}
