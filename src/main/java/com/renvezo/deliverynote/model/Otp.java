/*
 * Holds one partials value from JSON as a String, so a number such as 2 is read as "2".
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Otp {
    @SerializedName("partials")
    @Expose
    private String partials;

    public String getPartials() {
        return partials;
    }

    public void setPartials(String partials) {
        this.partials = partials;
    }
}
