package com.alsatra.wellsitenavigatorusa.core.network.monitoring;

/**
 * Declares no methods.
 */
public interface NetworkMonitor {
}
