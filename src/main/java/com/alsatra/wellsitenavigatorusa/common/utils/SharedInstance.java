package com.alsatra.wellsitenavigatorusa.common.utils;

/**
 * One eagerly created instance with no state.
 */
public final class SharedInstance {
    public static final SharedInstance instance = new SharedInstance();
}
