/*
 * Holds three brand flags for a product, read from JSON whose keys @SerializedName maps onto the
 * fields. Product's equals and hashCode include its brand, so they depend on the equality and
 * hashing defined here.
 */
package com.sybetia.customermobile.models.pojo.plp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class Brand implements Serializable {
	@SerializedName("mPrintHashcode")
	@Expose
	Integer printHashcode;
	@SerializedName("mUpdateReferencesFlag")
	@Expose
	Boolean updateReferencesFlag;
	@SerializedName("mBeingCheckedOut")
	@Expose
	Boolean beingCheckedOut;

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder starts at 17 and multiplies by 37 before each append, with null adding
		// 0, so a Brand with all three fields null hashes to 17·37·37·37 = 861101.
		return new HashCodeBuilder().append(printHashcode).append(updateReferencesFlag).append(beingCheckedOut)
				.toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// instanceof is false for null, so a null argument returns false here, before the cast can
		// fail.
		if ((other instanceof Brand) == false) {
			return false;
		}
		Brand rhs = ((Brand) other);
		return new EqualsBuilder().append(printHashcode, rhs.printHashcode)
				.append(updateReferencesFlag, rhs.updateReferencesFlag).append(beingCheckedOut, rhs.beingCheckedOut)
				.isEquals();
	}
}
