/*
 * Holds reverse geocoding parameters: a required longitude and latitude, plus five optional
 * filters. Null coordinates are rejected in three places: the Builder setters, build, and the
 * constructor. As a result, an instance always has both coordinates, while the other properties
 * may be null. build passes all seven values to AutoValue_V6ReverseGeocodingRequestOptions.
 * equals, hashCode and toString cover all seven properties.
 */
package com.mapbox.api.geocoding.v6;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_V6ReverseGeocodingRequestOptions
    extends V6ReverseGeocodingRequestOptions {

  private final Double longitude;

  private final Double latitude;

  private final String country;

  private final String language;

  private final Integer limit;

  private final List<String> types;

  private final String worldview;

  public $AutoValue_V6ReverseGeocodingRequestOptions(
      Double longitude,
      Double latitude,
      String country,
      String language,
      Integer limit,
      List<String> types,
      String worldview) {
    // The constructor enforces the coordinate rule itself, so an instance made without the Builder
    // still cannot hold a null coordinate. That is what lets equals and hashCode use longitude and
    // latitude without null guards.
    if (longitude == null) {
      throw new NullPointerException("Null longitude");
    }
    this.longitude = longitude;
    if (latitude == null) {
      throw new NullPointerException("Null latitude");
    }
    this.latitude = latitude;
    this.country = country;
    this.language = language;
    this.limit = limit;
    this.types = types;
    this.worldview = worldview;
  }

  @SerializedName("country")
  @Override
  public String country() {
    return country;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof V6ReverseGeocodingRequestOptions) {
      V6ReverseGeocodingRequestOptions that = (V6ReverseGeocodingRequestOptions) o;
      // Coordinates compare with Double.equals, so 0.0 and -0.0 are unequal while two NaN values
      // are equal. A latitude of 0.0 in one request and -0.0 in another makes otherwise identical
      // options differ.
      return this.longitude.equals(that.longitude())
           && this.latitude.equals(that.latitude())
           && (this.country == null ? that.country() == null : this.country.equals(that.country()))
           && (this.language == null ? that.language() == null : this.language.equals(that.language()))
           && (this.limit == null ? that.limit() == null : this.limit.equals(that.limit()))
           && (this.types == null ? that.types() == null : this.types.equals(that.types()))
           && (this.worldview == null ? that.worldview() == null : this.worldview.equals(that.worldview()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // No null branch here, unlike the optional fields below, since the constructor guarantees a
    // value.
    h$ ^= this.longitude.hashCode();
    h$ *= 1000003;
    h$ ^= this.latitude.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : this.country.hashCode();
    h$ *= 1000003;
    h$ ^= (language == null) ? 0 : this.language.hashCode();
    h$ *= 1000003;
    h$ ^= (limit == null) ? 0 : this.limit.hashCode();
    h$ *= 1000003;
    h$ ^= (types == null) ? 0 : this.types.hashCode();
    h$ *= 1000003;
    h$ ^= (worldview == null) ? 0 : this.worldview.hashCode();
    return h$;
  }

  @SerializedName("language")
  @Override
  public String language() {
    return language;
  }

  @SerializedName("latitude")
  @NonNull
  @Override
  public Double latitude() {
    return latitude;
  }

  @SerializedName("limit")
  @Override
  public Integer limit() {
    return limit;
  }

  @SerializedName("longitude")
  @NonNull
  @Override
  public Double longitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "V6ReverseGeocodingRequestOptions{"
        + "longitude=" + longitude + ", "
        + "latitude=" + latitude + ", "
        + "country=" + country + ", "
        + "language=" + language + ", "
        + "limit=" + limit + ", "
        + "types=" + types + ", "
        + "worldview=" + worldview
        + "}";
  }

  @SerializedName("types")
  @Override
  public List<String> types() {
    return types;
  }

  @SerializedName("worldview")
  @Override
  public String worldview() {
    return worldview;
  }

  /**
   * Coordinates start null and must be set before build. The five optional properties may stay
   * unset.
   */
  public static class Builder extends V6ReverseGeocodingRequestOptions.Builder {
    private Double longitude;
    private Double latitude;
    private String country;
    private String language;
    private Integer limit;
    private List<String> types;
    private String worldview;
    @Override
    public V6ReverseGeocodingRequestOptions build() {
      // Gathers the names of all unset coordinates before failing, so one exception reports both.
      // With neither set, the message reads "Missing required properties: longitude latitude".
      // Each appended name carries its own leading space to produce that spacing.
      String missing = "";
      if (this.longitude == null) {
        missing += " longitude";
      }
      if (this.latitude == null) {
        missing += " latitude";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_V6ReverseGeocodingRequestOptions(
          this.longitude,
          this.latitude,
          this.country,
          this.language,
          this.limit,
          this.types,
          this.worldview);
    }
    @Override
    public V6ReverseGeocodingRequestOptions.Builder country(String country) {
      this.country = country;
      return this;
    }
    @Override
    public V6ReverseGeocodingRequestOptions.Builder language(String language) {
      this.language = language;
      return this;
    }
    @Override
    public V6ReverseGeocodingRequestOptions.Builder latitude(Double latitude) {
      // Rejects null when the setter is called rather than at build. Once set, a latitude cannot
      // be cleared back to null, so the latitude check in build only fires when this setter was
      // never called.
      if (latitude == null) {
        throw new NullPointerException("Null latitude");
      }
      this.latitude = latitude;
      return this;
    }
    @Override
    public V6ReverseGeocodingRequestOptions.Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }
    @Override
    public V6ReverseGeocodingRequestOptions.Builder longitude(Double longitude) {
      // Same rule as latitude: null fails immediately, so the check in build only catches a
      // longitude that was never set.
      if (longitude == null) {
        throw new NullPointerException("Null longitude");
      }
      this.longitude = longitude;
      return this;
    }
    @Override
    public V6ReverseGeocodingRequestOptions.Builder types(List<String> types) {
      this.types = types;
      return this;
    }
    @Override
    public V6ReverseGeocodingRequestOptions.Builder worldview(String worldview) {
      this.worldview = worldview;
      return this;
    }
  }

}
