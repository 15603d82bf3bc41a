/*
 * Empty interface with no members; WellsiteAppContracts implements it and onCreate casts to it.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

public interface AppComponent {

}
