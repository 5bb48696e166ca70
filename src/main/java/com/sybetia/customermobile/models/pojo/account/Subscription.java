/*
 * Holds one subscription as plain data: a status, an id and a nested SubscriptionType. Gson fills
 * it from JSON through the serialized names. The Parcel wrapper in the same package reads and
 * writes the package-private fields directly to move it between Android components. equals and
 * hashCode are built over the same three fields, so two instances with matching values count as
 * equal.
 */
package com.sybetia.customermobile.models.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

@Parcel
public class Subscription {

    @Expose
    @SerializedName(value = "status")
    String status;
    @Expose
    @SerializedName(value = "subscriptionType")
    SubscriptionType subscriptionType;
    @Expose
    @SerializedName(value = "id")
    String id;

    /**
     * No args constructor for use in serialization
     */
    public Subscription() {
    }

    /**
     * Arguments are stored as given, so the nested SubscriptionType is shared with the caller
     * rather than copied.
     */
    public Subscription(String status, SubscriptionType subscriptionType, String id) {
        this.status = status;
        this.subscriptionType = subscriptionType;
        this.id = id;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Changes this instance and returns it so setters can be chained; no copy is made.
     */
    public Subscription withStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * @return The subscriptionType
     */
    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * @param subscriptionType The subscriptionType
     */
    public void setSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public Subscription withSubscriptionType(SubscriptionType subscriptionType) {
        this.subscriptionType = subscriptionType;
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

    public Subscription withId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal instances always get equal hash
        // codes; null fields are accepted.
        return new HashCodeBuilder().append(status).append(subscriptionType).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so null gives false here; a subclass instance passes this
        // check.
        if ((other instanceof Subscription) == false) {
            return false;
        }
        Subscription rhs = ((Subscription) other);
        // The nested SubscriptionType is compared with its own equals, so two separate type
        // objects with the same values count as equal.
        return new EqualsBuilder().append(status, rhs.status).append(subscriptionType, rhs.subscriptionType).append(id, rhs.id).isEquals();
    }

}
