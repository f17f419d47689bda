/*
 * Reply holding an invoice's contact list; the list is null when the reply has no contacts key.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contacts {

    @SerializedName("contacts")
    @Expose
    private List<ContactList> contacts = null;

    public List<ContactList> getContacts() {
        return contacts;
    }
}
