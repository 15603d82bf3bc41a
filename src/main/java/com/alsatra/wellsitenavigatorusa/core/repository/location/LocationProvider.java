package com.alsatra.wellsitenavigatorusa.core.repository.location;

/**
 * Declares no methods.
 */
public interface LocationProvider {
}
