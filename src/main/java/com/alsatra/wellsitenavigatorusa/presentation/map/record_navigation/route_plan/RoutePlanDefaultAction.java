/*
 * Shared single instance of an empty RoutePlanAction subtype, reached through INSTANCE.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.route_plan;

public final class RoutePlanDefaultAction extends RoutePlanAction {
    public static final RoutePlanDefaultAction INSTANCE = new RoutePlanDefaultAction();
}
