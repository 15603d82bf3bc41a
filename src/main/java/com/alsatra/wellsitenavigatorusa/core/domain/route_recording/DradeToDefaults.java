/*
 * Declares an abstract class with no fields, methods or behavior; it holds nothing.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording;

public abstract class DradeToDefaults {
}
