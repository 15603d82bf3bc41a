/*
 * Keeps one SwitchingProvider, fixed at construction, for whatever reads its provider field.
 */
package com.alsatra.wellsitenavigatorusa.common.application;

public final class ProviderHolderK {
  public final SwitchingProvider provider;
  
  public ProviderHolderK(SwitchingProvider provider) {
    this.provider = provider;
  }
}
