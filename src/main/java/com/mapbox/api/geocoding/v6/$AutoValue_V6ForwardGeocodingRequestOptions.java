/*
 * Holds one set of forward geocoding parameters: a free-text query, structured address parts and
 * search filters. All eighteen properties are optional, and each is stored exactly as given, so
 * any of them may be null. A caller fills the nested Builder through chained setters and then
 * calls build. build passes every value to the constructor of
 * AutoValue_V6ForwardGeocodingRequestOptions, and the accessors return those values unchanged. The
 * SerializedName annotations give each property its JSON name. equals, hashCode and toString all
 * cover the same eighteen fields, so options built from equal inputs compare equal and hash alike.
 */
package com.mapbox.api.geocoding.v6;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Abstract, so instances come through a concrete subclass such as the one build creates. The
 * constructor is public and does no null checks, so no property is guaranteed to be set.
 */
abstract class $AutoValue_V6ForwardGeocodingRequestOptions
    extends V6ForwardGeocodingRequestOptions {

  private final String query;

  private final String addressLine1;

  private final String addressNumber;

  private final String street;

  private final String block;

  private final String place;

  private final String region;

  private final String postcode;

  private final String locality;

  private final String neighborhood;

  /**
   * Boxed so it can be null as well as true or false. equals treats null and false as different
   * values.
   */
  private final Boolean autocomplete;

  /**
   * Holds the caller's list reference, because the constructor makes no copy. Later changes to
   * that list show through bbox() and also change equals and hashCode.
   */
  private final List<Double> bbox;

  private final String country;

  private final String language;

  private final Integer limit;

  private final String proximity;

  /**
   * Also the caller's own list reference; the same sharing applies as for bbox.
   */
  private final List<String> types;

  private final String worldview;

  public $AutoValue_V6ForwardGeocodingRequestOptions(
      String query,
      String addressLine1,
      String addressNumber,
      String street,
      String block,
      String place,
      String region,
      String postcode,
      String locality,
      String neighborhood,
      Boolean autocomplete,
      List<Double> bbox,
      String country,
      String language,
      Integer limit,
      String proximity,
      List<String> types,
      String worldview) {
    // Plain assignments with no validation. Null or empty values are kept as they are, and no
    // range or format rule is checked here for limit, bbox or proximity.
    this.query = query;
    this.addressLine1 = addressLine1;
    this.addressNumber = addressNumber;
    this.street = street;
    this.block = block;
    this.place = place;
    this.region = region;
    this.postcode = postcode;
    this.locality = locality;
    this.neighborhood = neighborhood;
    this.autocomplete = autocomplete;
    this.bbox = bbox;
    this.country = country;
    this.language = language;
    this.limit = limit;
    this.proximity = proximity;
    this.types = types;
    this.worldview = worldview;
  }

  /**
   * The JSON key is the snake-case form address_line1. Renaming the method does not change this
   * key, because the key comes only from the annotation.
   */
  @SerializedName("address_line1")
  @Override
  public String addressLine1() {
    return addressLine1;
  }

  @SerializedName("address_number")
  @Override
  public String addressNumber() {
    return addressNumber;
  }

  @SerializedName("autocomplete")
  @Override
  public Boolean autocomplete() {
    return autocomplete;
  }

  @SerializedName("bbox")
  @Override
  public List<Double> bbox() {
    return bbox;
  }

  @SerializedName("block")
  @Override
  public String block() {
    return block;
  }

  @SerializedName("country")
  @Override
  public String country() {
    return country;
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut: comparing an object with itself skips the eighteen field checks.
    if (o == this) {
      return true;
    }
    if (o instanceof V6ForwardGeocodingRequestOptions) {
      V6ForwardGeocodingRequestOptions that = (V6ForwardGeocodingRequestOptions) o;
      // Each property is compared null-safely: two nulls match, and otherwise the field's own
      // equals decides. The other object is read through its accessors, so any
      // V6ForwardGeocodingRequestOptions can be equal, not only this subclass. Lists compare
      // element by element in order, so a bbox of [1.0, 2.0] differs from [2.0, 1.0].
      return (this.query == null ? that.query() == null : this.query.equals(that.query()))
           && (this.addressLine1 == null ? that.addressLine1() == null : this.addressLine1.equals(that.addressLine1()))
           && (this.addressNumber == null ? that.addressNumber() == null : this.addressNumber.equals(that.addressNumber()))
           && (this.street == null ? that.street() == null : this.street.equals(that.street()))
           && (this.block == null ? that.block() == null : this.block.equals(that.block()))
           && (this.place == null ? that.place() == null : this.place.equals(that.place()))
           && (this.region == null ? that.region() == null : this.region.equals(that.region()))
           && (this.postcode == null ? that.postcode() == null : this.postcode.equals(that.postcode()))
           && (this.locality == null ? that.locality() == null : this.locality.equals(that.locality()))
           && (this.neighborhood == null ? that.neighborhood() == null : this.neighborhood.equals(that.neighborhood()))
           && (this.autocomplete == null ? that.autocomplete() == null : this.autocomplete.equals(that.autocomplete()))
           && (this.bbox == null ? that.bbox() == null : this.bbox.equals(that.bbox()))
           && (this.country == null ? that.country() == null : this.country.equals(that.country()))
           && (this.language == null ? that.language() == null : this.language.equals(that.language()))
           && (this.limit == null ? that.limit() == null : this.limit.equals(that.limit()))
           && (this.proximity == null ? that.proximity() == null : this.proximity.equals(that.proximity()))
           && (this.types == null ? that.types() == null : this.types.equals(that.types()))
           && (this.worldview == null ? that.worldview() == null : this.worldview.equals(that.worldview()));
    }
    // Returns false for null and for any object that is not a V6ForwardGeocodingRequestOptions.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1. For each field in turn it multiplies by 1000003 and XORs in that field's
    // hash, using 0 for null. The int arithmetic wraps on overflow, which only scrambles bits
    // further. Field order matters: swapping two steps changes the result. Any field added to
    // equals must be added here too, or equal objects could hash differently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (query == null) ? 0 : this.query.hashCode();
    h$ *= 1000003;
    h$ ^= (addressLine1 == null) ? 0 : this.addressLine1.hashCode();
    h$ *= 1000003;
    h$ ^= (addressNumber == null) ? 0 : this.addressNumber.hashCode();
    h$ *= 1000003;
    h$ ^= (street == null) ? 0 : this.street.hashCode();
    h$ *= 1000003;
    h$ ^= (block == null) ? 0 : this.block.hashCode();
    h$ *= 1000003;
    h$ ^= (place == null) ? 0 : this.place.hashCode();
    h$ *= 1000003;
    h$ ^= (region == null) ? 0 : this.region.hashCode();
    h$ *= 1000003;
    h$ ^= (postcode == null) ? 0 : this.postcode.hashCode();
    h$ *= 1000003;
    h$ ^= (locality == null) ? 0 : this.locality.hashCode();
    h$ *= 1000003;
    h$ ^= (neighborhood == null) ? 0 : this.neighborhood.hashCode();
    h$ *= 1000003;
    h$ ^= (autocomplete == null) ? 0 : this.autocomplete.hashCode();
    h$ *= 1000003;
    h$ ^= (bbox == null) ? 0 : this.bbox.hashCode();
    h$ *= 1000003;
    h$ ^= (country == null) ? 0 : this.country.hashCode();
    h$ *= 1000003;
    h$ ^= (language == null) ? 0 : this.language.hashCode();
    h$ *= 1000003;
    h$ ^= (limit == null) ? 0 : this.limit.hashCode();
    h$ *= 1000003;
    h$ ^= (proximity == null) ? 0 : this.proximity.hashCode();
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

  @SerializedName("limit")
  @Override
  public Integer limit() {
    return limit;
  }

  @SerializedName("locality")
  @Override
  public String locality() {
    return locality;
  }

  @SerializedName("neighborhood")
  @Override
  public String neighborhood() {
    return neighborhood;
  }

  @SerializedName("place")
  @Override
  public String place() {
    return place;
  }

  @SerializedName("postcode")
  @Override
  public String postcode() {
    return postcode;
  }

  @SerializedName("proximity")
  @Override
  public String proximity() {
    return proximity;
  }

  /**
   * The query is written under the short key q. It is the only property whose key is neither its
   * own name nor a snake-case form of that name.
   */
  @SerializedName("q")
  @Override
  public String query() {
    return query;
  }

  @SerializedName("region")
  @Override
  public String region() {
    return region;
  }

  @SerializedName("street")
  @Override
  public String street() {
    return street;
  }

  @Override
  public String toString() {
    // Prints every property in constructor order under the base type's name, showing null for
    // unset values.
    return "V6ForwardGeocodingRequestOptions{"
        + "query=" + query + ", "
        + "addressLine1=" + addressLine1 + ", "
        + "addressNumber=" + addressNumber + ", "
        + "street=" + street + ", "
        + "block=" + block + ", "
        + "place=" + place + ", "
        + "region=" + region + ", "
        + "postcode=" + postcode + ", "
        + "locality=" + locality + ", "
        + "neighborhood=" + neighborhood + ", "
        + "autocomplete=" + autocomplete + ", "
        + "bbox=" + bbox + ", "
        + "country=" + country + ", "
        + "language=" + language + ", "
        + "limit=" + limit + ", "
        + "proximity=" + proximity + ", "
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
   * Mutable collector for the eighteen properties. Every field starts null, and each setter stores
   * its argument without checks and returns this for chaining. build does not reset the fields, so
   * one builder can produce several instances, each with the values set so far.
   */
  public static class Builder extends V6ForwardGeocodingRequestOptions.Builder {
    private String query;
    private String addressLine1;
    private String addressNumber;
    private String street;
    private String block;
    private String place;
    private String region;
    private String postcode;
    private String locality;
    private String neighborhood;
    private Boolean autocomplete;
    private List<Double> bbox;
    private String country;
    private String language;
    private Integer limit;
    private String proximity;
    private List<String> types;
    private String worldview;
    @Override
    public V6ForwardGeocodingRequestOptions.Builder addressLine1(String addressLine1) {
      this.addressLine1 = addressLine1;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder addressNumber(String addressNumber) {
      this.addressNumber = addressNumber;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder autocomplete(Boolean autocomplete) {
      this.autocomplete = autocomplete;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder bbox(List<Double> bbox) {
      // Keeps the list reference rather than a copy. Changing that list after build also changes
      // the built object's bbox.
      this.bbox = bbox;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder block(String block) {
      this.block = block;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions build() {
      // Arguments must follow the constructor's parameter order exactly. Most of them are Strings,
      // so swapping two would still compile and would quietly move values between properties.
      // Nothing is required, so build on a fresh builder gives an object whose properties are all
      // null.
      return new AutoValue_V6ForwardGeocodingRequestOptions(
          this.query,
          this.addressLine1,
          this.addressNumber,
          this.street,
          this.block,
          this.place,
          this.region,
          this.postcode,
          this.locality,
          this.neighborhood,
          this.autocomplete,
          this.bbox,
          this.country,
          this.language,
          this.limit,
          this.proximity,
          this.types,
          this.worldview);
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder country(String country) {
      this.country = country;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder language(String language) {
      this.language = language;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder limit(Integer limit) {
      this.limit = limit;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder locality(String locality) {
      this.locality = locality;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder neighborhood(String neighborhood) {
      this.neighborhood = neighborhood;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder place(String place) {
      this.place = place;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder postcode(String postcode) {
      this.postcode = postcode;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder proximity(String proximity) {
      this.proximity = proximity;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder query(String query) {
      // Accepts null or an empty string alike; nothing here makes the query mandatory.
      this.query = query;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder region(String region) {
      this.region = region;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder street(String street) {
      this.street = street;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder types(List<String> types) {
      this.types = types;
      return this;
    }
    @Override
    public V6ForwardGeocodingRequestOptions.Builder worldview(String worldview) {
      this.worldview = worldview;
      return this;
    }
  }

}
