/*
 * Declares an empty class with no fields or methods.
 */
package com.alsatra.wellsitenavigatorusa.common.utils;

public final class Utils {
}
