/*
 * Empty interface with no methods; implementing it adds no behaviour.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

public interface MapsHostState {
}
