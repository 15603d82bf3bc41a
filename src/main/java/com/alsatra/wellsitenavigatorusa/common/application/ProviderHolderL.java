package com.alsatra.wellsitenavigatorusa.common.application;

/**
 * Holds a single SwitchingProvider, set once at construction.
 */
public final class ProviderHolderL {
  public final SwitchingProvider provider;
  
  public ProviderHolderL(SwitchingProvider provider) {
    this.provider = provider;
  }
}
