/*
 * Models a whole product listing page read from JSON: result count, pagination, filter groups,
 * products, current category, breadcrumb and navigation categories, titles and messages. It is the
 * root that ties the other types in this package together. Its getters return the stored lists
 * themselves, so changes a caller makes to them show up in this page's equals, hashCode and
 * toString. Equality and hashing are written out field by field, allow nulls, and depend on the
 * nested types' own equals and hashCode.
 */
package com.sybetia.customermobile.models.pojo.plp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlpPage implements Serializable {
	/**
	 * The JSON key content fills resultCount; because ResultCount compares only length, two pages
	 * with the same count but different no-match messages still match on this field.
	 */
	@SerializedName("content")
	@Expose
	ResultCount resultCount;
	@SerializedName("plpMessage")
	@Expose
	String message;
	@SerializedName("plpKeyword")
	@Expose
	String keyword;
	/**
	 * The id list arrives as a single String, not a list, and is stored and compared as that exact
	 * text.
	 */
	@SerializedName("productIdList")
	@Expose
	String productIds;
	@SerializedName("urlTemplate")
	@Expose
	String urlTemplate;
	@SerializedName("pagination")
	@Expose
	Pagination pagination;
	/**
	 * The lists start empty when Gson builds the page through the no-argument constructor, so a
	 * missing key yields an empty list; an explicit JSON null replaces it with null, and equals
	 * and hashCode accept that.
	 */
	@SerializedName("filter")
	@Expose
	List<FilterGroup> filters = new ArrayList<>();
	@SerializedName("testPLP")
	@Expose
	Boolean testPlp;
	@SerializedName("productList")
	@Expose
	List<Product> products = new ArrayList<>();
	@SerializedName("currentCategory")
	@Expose
	PlpCategory currentCategory;
	@SerializedName("breadcrumbCategories")
	@Expose
	List<PlpCategory> breadcrumbs = new ArrayList<>();
	@SerializedName("plpTitle")
	@Expose
	String title;
	@SerializedName("plpDefaultTitle")
	@Expose
	String defaultTitle;
	@SerializedName("navigationCategories")
	@Expose
	List<PlpCategory> navigationCategories = new ArrayList<>();


	public ResultCount getResultCount() {
		return resultCount;
	}

	public Pagination getPagination() {
		return pagination;
	}

	public List<FilterGroup> getFilters() {
		return filters;
	}

	public List<Product> getProducts() {
		return products;
	}

	public PlpCategory getCurrentCategory() {
		return currentCategory;
	}

	public List<PlpCategory> getBreadcrumbs() {
		return breadcrumbs;
	}

	public List<PlpCategory> getNavigationCategories() {
		return navigationCategories;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public String toString() {
		// Labels each value with its JSON key rather than its field name, for example content= for
		// resultCount, and uses the prefix PLPPojo; PlpCategory values print in Object's default
		// form because that class has no toString.
		return "PLPPojo{" +
				"content=" + resultCount +
				", plpMessage='" + message + '\'' +
				", plpKeyword='" + keyword + '\'' +
				", productIdList='" + productIds + '\'' +
				", urlTemplate='" + urlTemplate + '\'' +
				", pagination=" + pagination +
				", filter=" + filters +
				", testPLP=" + testPlp +
				", productList=" + products +
				", currentCategory=" + currentCategory +
				", breadcrumbCategories=" + breadcrumbs +
				", navigationCategories=" + navigationCategories +
				", plpTitle='" + title + '\'' +
				", plpDefaultTitle='" + defaultTitle + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing with getClass rather than instanceof means a subclass instance never equals a
		// PlpPage; a null argument returns false before the cast.
		if (o == null || getClass() != o.getClass()) return false;

		PlpPage plpPage = (PlpPage) o;

		// Each field is compared null-aware: two nulls match, one null does not. PlpCategory has no
		// equals, so the category fields match only as the same instances, both null, or both
		// empty lists.
		if (resultCount != null ? !resultCount.equals(plpPage.resultCount) : plpPage.resultCount != null)
			return false;
		if (message != null ? !message.equals(plpPage.message) : plpPage.message != null) return false;
		if (keyword != null ? !keyword.equals(plpPage.keyword) : plpPage.keyword != null) return false;
		if (productIds != null ? !productIds.equals(plpPage.productIds) : plpPage.productIds != null) return false;
		if (urlTemplate != null ? !urlTemplate.equals(plpPage.urlTemplate) : plpPage.urlTemplate != null) return false;
		if (pagination != null ? !pagination.equals(plpPage.pagination) : plpPage.pagination != null) return false;
		if (filters != null ? !filters.equals(plpPage.filters) : plpPage.filters != null) return false;
		if (testPlp != null ? !testPlp.equals(plpPage.testPlp) : plpPage.testPlp != null) return false;
		if (products != null ? !products.equals(plpPage.products) : plpPage.products != null) return false;
		if (currentCategory != null ? !currentCategory.equals(plpPage.currentCategory) : plpPage.currentCategory != null)
			return false;
		if (breadcrumbs != null ? !breadcrumbs.equals(plpPage.breadcrumbs) : plpPage.breadcrumbs != null) return false;
		if (navigationCategories != null ? !navigationCategories.equals(plpPage.navigationCategories) : plpPage.navigationCategories != null)
			return false;
		if (title != null ? !title.equals(plpPage.title) : plpPage.title != null) return false;
		// The check on the last field is negated into the return value, so the result is true only
		// when defaultTitle matches too.
		return !(defaultTitle != null ? !defaultTitle.equals(plpPage.defaultTitle) : plpPage.defaultTitle != null);

	}

	@Override
	public int hashCode() {
		// Mirrors equals: each field in the same order, null counting 0, folded in as result =
		// 31·result + hash. An empty list hashes to 1, not 0, so a page with empty filters differs
		// from one whose filters are null; category fields hash by instance.
		int result = resultCount != null ? resultCount.hashCode() : 0;
		result = 31 * result + (message != null ? message.hashCode() : 0);
		result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
		result = 31 * result + (productIds != null ? productIds.hashCode() : 0);
		result = 31 * result + (urlTemplate != null ? urlTemplate.hashCode() : 0);
		result = 31 * result + (pagination != null ? pagination.hashCode() : 0);
		result = 31 * result + (filters != null ? filters.hashCode() : 0);
		result = 31 * result + (testPlp != null ? testPlp.hashCode() : 0);
		result = 31 * result + (products != null ? products.hashCode() : 0);
		result = 31 * result + (currentCategory != null ? currentCategory.hashCode() : 0);
		result = 31 * result + (breadcrumbs != null ? breadcrumbs.hashCode() : 0);
		result = 31 * result + (navigationCategories != null ? navigationCategories.hashCode() : 0);
		result = 31 * result + (title != null ? title.hashCode() : 0);
		result = 31 * result + (defaultTitle != null ? defaultTitle.hashCode() : 0);
		return result;
	}
}
