package com.alsatra.wellsitenavigatorusa.core.ui.image

import androidx.activity.compose.ManagedActivityResultLauncher

/**
 * Holds an activity-result launcher so it can be passed around as one reference.
 */
class LauncherHolder(
    val launcher: ManagedActivityResultLauncher<*, *>,
)
