/*
 * Carries the value and length pair from the listing JSON's pagination object. Only length has a
 * getter, and equality and hashing cover both Integer fields, with nulls allowed.
 */
package com.sybetia.customermobile.models.pojo.plp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Pagination implements Serializable {
	@SerializedName("value")
	@Expose
	Integer value;
	@SerializedName("length")
	@Expose
	Integer length;

	public Integer getLength() {
		return length;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's 17 and 37, value 2 and length 20 give (17·37 + 2)·37 + 20 =
		// 23367.
		return new HashCodeBuilder().append(value).append(length).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof Pagination) == false) {
			return false;
		}
		Pagination rhs = ((Pagination) other);
		return new EqualsBuilder().append(value, rhs.value).append(length, rhs.length).isEquals();
	}
}
