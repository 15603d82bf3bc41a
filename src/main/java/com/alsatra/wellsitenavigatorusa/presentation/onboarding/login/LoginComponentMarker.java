/*
 * Empty interface declaring no methods; it serves only as a type.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login;

public interface LoginComponentMarker {
}
