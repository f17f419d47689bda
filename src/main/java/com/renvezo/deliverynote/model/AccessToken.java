/*
 * Carries a signed-in driver's tokens and ids. Gson fills it from the JSON keys named in the
 * annotations, and TokenManager fills it through the setters.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-in reply of Dlogin. TokenManager also builds one from the values AppPrefs stored.
 */
public class AccessToken {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;
    /**
     * A boxed Integer, so a reply without this key leaves it null rather than 0.
     */
    @SerializedName("driverid")
    @Expose
    private Integer driverid;
    /**
     * There is no setter, so a token built by TokenManager always has a null driver name.
     */
    @SerializedName("driver_name")
    @Expose
    private String driverName;
    @SerializedName("dispatchid")
    @Expose
    private Integer dispatchid;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public Integer getDriverid() {
        return driverid;
    }

    public void setDriverid(Integer driverid) {
        this.driverid = driverid;
    }

    public String getDriverName() {
        return driverName;
    }

    public Integer getDispatchid() {
        return dispatchid;
    }

    public void setDispatchid(Integer dispatchid) {
        this.dispatchid = dispatchid;
    }
}
