/*
 * Holds the result count and the no-match messages from the listing JSON's content object, which
 * PlpPage stores as resultCount.
 */
package com.sybetia.customermobile.models.pojo.plp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultCount implements Serializable {
	@SerializedName("length")
	@Expose
	Integer length;
	@SerializedName("noMatchedItemMsg")
	@Expose
	List<String> noMatchedItemMsg = new ArrayList<>();

	public Integer getLength() {
		return length;
	}

	public List<String> getNoMatchedItemMsg() {
		return noMatchedItemMsg;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Hash and equals both use length only, so counts with the same length but different
		// noMatchedItemMsg lists are equal; a length of 12 hashes to 17·37 + 12 = 641.
		return new HashCodeBuilder().append(length).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof ResultCount) == false) {
			return false;
		}
		ResultCount rhs = ((ResultCount) other);
		return new EqualsBuilder().append(length, rhs.length).isEquals();
	}
}
