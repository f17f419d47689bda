/*
 * Gson reads the invoices from the data key; when that key is absent, getData returns null rather
 * than an empty list.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The invoices of one dispatch.
 */
public class DriversInvoice {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }
}
