/*
 * Declares an abstract class with no fields, methods or behavior; it holds nothing.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile;

public abstract class TileCache {
}
