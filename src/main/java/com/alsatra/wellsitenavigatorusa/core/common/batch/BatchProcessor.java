/*
 * Declares a suspending operation that processes a whole list as one batch and returns its result
 * through the Continuation.
 */
package com.alsatra.wellsitenavigatorusa.core.common.batch;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BatchProcessor {
    Object process(List list, Continuation continuation);
}
