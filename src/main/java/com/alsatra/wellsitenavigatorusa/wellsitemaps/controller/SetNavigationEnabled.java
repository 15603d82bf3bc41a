/*
 * Controller action with no fields: every instance equals every other, the hash is always
 * Boolean.hashCode(true), 1231, and the text always reads enabled=true.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public final class SetNavigationEnabled implements ControllerAction {
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SetNavigationEnabled;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "SetNavigationEnabled(enabled=true)";
    }
}
