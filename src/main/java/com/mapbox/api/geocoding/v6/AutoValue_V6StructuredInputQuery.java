/*
 * Holds the nine optional address parts of a structured geocoding query as an immutable value. The
 * nested Builder gathers each part through chained setters, and autoBuild passes them all to the
 * private constructor. Each getter carries a Gson SerializedName giving its JSON key, for example
 * address_line1 for addressLine1. equals and hashCode cover all nine fields, so queries built from
 * the same parts compare equal and hash alike. Nothing in this class checks the values, so any
 * field may be null.
 */
package com.mapbox.api.geocoding.v6;

import com.google.gson.annotations.SerializedName;

/**
 * AutoValue implementation for V6StructuredInputQuery.
 */
final class AutoValue_V6StructuredInputQuery extends V6StructuredInputQuery {
  /**
   * Any of these fields may be null, because a Builder field that is never set keeps its default
   * of null.
   */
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
   * Only Builder.autoBuild calls this constructor, and it stores each argument as given.
   */
  private AutoValue_V6StructuredInputQuery(
      String addressLine1,
      String addressNumber,
      String street,
      String block,
      String place,
      String region,
      String postcode,
      String locality,
      String neighborhood) {
    this.addressLine1 = addressLine1;
    this.addressNumber = addressNumber;
    this.street = street;
    this.block = block;
    this.place = place;
    this.region = region;
    this.postcode = postcode;
    this.locality = locality;
    this.neighborhood = neighborhood;
  }

  /**
   * The JSON key uses snake_case, unlike the camelCase Java name.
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

  @SerializedName("street")
  @Override
  public String street() {
    return street;
  }

  @SerializedName("block")
  @Override
  public String block() {
    return block;
  }

  @SerializedName("place")
  @Override
  public String place() {
    return place;
  }

  @SerializedName("region")
  @Override
  public String region() {
    return region;
  }

  @SerializedName("postcode")
  @Override
  public String postcode() {
    return postcode;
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

  @Override
  public String toString() {
    // A null field is printed as the text null, so unset parts stay visible in the output.
    return "V6StructuredInputQuery{"
        + "addressLine1=" + addressLine1 + ", "
        + "addressNumber=" + addressNumber + ", "
        + "street=" + street + ", "
        + "block=" + block + ", "
        + "place=" + place + ", "
        + "region=" + region + ", "
        + "postcode=" + postcode + ", "
        + "locality=" + locality + ", "
        + "neighborhood=" + neighborhood
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Because the check is against the abstract type, any V6StructuredInputQuery can be equal, and
    // its values are read through its accessors. A null argument fails instanceof and returns
    // false.
    if (o instanceof V6StructuredInputQuery) {
      V6StructuredInputQuery that = (V6StructuredInputQuery) o;
      // For each field, null matches only null and a non-null value uses String.equals. The first
      // mismatch ends the chain early.
      return (this.addressLine1 == null ? that.addressLine1() == null : this.addressLine1.equals(that.addressLine1()))
          && (this.addressNumber == null ? that.addressNumber() == null : this.addressNumber.equals(that.addressNumber()))
          && (this.street == null ? that.street() == null : this.street.equals(that.street()))
          && (this.block == null ? that.block() == null : this.block.equals(that.block()))
          && (this.place == null ? that.place() == null : this.place.equals(that.place()))
          && (this.region == null ? that.region() == null : this.region.equals(that.region()))
          && (this.postcode == null ? that.postcode() == null : this.postcode.equals(that.postcode()))
          && (this.locality == null ? that.locality() == null : this.locality.equals(that.locality()))
          && (this.neighborhood == null ? that.neighborhood() == null : this.neighborhood.equals(that.neighborhood()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in order, the hash is multiplied by 1000003 and then XORed with that field's
    // hash, where null counts as 0; int overflow simply wraps. For example, if addressLine1 is
    // null the value after that first step is 1000003. Since field order matters, swapping two
    // values between fields usually changes the result.
    int h$ = 1;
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
    return h$;
  }

  /**
   * This mutable builder starts with every field null. Each setter returns the same builder for
   * chaining, and a repeated call replaces the earlier value.
   */
  public static final class Builder extends V6StructuredInputQuery.Builder {
    private String addressLine1;
    private String addressNumber;
    private String street;
    private String block;
    private String place;
    private String region;
    private String postcode;
    private String locality;
    private String neighborhood;

    @Override
    public V6StructuredInputQuery.Builder addressLine1(String addressLine1) {
      this.addressLine1 = addressLine1;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder addressNumber(String addressNumber) {
      this.addressNumber = addressNumber;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder street(String street) {
      this.street = street;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder block(String block) {
      this.block = block;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder place(String place) {
      this.place = place;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder region(String region) {
      this.region = region;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder postcode(String postcode) {
      this.postcode = postcode;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder locality(String locality) {
      this.locality = locality;
      return this;
    }

    @Override
    public V6StructuredInputQuery.Builder neighborhood(String neighborhood) {
      this.neighborhood = neighborhood;
      return this;
    }

    /**
     * The builder's current values are copied into a new instance, so setter calls made after this
     * do not change an instance already built. The same builder can produce further instances.
     */
    @Override
    public V6StructuredInputQuery autoBuild() {
      return new AutoValue_V6StructuredInputQuery(
          this.addressLine1,
          this.addressNumber,
          this.street,
          this.block,
          this.place,
          this.region,
          this.postcode,
          this.locality,
          this.neighborhood);
    }
  }

}
