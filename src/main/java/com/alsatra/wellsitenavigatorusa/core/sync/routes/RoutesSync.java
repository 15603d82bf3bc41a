package com.alsatra.wellsitenavigatorusa.core.sync.routes;

/**
 * Marker type with no members; implementations carry no contract here.
 */
public interface RoutesSync {}
