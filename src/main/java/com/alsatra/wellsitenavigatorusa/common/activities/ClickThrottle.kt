package com.alsatra.wellsitenavigatorusa.common.activities

import java.util.concurrent.TimeUnit

// Throttle state read by SwitchingClickListener: at most one run per a units of b; c is the time of the last run.
class ClickThrottle(val a: Long, val b: TimeUnit) {
    var c: Long? = null
}
