/*
 * Supplies elapsed time in milliseconds through a single accessor.
 */
package app.time;

public interface Clock {
    long getElapsedMillis();
}
