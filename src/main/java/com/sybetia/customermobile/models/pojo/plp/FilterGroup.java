/*
 * Describes one filter group on a product listing page, read from JSON: its labels and display
 * settings plus the FilterValue options in content. PlpPage holds these in its filters list and
 * compares them with this class's equals. That equals in turn compares each option through
 * FilterValue.equals, in list order. Only name, type and content have getters; in this code the
 * other fields are reached only through toString, equals and hashCode.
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

public class FilterGroup implements Serializable {
	@SerializedName("name")
	@Expose
	String name;
	@SerializedName("property")
	@Expose
	String property;
	@SerializedName("filterName")
	@Expose
	String filterName;
	@SerializedName("type")
	@Expose
	String type;
	@SerializedName("layout")
	@Expose
	Integer layout;
	@SerializedName("enableShowMoreLink")
	@Expose
	Boolean enableShowMoreLink;
	@SerializedName("showMoreText")
	@Expose
	String showMoreText;
	@SerializedName("lessLinkText")
	@Expose
	String lessLinkText;
	/**
	 * Kept as text rather than a Boolean, so a caller must parse it before using it as a flag.
	 */
	@SerializedName("scrollable")
	@Expose
	String scrollable;
	@SerializedName("noAdvSearchResultText")
	@Expose
	String noAdvSearchResultText;
	@SerializedName("seeAllBrandUrlText")
	@Expose
	String seeAllBrandUrlText;
	@SerializedName("enable")
	@Expose
	Boolean enable;
	/**
	 * Starts empty when the no-argument constructor runs, as Gson does here, so a group whose JSON
	 * omits content has no options rather than a null list; an explicit JSON null still sets it to
	 * null.
	 */
	@SerializedName("content")
	@Expose
	List<FilterValue> content = new ArrayList<>();

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public List<FilterValue> getContent() {
		return content;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// All thirteen fields go into the hash, and equals compares the same thirteen, so equal
		// groups hash alike; the order of options in content changes the result.
		return new HashCodeBuilder().append(name).append(property).append(filterName).append(type).append(layout)
				.append(enableShowMoreLink).append(showMoreText).append(lessLinkText).append(scrollable)
				.append(noAdvSearchResultText).append(seeAllBrandUrlText).append(content).append(enable).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof FilterGroup) == false) {
			return false;
		}
		FilterGroup rhs = ((FilterGroup) other);
		// Compares field by field and allows nulls; content lists match only when they hold equal
		// FilterValue elements in the same order, so reordered options make two groups unequal.
		return new EqualsBuilder().append(name, rhs.name).append(property, rhs.property)
				.append(filterName, rhs.filterName).append(type, rhs.type).append(layout, rhs.layout)
				.append(enableShowMoreLink, rhs.enableShowMoreLink).append(showMoreText, rhs.showMoreText)
				.append(lessLinkText, rhs.lessLinkText).append(scrollable, rhs.scrollable)
				.append(noAdvSearchResultText, rhs.noAdvSearchResultText).append(seeAllBrandUrlText, rhs.seeAllBrandUrlText)
				.append(content, rhs.content).append(enable, rhs.enable).isEquals();
	}
}
