package com.alsatra.wellsitenavigatorusa.core.repository.routes;

/**
 * Marker interface with no members; implementers take on no methods.
 */
public interface RouteListener {
}
