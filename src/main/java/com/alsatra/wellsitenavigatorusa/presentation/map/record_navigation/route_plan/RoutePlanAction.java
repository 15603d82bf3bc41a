/*
 * Empty abstract base type for route plan actions; declares no members.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan;

public abstract class RoutePlanAction {
}
