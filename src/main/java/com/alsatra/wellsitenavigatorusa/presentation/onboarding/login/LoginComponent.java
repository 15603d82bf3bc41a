/*
 * Empty interface used as the type the login fragment's component is cast to.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login;

public interface LoginComponent  {
}
