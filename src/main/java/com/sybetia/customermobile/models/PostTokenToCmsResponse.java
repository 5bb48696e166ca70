/*
 * Holds the reply to posting a token: Gson fills the status string and the integer device id from
 * the JSON keys named in the annotations, and only the device id is read back through a getter.
 */
package com.sybetia.customermobile.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Post token to CMS response model class
 */
public class PostTokenToCmsResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("device_id")
    private int deviceId;

    public PostTokenToCmsResponse() {
    }

    /**
     * Get device id
     * @return device id
     */
    public int getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "PostTokenToCmsResponse{" +
                "status='" + status + '\'' +
                ", deviceId=" + deviceId +
                '}';
    }
}
