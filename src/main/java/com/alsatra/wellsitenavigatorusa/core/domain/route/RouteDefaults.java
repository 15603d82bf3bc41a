/*
 * Declares an abstract class with no fields, methods or behavior.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route;

public abstract class RouteDefaults {
}
