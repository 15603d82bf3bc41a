/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.alsatra.wellsitenavigatorusa.core.common.coroutines;

public interface CoroutineCallback {}
