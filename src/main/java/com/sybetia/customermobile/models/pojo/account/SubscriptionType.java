/*
 * Holds one subscription type as plain data: a name, a channel and an ID string. Gson fills it
 * from JSON under the serialized names. The Parcel wrapper in the same package accesses the
 * package-private fields directly. Equality and hashing are value-based over the same three
 * fields, so separately parsed copies compare equal.
 */
package com.sybetia.customermobile.models.pojo.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.parceler.Parcel;

@Parcel
public class SubscriptionType {

    /**
     * Package-private so the Parcel wrapper can read and assign the field without accessors; each
     * serialized name matches its field name.
     */
    @Expose
    @SerializedName(value = "name")
    String name;
    @Expose
    @SerializedName(value = "channel")
    String channel;
    @Expose
    @SerializedName(value = "subscriptionTypeID")
    String subscriptionTypeID;

    /**
     * No args constructor for use in serialization
     */
    public SubscriptionType() {
    }

    /**
     * Stores the arguments as given; nulls are allowed and later survive a Parcel round trip as
     * null strings.
     */
    public SubscriptionType(String name, String channel, String subscriptionTypeID) {
        this.name = name;
        this.channel = channel;
        this.subscriptionTypeID = subscriptionTypeID;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Changes this instance and returns it for chaining; it does not produce a modified copy.
     */
    public SubscriptionType withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * @return The channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @param channel The channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public SubscriptionType withChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * @return The subscriptionTypeID
     */
    public String getSubscriptionTypeID() {
        return subscriptionTypeID;
    }

    /**
     * @param subscriptionTypeID The subscriptionTypeID
     */
    public void setSubscriptionTypeID(String subscriptionTypeID) {
        this.subscriptionTypeID = subscriptionTypeID;
    }

    public SubscriptionType withSubscriptionTypeID(String subscriptionTypeID) {
        this.subscriptionTypeID = subscriptionTypeID;
        return this;
    }

    @Override
    public String toString() {
        // Uses reflection to print the class name and each field with its value, so a null field
        // appears as a null entry.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, keeping the hashCode contract; null fields
        // are handled.
        return new HashCodeBuilder().append(name).append(channel).append(subscriptionTypeID).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // null fails instanceof and so yields false; a subclass instance is still compared field
        // by field.
        if ((other instanceof SubscriptionType) == false) {
            return false;
        }
        SubscriptionType rhs = ((SubscriptionType) other);
        return new EqualsBuilder().append(name, rhs.name).append(channel, rhs.channel).append(subscriptionTypeID, rhs.subscriptionTypeID).isEquals();
    }

}
