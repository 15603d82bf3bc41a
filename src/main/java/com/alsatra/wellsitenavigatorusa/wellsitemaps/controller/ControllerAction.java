/*
 * Marker interface with no members. The action value types in this package implement it.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public interface ControllerAction {
}
