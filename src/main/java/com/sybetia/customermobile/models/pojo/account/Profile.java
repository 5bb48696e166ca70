/*
 * Holds one customer account profile as mutable fields. Each field carries @Expose and a
 * @SerializedName key equal to its own name, so Gson maps it to that JSON key. Profile$$Parcelable
 * builds a Profile with the no-args constructor and then reads and sets these package-private
 * fields directly. Every field has a getter, a void setter and a chaining with-method, though
 * getSecurityStatus converts its number rather than returning it. equals and hashCode cover all 27
 * fields through commons-lang builders, and toString lists them by reflection.
 */
package com.sybetia.customermobile.models.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sybetia.customermobile.models.pojo.TimeObject;
import com.sybetia.customermobile.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

@Parcel
public class Profile {

  /**
   * Starts as an empty list only when built through the no-args constructor. The all-args
   * constructor, setSubscriptions, withSubscriptions and a parcel read can all leave it null.
   */
  @Expose
  @SerializedName("subscriptions")
  List<Subscription> subscriptions = new ArrayList<Subscription>();
  @Expose
  @SerializedName("city")
  String city;
  @Expose
  @SerializedName("countryCode")
  String countryCode;
  @Expose
  @SerializedName("dateOfBirth")
  TimeObject dateOfBirth;
  @Expose
  @SerializedName("district")
  String district;
  @Expose
  @SerializedName("email")
  String email;
  @Expose
  @SerializedName("firstName")
  String firstName;
  @Expose
  @SerializedName("id")
  String id;
  @Expose
  @SerializedName("languagePreference")
  String languagePreference;
  @Expose
  @SerializedName("lastName")
  String lastName;
  @Expose
  @SerializedName("login")
  String login;
  @Expose
  @SerializedName("mobilePhone")
  String mobilePhone;
  @Expose
  @SerializedName("mobilePhonePrefix")
  String mobilePhonePrefix;
  @Expose
  @SerializedName("residentCity")
  String residentCity;
  @Expose
  @SerializedName("residentCountry")
  String residentCountry;
  @Expose
  @SerializedName("residentDistrict")
  String residentDistrict;
  @Expose
  @SerializedName("residentState")
  String residentState;
  @Expose
  @SerializedName("saleStatus")
  String saleStatus;
  @Expose
  @SerializedName("salutation")
  String salutation;
  @Expose
  @SerializedName("secondaryAddresses")
  SecondaryAddresses secondaryAddresses;
  @Expose
  @SerializedName("staffDiscountLevel")
  String staffDiscountLevel;
  @Expose
  @SerializedName("staffId")
  String staffId;
  @Expose
  @SerializedName("state")
  String state;
  @Expose
  @SerializedName("vipInfo")
  VipInfo vipInfo;
  @Expose
  @SerializedName("vipLevel")
  String vipLevel;
  @Expose
  @SerializedName("vipNumber")
  String vipNumber;
  /**
   * Boxed so it can be null. The parcel form writes a separate null marker before it, and
   * getSecurityStatus uses the number as a position among the SignInMethod constants.
   */
  @Expose
  @SerializedName("securityStatus")
  Long securityStatus;

  /**
   * No args constructor for use in serialization
   */
  public Profile() {
  }

  /**
   * Takes the values in alphabetical order of field name, with securityStatus moved to the end.
   * That order matches neither the field declarations nor the parcel layout, so arguments are
   * matched by position only. Every field is assigned, including subscriptions, so passing null
   * there replaces the empty default list.
   */
  public Profile(String city, String countryCode, TimeObject dateOfBirth, String district, String email, String firstName, String id, String languagePreference, String lastName, String login, String mobilePhone, String mobilePhonePrefix, String residentCity, String residentCountry, String residentDistrict, String residentState, String saleStatus, String salutation, SecondaryAddresses secondaryAddresses, String staffDiscountLevel, String staffId, String state, List<Subscription> subscriptions, VipInfo vipInfo, String vipLevel, String vipNumber, Long securityStatus) {
    this.city = city;
    this.countryCode = countryCode;
    this.dateOfBirth = dateOfBirth;
    this.district = district;
    this.email = email;
    this.firstName = firstName;
    this.id = id;
    this.languagePreference = languagePreference;
    this.lastName = lastName;
    this.login = login;
    this.mobilePhone = mobilePhone;
    this.mobilePhonePrefix = mobilePhonePrefix;
    this.residentCity = residentCity;
    this.residentCountry = residentCountry;
    this.residentDistrict = residentDistrict;
    this.residentState = residentState;
    this.saleStatus = saleStatus;
    this.salutation = salutation;
    this.secondaryAddresses = secondaryAddresses;
    this.staffDiscountLevel = staffDiscountLevel;
    this.staffId = staffId;
    this.state = state;
    this.subscriptions = subscriptions;
    this.vipInfo = vipInfo;
    this.vipLevel = vipLevel;
    this.vipNumber = vipNumber;
    this.securityStatus = securityStatus;
  }

  /**
   * @return The city
   */
  public String getCity() {
    return city;
  }

  /**
   * @param city The city
   */
  public void setCity(String city) {
    this.city = city;
  }

  /**
   * Sets the field and returns this same object, not a copy, so calls chain: new
   * Profile().withCity("A").withEmail("b") leaves both values on one instance. Every other
   * with-method here follows the same pattern.
   */
  public Profile withCity(String city) {
    this.city = city;
    return this;
  }

  /**
   * @return The countryCode
   */
  public String getCountryCode() {
    return countryCode;
  }

  /**
   * @param countryCode The countryCode
   */
  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public Profile withCountryCode(String countryCode) {
    this.countryCode = countryCode;
    return this;
  }

  /**
   * @return The dateOfBirth
   */
  public TimeObject getDateOfBirth() {
    return dateOfBirth;
  }

  /**
   * @param dateOfBirth The dateOfBirth
   */
  public void setDateOfBirth(TimeObject dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  public Profile withDateOfBirth(TimeObject dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
    return this;
  }

  /**
   * @return The district
   */
  public String getDistrict() {
    return district;
  }

  /**
   * @param district The district
   */
  public void setDistrict(String district) {
    this.district = district;
  }

  public Profile withDistrict(String district) {
    this.district = district;
    return this;
  }

  /**
   * @return The email
   */
  public String getEmail() {
    return email;
  }

  /**
   * @param email The email
   */
  public void setEmail(String email) {
    this.email = email;
  }

  public Profile withEmail(String email) {
    this.email = email;
    return this;
  }

  /**
   * @return The firstName
   */
  public String getFirstName() {
    return firstName;
  }

  /**
   * @param firstName The firstName
   */
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public Profile withFirstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

  /**
   * @return The id
   */
  public String getId() {
    return id;
  }

  /**
   * @param id The id
   */
  public void setId(String id) {
    this.id = id;
  }

  public Profile withId(String id) {
    this.id = id;
    return this;
  }

  /**
   * @return The languagePreference
   */
  public String getLanguagePreference() {
    return languagePreference;
  }

  /**
   * @param languagePreference The languagePreference
   */
  public void setLanguagePreference(String languagePreference) {
    this.languagePreference = languagePreference;
  }

  public Profile withLanguagePreference(String languagePreference) {
    this.languagePreference = languagePreference;
    return this;
  }

  /**
   * @return The lastName
   */
  public String getLastName() {
    return lastName;
  }

  /**
   * @param lastName The lastName
   */
  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public Profile withLastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * @return The login
   */
  public String getLogin() {
    return login;
  }

  /**
   * @param login The login
   */
  public void setLogin(String login) {
    this.login = login;
  }

  public Profile withLogin(String login) {
    this.login = login;
    return this;
  }

  /**
   * @return The mobilePhone
   */
  public String getMobilePhone() {
    return mobilePhone;
  }

  /**
   * @param mobilePhone The mobilePhone
   */
  public void setMobilePhone(String mobilePhone) {
    this.mobilePhone = mobilePhone;
  }

  public Profile withMobilePhone(String mobilePhone) {
    this.mobilePhone = mobilePhone;
    return this;
  }

  /**
   * @return The mobilePhonePrefix
   */
  public String getMobilePhonePrefix() {
    return mobilePhonePrefix;
  }

  /**
   * @param mobilePhonePrefix The mobilePhonePrefix
   */
  public void setMobilePhonePrefix(String mobilePhonePrefix) {
    this.mobilePhonePrefix = mobilePhonePrefix;
  }

  public Profile withMobilePhonePrefix(String mobilePhonePrefix) {
    this.mobilePhonePrefix = mobilePhonePrefix;
    return this;
  }

  /**
   * @return The residentCity
   */
  public String getResidentCity() {
    return residentCity;
  }

  /**
   * @param residentCity The residentCity
   */
  public void setResidentCity(String residentCity) {
    this.residentCity = residentCity;
  }

  public Profile withResidentCity(String residentCity) {
    this.residentCity = residentCity;
    return this;
  }

  /**
   * @return The residentCountry
   */
  public String getResidentCountry() {
    return residentCountry;
  }

  /**
   * @param residentCountry The residentCountry
   */
  public void setResidentCountry(String residentCountry) {
    this.residentCountry = residentCountry;
  }

  public Profile withResidentCountry(String residentCountry) {
    this.residentCountry = residentCountry;
    return this;
  }

  /**
   * @return The residentDistrict
   */
  public String getResidentDistrict() {
    return residentDistrict;
  }

  /**
   * @param residentDistrict The residentDistrict
   */
  public void setResidentDistrict(String residentDistrict) {
    this.residentDistrict = residentDistrict;
  }

  public Profile withResidentDistrict(String residentDistrict) {
    this.residentDistrict = residentDistrict;
    return this;
  }

  /**
   * @return The residentState
   */
  public String getResidentState() {
    return residentState;
  }

  /**
   * @param residentState The residentState
   */
  public void setResidentState(String residentState) {
    this.residentState = residentState;
  }

  public Profile withResidentState(String residentState) {
    this.residentState = residentState;
    return this;
  }

  /**
   * @return The saleStatus
   */
  public String getSaleStatus() {
    return saleStatus;
  }

  /**
   * @param saleStatus The saleStatus
   */
  public void setSaleStatus(String saleStatus) {
    this.saleStatus = saleStatus;
  }

  public Profile withSaleStatus(String saleStatus) {
    this.saleStatus = saleStatus;
    return this;
  }

  /**
   * @return The salutation
   */
  public String getSalutation() {
    return salutation;
  }

  /**
   * @param salutation The salutation
   */
  public void setSalutation(String salutation) {
    this.salutation = salutation;
  }

  public Profile withSalutation(String salutation) {
    this.salutation = salutation;
    return this;
  }

  /**
   * @return The secondaryAddresses
   */
  public SecondaryAddresses getSecondaryAddresses() {
    return secondaryAddresses;
  }

  /**
   * @param secondaryAddresses The secondaryAddresses
   */
  public void setSecondaryAddresses(SecondaryAddresses secondaryAddresses) {
    // Stores the given object reference, so later changes made through that shared object show up
    // in this profile's equals, hashCode and parcel output.
    this.secondaryAddresses = secondaryAddresses;
  }

  public Profile withSecondaryAddresses(SecondaryAddresses secondaryAddresses) {
    this.secondaryAddresses = secondaryAddresses;
    return this;
  }

  /**
   * @return The staffDiscountLevel
   */
  public String getStaffDiscountLevel() {
    return staffDiscountLevel;
  }

  /**
   * @param staffDiscountLevel The staffDiscountLevel
   */
  public void setStaffDiscountLevel(String staffDiscountLevel) {
    this.staffDiscountLevel = staffDiscountLevel;
  }

  public Profile withStaffDiscountLevel(String staffDiscountLevel) {
    this.staffDiscountLevel = staffDiscountLevel;
    return this;
  }

  /**
   * @return The staffId
   */
  public String getStaffId() {
    return staffId;
  }

  /**
   * @param staffId The staffId
   */
  public void setStaffId(String staffId) {
    this.staffId = staffId;
  }

  public Profile withStaffId(String staffId) {
    this.staffId = staffId;
    return this;
  }

  /**
   * @return The state
   */
  public String getState() {
    return state;
  }

  /**
   * @param state The state
   */
  public void setState(String state) {
    this.state = state;
  }

  public Profile withState(String state) {
    this.state = state;
    return this;
  }

  /**
   * @return The subscriptions
   */
  public List<Subscription> getSubscriptions() {
    // Returns the stored list itself, so adding to it changes this profile, its hashCode and what
    // a later parcel write contains. It can be null after a null was set or read from a parcel.
    return subscriptions;
  }

  /**
   * @param subscriptions The subscriptions
   */
  public void setSubscriptions(List<Subscription> subscriptions) {
    // Keeps the caller's list reference as it is, so later changes to that list appear in this
    // profile.
    this.subscriptions = subscriptions;
  }

  public Profile withSubscriptions(List<Subscription> subscriptions) {
    this.subscriptions = subscriptions;
    return this;
  }

  /**
   * @return The vipInfo
   */
  public VipInfo getVipInfo() {
    return vipInfo;
  }

  /**
   * @param vipInfo The vipInfo
   */
  public void setVipInfo(VipInfo vipInfo) {
    this.vipInfo = vipInfo;
  }

  public Profile withVipInfo(VipInfo vipInfo) {
    this.vipInfo = vipInfo;
    return this;
  }

  /**
   * @return The vipLevel
   */
  public String getVipLevel() {
    return vipLevel;
  }

  /**
   * @param vipLevel The vipLevel
   */
  public void setVipLevel(String vipLevel) {
    this.vipLevel = vipLevel;
  }

  public Profile withVipLevel(String vipLevel) {
    this.vipLevel = vipLevel;
    return this;
  }

  /**
   * @return The vipNumber
   */
  public String getVipNumber() {
    return vipNumber;
  }

  /**
   * @param vipNumber The vipNumber
   */
  public void setVipNumber(String vipNumber) {
    this.vipNumber = vipNumber;
  }

  public Profile withVipNumber(String vipNumber) {
    this.vipNumber = vipNumber;
    return this;
  }

  /**
   * @return The SignInMethod constant at the securityStatus index
   */
  public AppConstants.SignInMethod getSecurityStatus() {
    // Needs securityStatus to be non-null and between 0 and one less than the number of
    // SignInMethod constants. The long is narrowed with intValue and used as an array index, so a
    // stored 1 yields the second constant.
    return AppConstants.SignInMethod.values()[securityStatus.intValue()];
  }

  /**
   * @param securityStatus The securityStatus
   */
  public void setSecurityStatus(Long securityStatus) {
    // Stores the raw number, but the matching getter does not give it back; it converts it, so
    // after setSecurityStatus(1L) getSecurityStatus returns values()[1].
    this.securityStatus = securityStatus;
  }

  public Profile withSecurityStatus(Long securityStatus) {
    this.securityStatus = securityStatus;
    return this;
  }

  @Override
  public String toString() {
    // Builds the text by reflection over the fields, so fields added to the class appear without
    // edits here.
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public int hashCode() {
    // Combines all 27 fields in the same order equals compares them, so equal profiles produce the
    // same hash. Nested objects and the subscriptions list contribute through their own hashCode,
    // and null fields are accepted.
    return new HashCodeBuilder().append(city).append(countryCode).append(dateOfBirth).append(district).append(email).append(firstName).append(id).append(languagePreference).append(lastName).append(login).append(mobilePhone).append(mobilePhonePrefix).append(residentCity).append(residentCountry).append(residentDistrict).append(residentState).append(saleStatus).append(salutation).append(secondaryAddresses).append(staffDiscountLevel).append(staffId).append(state).append(subscriptions).append(vipInfo).append(vipLevel).append(vipNumber).append(securityStatus).toHashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false, while an instance of a subclass
    // passes this check.
    if ((other instanceof Profile) == false) {
      return false;
    }
    Profile rhs = ((Profile) other);
    // Compares each field with its own equals, counting two nulls as equal. Profiles match only
    // when all 27 values match, including subscription lists with equal entries in the same order.
    return new org.apache.commons.lang3.builder.EqualsBuilder().append(city, rhs.city).append(countryCode, rhs.countryCode).append(dateOfBirth, rhs.dateOfBirth).append(district, rhs.district).append(email, rhs.email).append(firstName, rhs.firstName).append(id, rhs.id).append(languagePreference, rhs.languagePreference).append(lastName, rhs.lastName).append(login, rhs.login).append(mobilePhone, rhs.mobilePhone).append(mobilePhonePrefix, rhs.mobilePhonePrefix).append(residentCity, rhs.residentCity).append(residentCountry, rhs.residentCountry).append(residentDistrict, rhs.residentDistrict).append(residentState, rhs.residentState).append(saleStatus, rhs.saleStatus).append(salutation, rhs.salutation).append(secondaryAddresses, rhs.secondaryAddresses).append(staffDiscountLevel, rhs.staffDiscountLevel).append(staffId, rhs.staffId).append(state, rhs.state).append(subscriptions, rhs.subscriptions).append(vipInfo, rhs.vipInfo).append(vipLevel, rhs.vipLevel).append(vipNumber, rhs.vipNumber).append(securityStatus, rhs.securityStatus).isEquals();
  }

}
