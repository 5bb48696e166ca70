/*
 * Holds one product image entry whose JSON keys mirror HTML attribute names such as src, alt and
 * data-img. Product keeps a list of these, and equality and hashing here cover all nine fields, so
 * Product's comparison of its image list checks every field.
 */
package com.sybetia.customermobile.models.pojo.plp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;

public class ProductImage implements Serializable {

	@SerializedName("data-img")
	@Expose
	String dataImg;
	@SerializedName("data-id")
	@Expose
	String dataId;
	@SerializedName("title")
	@Expose
	String title;
	@SerializedName("itemprop")
	@Expose
	String itemprop;
	@SerializedName("data-type")
	@Expose
	String dataType;
	@SerializedName("alt")
	@Expose
	String alt;
	@SerializedName("class")
	@Expose
	String cssClass;
	@SerializedName("src")
	@Expose
	String src;
	@SerializedName("data-module")
	@Expose
	String dataModule;

	/**
	 * dataImg is the only field with a getter; src and the other fields reach callers only through
	 * toString, equals and hashCode.
	 */
	public String getDataImg() {
		return dataImg;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// The nine fields are hashed in the same order equals compares them, so equal images hash
		// alike.
		return new HashCodeBuilder().append(dataImg).append(dataId).append(title).append(itemprop).append(dataType)
				.append(alt).append(cssClass).append(src).append(dataModule).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof ProductImage) == false) {
			return false;
		}
		ProductImage rhs = ((ProductImage) other);
		return new EqualsBuilder().append(dataImg, rhs.dataImg).append(dataId, rhs.dataId).append(title, rhs.title)
				.append(itemprop, rhs.itemprop).append(dataType, rhs.dataType).append(alt, rhs.alt)
				.append(cssClass, rhs.cssClass).append(src, rhs.src).append(dataModule, rhs.dataModule).isEquals();
	}
}
