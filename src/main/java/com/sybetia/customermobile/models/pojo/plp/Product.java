/*
 * Holds one product tile of a listing page, read from JSON: identity, display text, prices, brand,
 * stock counts, Boolean status flags and an image list. PlpPage keeps these in its products list
 * and compares them through this class's equals. Prices stay as the strings the JSON supplies, and
 * every flag is a nullable Boolean, so a key missing from the JSON leaves null rather than false.
 * Equality and hashing cover all 31 fields, including the nested Brand and each ProductImage in
 * list order.
 */
package com.sybetia.customermobile.models.pojo.plp;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Product implements Serializable {
	@SerializedName("productId")
	@Expose
	String productId;
	@SerializedName("productDisplayName")
	@Expose
	String productDisplayName;
	@SerializedName("productUrl")
	@Expose
	String productUrl;
	/**
	 * Prices are kept as the JSON's text, so arithmetic needs parsing first, and equality compares
	 * the exact strings: "10.0" and "10" differ.
	 */
	@SerializedName("productPrice")
	@Expose
	String productPrice;
	@SerializedName("productOrigPrice")
	@Expose
	String productOrigPrice;
	@SerializedName("productIsOnSale")
	@Expose
	Boolean productIsOnSale;
	/**
	 * Compared with Double.equals inside EqualsBuilder, so 0.0 and -0.0 differ while NaN matches
	 * NaN.
	 */
	@SerializedName("productSavePercentage")
	@Expose
	Double productSavePercentage;
	/**
	 * The nested Brand takes part in equals and hashCode, so two products that differ only in
	 * brand flags are unequal.
	 */
	@SerializedName("productBrand")
	@Expose
	Brand productBrand;
	@SerializedName("productBrandName")
	@Expose
	String productBrandName;
	@SerializedName("stock")
	@Expose
	Integer stock;
	@SerializedName("unavailableSKU")
	@Expose
	Integer unavailableSku;
	/**
	 * isInStock, soldOut and outOfStock are separate nullable flags; this class does not reconcile
	 * them, and each holds exactly what the JSON gave.
	 */
	@SerializedName("isInStock")
	@Expose
	Boolean isInStock;
	@SerializedName("availabilityStatus")
	@Expose
	Integer availabilityStatus;
	@SerializedName("preOrder")
	@Expose
	Boolean preOrder;
	@SerializedName("preOrderCN")
	@Expose
	Boolean preOrderCn;
	@SerializedName("soldOut")
	@Expose
	Boolean soldOut;
	@SerializedName("outOfStock")
	@Expose
	Boolean outOfStock;
	@SerializedName("limitedSizes")
	@Expose
	Boolean limitedSizes;
	@SerializedName("limitedStock")
	@Expose
	Boolean limitedStock;
	@SerializedName("lcExclusive")
	@Expose
	Boolean lcExclusive;
	@SerializedName("onlineExclusive")
	@Expose
	Boolean onlineExclusive;
	@SerializedName("comingSoon")
	@Expose
	Boolean comingSoon;
	@SerializedName("comingSoonCN")
	@Expose
	Boolean comingSoonCn;
	@SerializedName("onlineOnly")
	@Expose
	Boolean onlineOnly;
	@SerializedName("onlineOnlyCN")
	@Expose
	Boolean onlineOnlyCn;
	@SerializedName("inStoreOnly")
	@Expose
	Boolean inStoreOnly;
	@SerializedName("runway")
	@Expose
	Boolean runway;
	@SerializedName("newSeason")
	@Expose
	Boolean newSeason;
	@SerializedName("specialItemText")
	@Expose
	String specialItemText;
	/**
	 * Image order matters to equals; the list starts empty only because Gson builds this class
	 * through its no-argument constructor.
	 */
	@SerializedName("productImageList")
	@Expose
	List<ProductImage> productImageList = new ArrayList<>();
	@SerializedName("availabilityText")
	@Expose
	String availabilityText;

	public String getProductId() {
		return productId;
	}

	public String getProductDisplayName() {
		return productDisplayName;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public String getProductPrice() {
		return productPrice;
	}

	public String getProductOrigPrice() {
		return productOrigPrice;
	}

	public Boolean getProductIsOnSale() {
		return productIsOnSale;
	}

	public String getProductBrandName() {
		return productBrandName;
	}

	/**
	 * Returns the wrapper unchanged; unboxing a null result, as in if (p.getSoldOut()), throws
	 * NullPointerException, so callers need a null check or Boolean.TRUE.equals.
	 */
	public Boolean getSoldOut() {
		return soldOut;
	}

	public Boolean getOutOfStock() {
		return outOfStock;
	}

	public String getSpecialItemText() {
		return specialItemText;
	}

	public List<ProductImage> getProductImageList() {
		return productImageList;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Appends the same 31 fields that equals compares, in the same order, so equal products
		// hash alike; Brand and ProductImage contribute through their own hashCode.
		return new HashCodeBuilder().append(productId).append(productDisplayName).append(productUrl).append(productPrice)
				.append(productOrigPrice).append(productIsOnSale).append(productSavePercentage).append(productBrand)
				.append(productBrandName).append(stock).append(unavailableSku).append(isInStock)
				.append(availabilityStatus).append(preOrder).append(preOrderCn).append(soldOut).append(outOfStock)
				.append(limitedSizes).append(limitedStock).append(lcExclusive).append(onlineExclusive).append(comingSoon)
				.append(comingSoonCn).append(onlineOnly).append(onlineOnlyCn).append(inStoreOnly).append(runway)
				.append(newSeason).append(specialItemText).append(productImageList).append(availabilityText).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if ((other instanceof Product) == false) {
			return false;
		}
		Product rhs = ((Product) other);
		return new EqualsBuilder().append(productId, rhs.productId)
				.append(productDisplayName, rhs.productDisplayName).append(productUrl, rhs.productUrl)
				.append(productPrice, rhs.productPrice).append(productOrigPrice, rhs.productOrigPrice)
				.append(productIsOnSale, rhs.productIsOnSale).append(productSavePercentage, rhs.productSavePercentage)
				.append(productBrand, rhs.productBrand).append(productBrandName, rhs.productBrandName)
				.append(stock, rhs.stock).append(unavailableSku, rhs.unavailableSku).append(isInStock, rhs.isInStock)
				.append(availabilityStatus, rhs.availabilityStatus).append(preOrder, rhs.preOrder)
				.append(preOrderCn, rhs.preOrderCn).append(soldOut, rhs.soldOut).append(outOfStock, rhs.outOfStock)
				.append(limitedSizes, rhs.limitedSizes).append(limitedStock, rhs.limitedStock)
				.append(lcExclusive, rhs.lcExclusive).append(onlineExclusive, rhs.onlineExclusive)
				.append(comingSoon, rhs.comingSoon).append(comingSoonCn, rhs.comingSoonCn)
				.append(onlineOnly, rhs.onlineOnly).append(onlineOnlyCn, rhs.onlineOnlyCn)
				.append(inStoreOnly, rhs.inStoreOnly).append(runway, rhs.runway).append(newSeason, rhs.newSeason)
				.append(specialItemText, rhs.specialItemText).append(productImageList, rhs.productImageList)
				.append(availabilityText, rhs.availabilityText).isEquals();
	}

	public String getAvailabilityText() { return availabilityText;	}

	/**
	 * TextUtils.isEmpty is true for null or a length of 0, so this returns false for null and ""
	 * but true for " ", because whitespace is not trimmed.
	 */
	public boolean hasAvailabilityText() {
		return !TextUtils.isEmpty(availabilityText);
	}
}
