package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of dispatchlatest: a message, "nodispatch" when there is none, and the dispatch itself.
 */
public class Dispatchlist {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DispatchData data;

    public String getMessage() {
        return message;
    }

    public DispatchData getData() {
        return data;
    }
}
