/*
 * Holds a mutable time unit next to a constant seconds default.
 */
package app.di2;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {
    public static final TimeUnit DEFAULT_UNIT = TimeUnit.SECONDS;
    public TimeUnit unit;
}
