/*
 * Empty marker interface that gives implementers no members to provide.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

public interface ControllerMarker {
}
