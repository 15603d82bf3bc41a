package com.alsatra.wellsitenavigatorusa.common.application;

import androidx.compose.animation.N_2;

/**
 * Config value with no fields; every instance is equal to every other and has the same hash and
 * text.
 */
public final class AppConfig {
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppConfig)) {
            return false;
        }
        // Any AppConfig equals any other because there is no state to compare.
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash is built in the data-class style, 31 times the running value plus each field,
        // from the values shown in toString.
        return Boolean.hashCode(false) + N_2.d(N_2.c(N_2.b(3, Boolean.hashCode(true) * 31, 31), 31, 60000L), 31, true);
    }
    
    @Override
    public final String toString() {
        return "Config(enableAppRestart=true, maxCrashesPerMinute=3, crashWindowMillis=60000, enableCrashReporting=true, logDebugInfo=false)";
    }
}
