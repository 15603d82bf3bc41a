package com.alsatra.wellsitenavigatorusa.common.application;

/**
 * Holds a single SwitchingProvider, set once at construction.
 */
public final class ProviderHolderM {
  public final SwitchingProvider provider;
  
  public ProviderHolderM(SwitchingProvider provider) {
    this.provider = provider;
  }
}
