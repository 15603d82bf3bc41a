/*
 * Declares an empty final class with no fields or methods.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile;

public final class TileUtils {
}
