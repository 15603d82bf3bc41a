/*
 * Empty interface with no members; implementing it requires no methods.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge;

public interface ArchBridgeContract {

}
