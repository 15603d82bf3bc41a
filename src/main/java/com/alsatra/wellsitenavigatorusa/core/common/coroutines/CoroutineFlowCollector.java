package com.alsatra.wellsitenavigatorusa.core.common.coroutines;

import kotlinx.coroutines.flow.j_2;

/**
 * Declares no members of its own, so subclasses supply the collector behaviour.
 */
public abstract class CoroutineFlowCollector implements j_2 {}
