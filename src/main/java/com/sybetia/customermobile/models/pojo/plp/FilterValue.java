/*
 * Represents one filter option read from JSON, which can nest further options in its content list
 * and so forms a tree under a FilterGroup. Equality recurses through that tree by way of
 * List.equals, while hashing uses only four top-level fields.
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

public class FilterValue implements Serializable {
	@SerializedName("name")
	@Expose
	String name;
	@SerializedName("defaultName")
	@Expose
	String defaultName;
	/**
	 * Typed as Object, so Gson picks the Java type from the JSON token: a number such as 5 arrives
	 * as the Double 5.0, an object as a map, and text as a String.
	 */
	@SerializedName("value")
	@Expose
	Object value;
	@SerializedName("dataSource")
	@Expose
	String dataSource;
	@SerializedName("selected")
	@Expose
	String selected;
	@SerializedName("format")
	@Expose
	Object format;
	@SerializedName("content")
	@Expose
	List<FilterValue> content = new ArrayList<>();

	public String getName() {
		return name;
	}

	public String getDefaultName() {
		return defaultName;
	}

	public Object getValue() {
		return value;
	}

	public String getSelected() {
		return selected;
	}

	public List<FilterValue> getContent() {
		return content;
	}

	public Object getFormat() {
		return format;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Hashes only name, value, dataSource and selected, each of which equals also compares, so
		// equal options still hash alike; options that differ only in content share a hash.
		return new HashCodeBuilder().append(name).append(value).append(dataSource).append(selected).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof FilterValue) == false) {
			return false;
		}
		FilterValue rhs = ((FilterValue) other);
		// defaultName and format are not compared, so two options that differ only in those fields
		// are equal.
		return new EqualsBuilder().append(name, rhs.name).append(value, rhs.value).append(dataSource, rhs.dataSource)
				.append(selected, rhs.selected).append(content, rhs.content).isEquals();
	}
}
