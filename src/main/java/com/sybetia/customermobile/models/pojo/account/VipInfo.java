/*
 * Holds one customer's loyalty-program status: tier, tier dates, spending, bonus points and
 * amounts in an exchange currency. Gson fills the annotated fields from JSON keys of the same
 * names. VipInfo$$Parcelable reads and writes these same package-private fields directly, so
 * renaming a field or making it private affects both paths. Most numeric getters return 0 in place
 * of null, while the parcel code, equals, hashCode and toString all work on the raw fields. As a
 * result, a missing value and an explicit zero look the same through getters but are still told
 * apart elsewhere.
 */
package com.sybetia.customermobile.models.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.parceler.Parcel;

/**
 * VipInfo$$Parcelable reads fields such as currentBonusPoint directly and creates instances with
 * the no-argument constructor, so both must stay reachable from this package.
 */
@Parcel
public class VipInfo {

    @SerializedName("exchangedTierQualification")
    @Expose
    Double exchangedTierQualification;
    @SerializedName("vipNumber")
    @Expose
    String vipNumber;
    @SerializedName("tierExpirationDate")
    @Expose
    TierExpirationDate tierExpirationDate;
    @SerializedName("expirationDate")
    @Expose
    ExpirationDate expirationDate;
    @SerializedName("exchangedRequiredAmountToRetain")
    @Expose
    Double exchangedRequiredAmountToRetain;
    /**
     * Integer rather than int, so an absent JSON value stays null. The parcel writes marker -1 for
     * null, and getCurrentBonusPoint maps null to 0.
     */
    @SerializedName("currentBonusPoint")
    @Expose
    Integer currentBonusPoint;
    @SerializedName("cardTierEndDate")
    @Expose
    CardTierEndDate cardTierEndDate;
    @SerializedName("cardTierStartDate")
    @Expose
    CardTierStartDate cardTierStartDate;
    @SerializedName("currentSpending")
    @Expose
    Double currentSpending;
    @SerializedName("exchangedCurrentReward")
    @Expose
    Double exchangedCurrentReward;
    @SerializedName("cardTier")
    @Expose
    String cardTier;
    @SerializedName("exchangeCurrencyCode")
    @Expose
    String exchangeCurrencyCode;
    @SerializedName("loyaltyProgramName")
    @Expose
    String loyaltyProgramName;
    @SerializedName("exchangedRequiredAmountToReward")
    @Expose
    Double exchangedRequiredAmountToReward;
    /**
     * Unlike the other numeric fields, its getter hands back null unchanged.
     */
    @SerializedName("tierExpirationDaysLeft")
    @Expose
    Integer tierExpirationDaysLeft;
    @SerializedName("exchangedCurrentSpending")
    @Expose
    Double exchangedCurrentSpending;

    /**
     * VipInfo$$Parcelable.read creates an empty instance here and then fills it through the
     * setters. Until then, every field is null.
     */
    public VipInfo() {

    }

    /**
     * Assigns every field exactly as given, with no defaulting of nulls. The parameter expire
     * fills expirationDate.
     */
    public VipInfo(Double exchangedTierQualification, String vipNumber, TierExpirationDate tierExpirationDate, ExpirationDate expire, Double exchangedRequiredAmountToRetain, Integer currentBonusPoint, CardTierEndDate cardTierEndDate, CardTierStartDate cardTierStartDate, Double currentSpending, Double exchangedCurrentReward, String cardTier, String exchangeCurrencyCode, String loyaltyProgramName, Double exchangedRequiredAmountToReward, Integer tierExpirationDaysLeft, Double exchangedCurrentSpending) {
        this.exchangedTierQualification = exchangedTierQualification;
        this.vipNumber = vipNumber;
        this.tierExpirationDate = tierExpirationDate;
        this.expirationDate = expire;
        this.exchangedRequiredAmountToRetain = exchangedRequiredAmountToRetain;
        this.currentBonusPoint = currentBonusPoint;
        this.cardTierEndDate = cardTierEndDate;
        this.cardTierStartDate = cardTierStartDate;
        this.currentSpending = currentSpending;
        this.exchangedCurrentReward = exchangedCurrentReward;
        this.cardTier = cardTier;
        this.exchangeCurrencyCode = exchangeCurrencyCode;
        this.loyaltyProgramName = loyaltyProgramName;
        this.exchangedRequiredAmountToReward = exchangedRequiredAmountToReward;
        this.tierExpirationDaysLeft = tierExpirationDaysLeft;
        this.exchangedCurrentSpending = exchangedCurrentSpending;
    }

    public Double getExchangedTierQualification() {
        // The literal 0 makes the conditional's type double, so the result is never null: a null
        // field gives 0.0, and 12.5 gives 12.5 re-boxed.
        return exchangedTierQualification == null ? 0 : exchangedTierQualification;
    }

    /**
     *
     * @param exchangedTierQualification
     *     The exchangedTierQualification
     */
    public void setExchangedTierQualification(Double exchangedTierQualification) {
        this.exchangedTierQualification = exchangedTierQualification;
    }

    /**
     *
     * @return
     *     The vipNumber
     */
    public String getVipNumber() {
        return vipNumber;
    }

    /**
     *
     * @param vipNumber
     *     The vipNumber
     */
    public void setVipNumber(String vipNumber) {
        this.vipNumber = vipNumber;
    }

    /**
     *
     * @return
     *     The tierExpirationDate
     */
    public TierExpirationDate getTierExpirationDate() {
        return tierExpirationDate;
    }

    /**
     *
     * @param tierExpirationDate
     *     The tierExpirationDate
     */
    public void setTierExpirationDate(TierExpirationDate tierExpirationDate) {
        this.tierExpirationDate = tierExpirationDate;
    }

    public ExpirationDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(ExpirationDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     *
     * @return
     *     The exchangedRequiredAmountToRetain
     */
    public Double getExchangedRequiredAmountToRetain() {
        // Same rule as getExchangedTierQualification: null gives 0.0, and any stored value is
        // returned as is.
        return exchangedRequiredAmountToRetain == null ? 0 : exchangedRequiredAmountToRetain;
    }

    /**
     *
     * @param exchangedRequiredAmountToRetain
     *     The exchangedRequiredAmountToRetain
     */
    public void setExchangedRequiredAmountToRetain(Double exchangedRequiredAmountToRetain) {
        this.exchangedRequiredAmountToRetain = exchangedRequiredAmountToRetain;
    }

    /**
     *
     * @return
     *     The currentBonusPoint
     */
    public Integer getCurrentBonusPoint() {
        // With an Integer field the conditional is int-typed, so null returns 0 and 250 returns
        // 250. VipInfo$$Parcelable bypasses this getter so that null survives a parcel round trip.
        return currentBonusPoint == null ? 0 : currentBonusPoint;
    }

    /**
     *
     * @param currentBonusPoint
     *     The currentBonusPoint
     */
    public void setCurrentBonusPoint(Integer currentBonusPoint) {
        this.currentBonusPoint = currentBonusPoint;
    }

    /**
     *
     * @return
     *     The cardTierEndDate
     */
    public CardTierEndDate getCardTierEndDate() {
        return cardTierEndDate;
    }

    /**
     *
     * @param cardTierEndDate
     *     The cardTierEndDate
     */
    public void setCardTierEndDate(CardTierEndDate cardTierEndDate) {
        this.cardTierEndDate = cardTierEndDate;
    }

    /**
     *
     * @return
     *     The cardTierStartDate
     */
    public CardTierStartDate getCardTierStartDate() {
        return cardTierStartDate;
    }

    /**
     *
     * @param cardTierStartDate
     *     The cardTierStartDate
     */
    public void setCardTierStartDate(CardTierStartDate cardTierStartDate) {
        this.cardTierStartDate = cardTierStartDate;
    }

    /**
     *
     * @return
     *     The currentSpending
     */
    public Double getCurrentSpending() {
        // Null gives 0.0, so callers cannot tell an absent spending value from zero through this
        // getter.
        return currentSpending == null ? 0 : currentSpending;
    }

    /**
     *
     * @param currentSpending
     *     The currentSpending
     */
    public void setCurrentSpending(Double currentSpending) {
        this.currentSpending = currentSpending;
    }

    /**
     *
     * @return
     *     The exchangedCurrentReward
     */
    public Double getExchangedCurrentReward() {
        // Null gives 0.0, otherwise the stored value.
        return exchangedCurrentReward == null ? 0 : exchangedCurrentReward;
    }

    /**
     *
     * @param exchangedCurrentReward
     *     The exchangedCurrentReward
     */
    public void setExchangedCurrentReward(Double exchangedCurrentReward) {
        this.exchangedCurrentReward = exchangedCurrentReward;
    }

    /**
     *
     * @return
     *     The cardTier
     */
    public String getCardTier() {
        return cardTier;
    }

    /**
     *
     * @param cardTier
     *     The cardTier
     */
    public void setCardTier(String cardTier) {
        this.cardTier = cardTier;
    }

    /**
     *
     * @return
     *     The exchangeCurrencyCode
     */
    public String getExchangeCurrencyCode() {
        return exchangeCurrencyCode;
    }

    /**
     *
     * @param exchangeCurrencyCode
     *     The exchangeCurrencyCode
     */
    public void setExchangeCurrencyCode(String exchangeCurrencyCode) {
        this.exchangeCurrencyCode = exchangeCurrencyCode;
    }

    /**
     *
     * @return
     *     The loyaltyProgramName
     */
    public String getLoyaltyProgramName() {
        return loyaltyProgramName;
    }

    /**
     *
     * @param loyaltyProgramName
     *     The loyaltyProgramName
     */
    public void setLoyaltyProgramName(String loyaltyProgramName) {
        this.loyaltyProgramName = loyaltyProgramName;
    }

    /**
     *
     * @return
     *     The exchangedRequiredAmountToReward
     */
    public Double getExchangedRequiredAmountToReward() {
        // Null gives 0.0, otherwise the stored value.
        return exchangedRequiredAmountToReward == null ? 0 : exchangedRequiredAmountToReward;
    }

    /**
     *
     * @param exchangedRequiredAmountToReward
     *     The exchangedRequiredAmountToReward
     */
    public void setExchangedRequiredAmountToReward(Double exchangedRequiredAmountToReward) {
        this.exchangedRequiredAmountToReward = exchangedRequiredAmountToReward;
    }

    /**
     *
     * @return
     *     The tierExpirationDaysLeft
     */
    public Integer getTierExpirationDaysLeft() {
        // Returns the raw field, so callers must handle null. VipInfo$$Parcelable calls this
        // getter and writes marker -1 when it is null.
        return tierExpirationDaysLeft;
    }

    /**
     *
     * @param tierExpirationDaysLeft
     *     The tierExpirationDaysLeft
     */
    public void setTierExpirationDaysLeft(Integer tierExpirationDaysLeft) {
        this.tierExpirationDaysLeft = tierExpirationDaysLeft;
    }

    /**
     *
     * @return
     *     The exchangedCurrentSpending
     */
    public Double getExchangedCurrentSpending() {
        // Null gives 0.0, otherwise the stored value.
        return exchangedCurrentSpending == null ? 0 : exchangedCurrentSpending;
    }

    /**
     *
     * @param exchangedCurrentSpending
     *     The exchangedCurrentSpending
     */
    public void setExchangedCurrentSpending(Double exchangedCurrentSpending) {
        this.exchangedCurrentSpending = exchangedCurrentSpending;
    }

    @Override
    public String toString() {
        // reflectionToString lists raw field values, so an absent amount shows as null even where
        // its getter reports 0.0.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields, in the same order, that equals compares, so equal
        // objects get equal hash codes. A new field must be added here, in equals, and in the
        // write and read order of VipInfo$$Parcelable.
        return new HashCodeBuilder().append(exchangedTierQualification).append(vipNumber).append(tierExpirationDate).append(expirationDate).append(exchangedRequiredAmountToRetain).append(currentBonusPoint).append(cardTierEndDate).append(cardTierStartDate).append(currentSpending).append(exchangedCurrentReward).append(cardTier).append(exchangeCurrencyCode).append(loyaltyProgramName).append(exchangedRequiredAmountToReward).append(tierExpirationDaysLeft).append(exchangedCurrentSpending).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal to itself without comparing any fields.
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here; subclasses of
        // VipInfo pass this check.
        if ((other instanceof VipInfo) == false) {
            return false;
        }
        VipInfo rhs = ((VipInfo) other);
        // Compares raw fields, not getters. An instance whose currentSpending is null therefore
        // differs from one holding 0.0, although getCurrentSpending returns 0.0 for both.
        return new EqualsBuilder().append(exchangedTierQualification, rhs.exchangedTierQualification).append(vipNumber, rhs.vipNumber).append(tierExpirationDate, rhs.tierExpirationDate).append(expirationDate, rhs.expirationDate).append(exchangedRequiredAmountToRetain, rhs.exchangedRequiredAmountToRetain).append(currentBonusPoint, rhs.currentBonusPoint).append(cardTierEndDate, rhs.cardTierEndDate).append(cardTierStartDate, rhs.cardTierStartDate).append(currentSpending, rhs.currentSpending).append(exchangedCurrentReward, rhs.exchangedCurrentReward).append(cardTier, rhs.cardTier).append(exchangeCurrencyCode, rhs.exchangeCurrencyCode).append(loyaltyProgramName, rhs.loyaltyProgramName).append(exchangedRequiredAmountToReward, rhs.exchangedRequiredAmountToReward).append(tierExpirationDaysLeft, rhs.tierExpirationDaysLeft).append(exchangedCurrentSpending, rhs.exchangedCurrentSpending).isEquals();
    }

}
