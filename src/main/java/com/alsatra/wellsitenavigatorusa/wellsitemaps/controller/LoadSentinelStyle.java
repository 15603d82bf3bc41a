/*
 * Stateless singleton action. Equality is by type alone, so any instance equals INSTANCE, and
 * every instance shares one fixed hash code that is consistent with that equals.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class LoadSentinelStyle implements ControllerAction {
    public static final LoadSentinelStyle INSTANCE = new LoadSentinelStyle();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof LoadSentinelStyle;
    }

    public int hashCode() {
        return -394774910;
    }

    public String toString() {
        return "LoadSentinelStyle";
    }
}
