/*
 * Exposes a set of keys through a single untyped getKeys accessor.
 */
package app.serial.impl;

import java.util.Set;

public interface KeySetProvider {
    Set getKeys();
}
