/*
 * Carries the reply to a push logout request, with Gson reading the status and the id stored under
 * the key "delete user_id"; the class exposes both values only through toString.
 */
package com.sybetia.customermobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Push logout response model class
 */
public class PushLogoutResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("delete user_id")
    private String deletedUserId;

    public PushLogoutResponse() {
    }

    @Override
    public String toString() {
        return "PushLogoutResponse{" +
                "status='" + status + '\'' +
                ", deletedUserId='" + deletedUserId + '\'' +
                '}';
    }
}
