/*
 * Holds the settings for one batch geocoding call: an access token, a base URL and a list of
 * request options, plus optional permanent and client app name values. The constructor is private,
 * so instances come only from the nested Builder. Its setters reject null for the three required
 * properties, and build reports any of them that were never set. equals, hashCode and toString use
 * all five properties.
 */
package com.mapbox.api.geocoding.v6;

import androidx.annotation.NonNull;

import java.util.List;

final class AutoValue_MapboxV6BatchGeocoding extends MapboxV6BatchGeocoding {

  private final String accessToken;

  private final Boolean permanent;

  private final String clientAppName;

  private final String baseUrl;

  /**
   * Accepts a list of any V6RequestOptions subtype. It stores the caller's reference, so later
   * changes to that list show through requestOptions() and alter equals and hashCode.
   */
  private final List<? extends V6RequestOptions> requestOptions;

  private AutoValue_MapboxV6BatchGeocoding(
      String accessToken,
      Boolean permanent,
      String clientAppName,
      String baseUrl,
      List<? extends V6RequestOptions> requestOptions) {
    this.accessToken = accessToken;
    this.permanent = permanent;
    this.clientAppName = clientAppName;
    this.baseUrl = baseUrl;
    this.requestOptions = requestOptions;
  }

  @NonNull
  @Override
  public String accessToken() {
    return accessToken;
  }

  @NonNull
  @Override
  public String baseUrl() {
    return baseUrl;
  }

  @Override
  public String clientAppName() {
    return clientAppName;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MapboxV6BatchGeocoding) {
      MapboxV6BatchGeocoding that = (MapboxV6BatchGeocoding) o;
      // accessToken, baseUrl and requestOptions are compared without null checks, because build
      // guarantees they are set. List equality is ordered, so the same options in a different
      // order make two batches unequal.
      return (this.accessToken.equals(that.accessToken()))
           && (this.permanent == null ? that.permanent() == null : this.permanent.equals(that.permanent()))
           && (this.clientAppName == null ? that.clientAppName() == null : this.clientAppName.equals(that.clientAppName()))
           && (this.baseUrl.equals(that.baseUrl()))
           && (this.requestOptions.equals(that.requestOptions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.accessToken.hashCode();
    h$ *= 1000003;
    h$ ^= (permanent == null) ? 0 : this.permanent.hashCode();
    h$ *= 1000003;
    h$ ^= (clientAppName == null) ? 0 : this.clientAppName.hashCode();
    h$ *= 1000003;
    // As in equals, the required fields are hashed without a null branch, while permanent and
    // clientAppName use 0 when null.
    h$ ^= this.baseUrl.hashCode();
    h$ *= 1000003;
    h$ ^= this.requestOptions.hashCode();
    return h$;
  }

  @Override
  public Boolean permanent() {
    return permanent;
  }

  @NonNull
  @Override
  public List<? extends V6RequestOptions> requestOptions() {
    return requestOptions;
  }

  @Override
  public String toString() {
    return "MapboxV6BatchGeocoding{"
        + "accessToken=" + accessToken + ", "
        + "permanent=" + permanent + ", "
        + "clientAppName=" + clientAppName + ", "
        + "baseUrl=" + baseUrl + ", "
        + "requestOptions=" + requestOptions
        + "}";
  }

  /**
   * Only the required setters check their argument. The optional ones accept null and overwrite
   * any earlier value.
   */
  public static final class Builder extends MapboxV6BatchGeocoding.Builder {
    private String accessToken;
    private Boolean permanent;
    private String clientAppName;
    private String baseUrl;
    private List<? extends V6RequestOptions> requestOptions;
    @Override
    public MapboxV6BatchGeocoding.Builder accessToken(String accessToken) {
      if (accessToken == null) {
        throw new NullPointerException("Null accessToken");
      }
      this.accessToken = accessToken;
      return this;
    }
    @Override
    public MapboxV6BatchGeocoding.Builder baseUrl(String baseUrl) {
      if (baseUrl == null) {
        throw new NullPointerException("Null baseUrl");
      }
      this.baseUrl = baseUrl;
      return this;
    }
    @Override
    public MapboxV6BatchGeocoding.Builder clientAppName(String clientAppName) {
      this.clientAppName = clientAppName;
      return this;
    }
    @Override
    public MapboxV6BatchGeocoding.Builder permanent(Boolean permanent) {
      this.permanent = permanent;
      return this;
    }
    @Override
    public MapboxV6BatchGeocoding build() {
      // Checks the three required properties in order and reports every missing one at once. A
      // builder with only accessToken set fails with "Missing required properties: baseUrl
      // requestOptions".
      String missing = "";
      if (this.accessToken == null) {
        missing += " accessToken";
      }
      if (this.baseUrl == null) {
        missing += " baseUrl";
      }
      if (this.requestOptions == null) {
        missing += " requestOptions";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MapboxV6BatchGeocoding(
          this.accessToken,
          this.permanent,
          this.clientAppName,
          this.baseUrl,
          this.requestOptions);
    }
    @Override
    public MapboxV6BatchGeocoding.Builder requestOptions(List<? extends V6RequestOptions> requestOptions) {
      // A null list fails here; an empty list passes, since only null is checked.
      if (requestOptions == null) {
        throw new NullPointerException("Null requestOptions");
      }
      this.requestOptions = requestOptions;
      return this;
    }
  }

}
