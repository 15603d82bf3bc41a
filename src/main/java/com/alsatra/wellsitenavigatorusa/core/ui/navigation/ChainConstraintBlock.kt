/*
 * Pins a constrained composable to its parent's top and start edges.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.navigation

import androidx.constraintlayout.compose.ConstrainScope

internal val ChainConstraintBlock: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}
