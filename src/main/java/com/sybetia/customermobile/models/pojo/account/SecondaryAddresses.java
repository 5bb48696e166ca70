/*
 * Groups three nested values, hg1, hg and hg0, into one object that Gson fills from JSON and
 * Parceler carries through SecondaryAddresses$$Parcelable. The package-private fields let that
 * class set them directly after the no-args constructor.
 */
package com.sybetia.customermobile.models.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

@Parcel
public class SecondaryAddresses {
  /**
   * The JSON keys for hg1 and hg0 are the strings given here, not the field names. Renaming these
   * fields leaves the JSON mapping unchanged, but editing the strings changes it.
   */
  @Expose
  @SerializedName("hg##1")
  Hg1 hg1;
  @Expose
  @SerializedName("hg")
  Hg hg;
  @Expose
  @SerializedName("hg##0")
  Hg0 hg0;

  /**
   * No args constructor for use in serialization
   */
  public SecondaryAddresses() {
  }

  /**
   * Parameter order is hg1, hg, hg0, which matches the field declarations but not the parcel order
   * of hg0, hg1, hg.
   */
  public SecondaryAddresses(Hg1 hg1, Hg hg, Hg0 hg0) {
    this.hg1 = hg1;
    this.hg = hg;
    this.hg0 = hg0;
  }

  /**
   * @return The hg1
   */
  public Hg1 getHg1() {
    return hg1;
  }

  /**
   * @param hg1 The hg1
   */
  public void setHg1(Hg1 hg1) {
    this.hg1 = hg1;
  }

  public SecondaryAddresses withHg1(Hg1 hg1) {
    this.hg1 = hg1;
    return this;
  }

  /**
   * @return The hg
   */
  public Hg getHg() {
    return hg;
  }

  /**
   * @param hg The hg
   */
  public void setHg(Hg hg) {
    this.hg = hg;
  }

  public SecondaryAddresses withHg(Hg hg) {
    this.hg = hg;
    return this;
  }

  /**
   * @return The hg0
   */
  public Hg0 getHg0() {
    return hg0;
  }

  /**
   * @param hg0 The hg0
   */
  public void setHg0(Hg0 hg0) {
    this.hg0 = hg0;
  }

  public SecondaryAddresses withHg0(Hg0 hg0) {
    this.hg0 = hg0;
    return this;
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects hash alike; null fields
    // are allowed.
    return new HashCodeBuilder().append(hg1).append(hg).append(hg0).toHashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if ((other instanceof SecondaryAddresses) == false) {
      return false;
    }
    SecondaryAddresses rhs = ((SecondaryAddresses) other);
    // Equal only when all three nested values are equal by their own equals, with two nulls
    // counting as equal.
    return new org.apache.commons.lang3.builder.EqualsBuilder().append(hg1, rhs.hg1).append(hg, rhs.hg).append(hg0, rhs.hg0).isEquals();
  }

}
