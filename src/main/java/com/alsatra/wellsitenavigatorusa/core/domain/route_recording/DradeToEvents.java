/*
 * Declares an abstract class with no fields, methods or behavior.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route_recording;

public abstract class DradeToEvents {
}
