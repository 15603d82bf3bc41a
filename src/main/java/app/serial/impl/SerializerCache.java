/*
 * Wraps one raw ConcurrentHashMap, so reads and writes need no external locking.
 */
package app.serial.impl;

import java.util.concurrent.ConcurrentHashMap;

public final class SerializerCache {
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
