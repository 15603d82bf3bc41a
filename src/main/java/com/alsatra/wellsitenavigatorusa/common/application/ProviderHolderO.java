package com.alsatra.wellsitenavigatorusa.common.application;

/**
 * Holds a single SwitchingProvider, set once at construction.
 */
public final class ProviderHolderO {
  public final SwitchingProvider provider;
  
  public ProviderHolderO(SwitchingProvider provider) {
    this.provider = provider;
  }
}
