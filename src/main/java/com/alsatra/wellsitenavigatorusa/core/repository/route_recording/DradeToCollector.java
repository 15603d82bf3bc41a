/*
 * Abstract FlowCollector base with no members, so subclasses must supply emit.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.route_recording;

import kotlinx.coroutines.flow.FlowCollector;

public abstract class DradeToCollector implements FlowCollector {}
