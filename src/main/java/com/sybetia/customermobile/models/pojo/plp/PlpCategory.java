/*
 * Holds one category link from the listing JSON: its URL, display name, default display name and
 * id, all exposed read-only through getters. PlpPage uses it for the current category and for the
 * breadcrumb and navigation lists.
 */
package com.sybetia.customermobile.models.pojo.plp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlpCategory implements Serializable {
	@SerializedName("url")
	@Expose
	private String url;
	@SerializedName("displayName")
	@Expose
	private String displayName;
	@SerializedName("displayNameDefault")
	@Expose
	private String displayNameDefault;
	@SerializedName("categoryId")
	@Expose
	private String categoryId;

	/**
	 * @return The url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return The displayName
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * @return The displayNameDefault
	 */
	public String getDisplayNameDefault() {
		return displayNameDefault;
	}

	/**
	 * @return The categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}

}
