/*
 * Name and phone of one contact, which Gson reads from the name and phone keys of an entry in a
 * Contacts reply.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One contact person of an invoice's customer.
 */
public class ContactList {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
