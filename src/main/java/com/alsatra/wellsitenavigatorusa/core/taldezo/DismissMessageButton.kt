/*
 * Carries the label text for the one button a converted message may show.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

data class DismissMessageButton(
    val text: TextResource,
)
