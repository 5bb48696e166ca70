package com.sybetia.customermobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Session result model
 */

public class SessionConfirmation {

    /**
     * There is no setter, so Gson fills this field by reflection. It stays null when the key is
     * absent.
     */
    @SerializedName("sessionConfirmationNumber")
    @Expose
    String sessionConfirmationNumber;

    /**
     * Get session confirmation number
     * @return session confirmation number
     */
    public String getSessionConfirmationNumber() {
        return sessionConfirmationNumber;
    }
}
