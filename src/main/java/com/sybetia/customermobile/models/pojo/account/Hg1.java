package com.sybetia.customermobile.models.pojo.account;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

/**
 * The secondary address under the key "hg##1" of SecondaryAddresses. The app reads none of its
 * fields, so Gson skips the keys of the payload and the parcel carries the identity only.
 */
@Parcel
public class Hg1 {

  /**
   * No args constructor for use in serialization
   */
  public Hg1() {
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder().toHashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    return other instanceof Hg1;
  }

}
