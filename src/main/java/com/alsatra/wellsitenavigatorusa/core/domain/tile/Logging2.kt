package com.alsatra.wellsitenavigatorusa.core.domain.tile

/** The tile use cases log through the app's logger under this name. */
typealias Logging2 = logging.AppLog
