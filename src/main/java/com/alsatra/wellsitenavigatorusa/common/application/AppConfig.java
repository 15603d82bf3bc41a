/*
 * Value type whose instances all compare equal, with a fixed hash code and text.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

public final class AppConfig {
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppConfig)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Folds the constants named in toString with the usual 31 multiplier, so every instance
        // hashes alike, as equals requires.
        return Boolean.hashCode(false) + (((Boolean.hashCode(true) * 31 + Integer.hashCode(3)) * 31 + Long.hashCode(60000L)) * 31 + Boolean.hashCode(true)) * 31;
    }
    
    @Override
    public final String toString() {
        return "Config(enableAppRestart=true, maxCrashesPerMinute=3, crashWindowMillis=60000, enableCrashReporting=true, logDebugInfo=false)";
    }
}
