/*
 * Declares no members; it is a DradeToRepository under another type name.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.route_recording;

public interface DradeToCallback extends DradeToRepository {}
