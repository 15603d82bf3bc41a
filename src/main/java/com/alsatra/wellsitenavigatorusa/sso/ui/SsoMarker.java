/*
 * Declares an empty interface with no methods, usable only as a type marker.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui;

public interface SsoMarker {
}
