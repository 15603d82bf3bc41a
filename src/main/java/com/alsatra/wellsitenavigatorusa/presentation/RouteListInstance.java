package com.alsatra.wellsitenavigatorusa.presentation;

/**
 * Holds one shared instance in INSTANCE; the class has no state or behaviour of its own.
 */
public final class RouteListInstance {
    public static final RouteListInstance INSTANCE = new RouteListInstance();
}
