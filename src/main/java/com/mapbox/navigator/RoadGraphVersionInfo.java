/*
 * Holds a road graph's dataset name and version as two final strings; instances compare by value,
 * since equals and hashCode both use exactly these two fields.
 */
package com.mapbox.navigator;

import androidx.annotation.NonNull;

import com.mapbox.common.BaseMapboxInitializer;

import java.io.Serializable;
import java.util.Objects;

/**
 * Information related to the RoadGraph.
 */
public class RoadGraphVersionInfo implements Serializable {
  static {
    // Runs once, on first load of the class, before any instance is built.
    BaseMapboxInitializer.init(MapboxNavigationNativeInitializerImpl.class);
  }

  @NonNull
  private final String dataset;
  @NonNull
  private final String version;

  public RoadGraphVersionInfo(@NonNull String dataset, @NonNull String version) {
    this.dataset = dataset;
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match rather than instanceof, so this method returns false for a subclass
    // instance even with equal fields.
    if (o == null || getClass() != o.getClass()) return false;
    RoadGraphVersionInfo that = (RoadGraphVersionInfo) o;
    if (!Objects.equals(this.dataset, that.dataset)) return false;
    if (!Objects.equals(this.version, that.version)) return false;
    return true;
  }

  @NonNull
  public String getDataset() {
    return dataset;
  }

  @NonNull
  public String getVersion() {
    return version;
  }

  @Override
  public int hashCode() {
    return Objects.hash(dataset, version);
  }

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder();
    // For dataset "a" and version "1" this yields [dataset: a, version: 1].
    b.append("[").append("dataset: ").append(this.dataset).append(", version: ").append(this.version).append("]");
    return b.toString();
  }
}
