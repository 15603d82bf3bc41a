package com.alsatra.wellsitenavigatorusa.common.application;

/**
 * Holds a single SwitchingProvider, set once at construction.
 */
public final class ProviderHolderP {
  public final SwitchingProvider provider;
  
  public ProviderHolderP(SwitchingProvider provider) {
    this.provider = provider;
  }
}
