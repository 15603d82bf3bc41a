/*
 * Abstract base implementing kotlinx FlowCollector without adding members; subclasses must supply
 * emit.
 */
package com.alsatra.wellsitenavigatorusa.core.common.coroutines;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class CoroutineFlowCollector implements FlowCollector {}
