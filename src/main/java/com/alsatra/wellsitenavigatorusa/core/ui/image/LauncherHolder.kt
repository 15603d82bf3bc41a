package com.alsatra.wellsitenavigatorusa.core.ui.image

import androidx.activity.compose.j_2

/**
 * Holds an activity-result launcher so it can be passed around as one reference.
 */
class LauncherHolder(
    val launcher: j_2,
)
