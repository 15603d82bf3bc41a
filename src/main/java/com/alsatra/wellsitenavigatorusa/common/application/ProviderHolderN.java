package com.alsatra.wellsitenavigatorusa.common.application;

/**
 * Holds a single SwitchingProvider, set once at construction.
 */
public final class ProviderHolderN {
  public final SwitchingProvider provider;
  
  public ProviderHolderN(SwitchingProvider provider) {
    this.provider = provider;
  }
}
