package com.alsatra.wellsitenavigatorusa.logging.tracing

/**
 * The app's performance tracing over Firebase Performance, as the repositories and use cases name it.
 */
typealias FirebasePerformanceHolder = WellsitePerformanceTracing
