/*
 * Wraps a response holding history, a list of ItemDetails; otps, a list of Otp values; and a
 * message string. Gson fills all three from the named keys.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {
    /**
     * Both lists stay null, not empty, when their key is missing.
     */
    @SerializedName("history")
    @Expose
    private List<ItemDetails> history = null;
    @SerializedName("otps")
    @Expose
    private List<Otp> otps = null;
    @SerializedName("message")
    @Expose
    private String message;

    public List<ItemDetails> getHistory() {
        return history;
    }

    public void setHistory(List<ItemDetails> history) {
        this.history = history;
    }

    public List<Otp> getOtps() {
        return otps;
    }

    public void setOtps(List<Otp> otps) {
        this.otps = otps;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
