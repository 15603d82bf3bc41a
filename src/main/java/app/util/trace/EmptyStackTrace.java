/*
 * Shared zero-length stack-trace array, reusable wherever an empty trace is needed.
 */
package app.util.trace;

public abstract class EmptyStackTrace {
    public static final StackTraceElement[] EMPTY = new StackTraceElement[0];
}
