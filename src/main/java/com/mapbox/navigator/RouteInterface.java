/*
 * Read-only accessors for one route and the request and response it came from; only the expiration
 * time and last refresh timestamp lack a non-null marking.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.bindgen.DataRef;

import java.util.Date;
import java.util.List;

public interface RouteInterface {
  @NonNull
  String getRouteId();

  @NonNull
  RouteInfo getRouteInfo();

  @NonNull
  DataRef getResponseJsonRef();

  @NonNull
  RouterOrigin getRouterOrigin();

  @NonNull
  List<Waypoint> getWaypoints();

  @NonNull
  String getRequestUri();

  @NonNull
  String getResponseUuid();

  int getRouteIndex();

  Long getExpirationTimeMs();

  Date getLastRefreshTimestamp();
}
