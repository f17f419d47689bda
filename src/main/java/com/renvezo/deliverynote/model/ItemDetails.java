/*
 * Represents one history entry as Gson reads it, with ids, a count, status values, warehouse text
 * and a nested Invoiceitems object. Gson builds the nested object from the invoiceitems key during
 * the same parse, so one call yields the entry and its invoice line together. The accessors only
 * read or replace fields, without validation.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDetails {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("invoiceitemid")
    @Expose
    private Integer invoiceitemid;
    @SerializedName("dispatchid")
    @Expose
    private Integer dispatchid;
    /**
     * Float, so a fractional count such as 0.5 is kept; a missing key leaves it null.
     */
    @SerializedName("itemcount")
    @Expose
    private Float itemcount;
    @SerializedName("deliverymode")
    @Expose
    private Integer deliverymode;
    /**
     * Integer here, so 1 reads as 1, while Invoiceitems keeps the same key as Object and gets 1.0.
     * Values from the two classes are equal only after converting to a common numeric type.
     */
    @SerializedName("deliverystatus")
    @Expose
    private Integer deliverystatus;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Integer here but Float in Invoiceitems for the same a_quantity key. A fractional value such
     * as 0.5 makes parsing this class throw, while a quoted whole number such as "2" is accepted
     * as 2.
     */
    @SerializedName("a_quantity")
    @Expose
    private Integer aQuantity;
    /**
     * The reason, feedback and officer fields are Object, so each may be a String, Double, map,
     * list or null according to the JSON.
     */
    @SerializedName("reason")
    @Expose
    private Object reason;
    @SerializedName("feedbackreason")
    @Expose
    private Object feedbackreason;
    @SerializedName("feedbackstatus")
    @Expose
    private Object feedbackstatus;
    /**
     * Text, so a numeric 3 in the JSON is stored as "3".
     */
    @SerializedName("partialsnum")
    @Expose
    private String partialsnum;
    @SerializedName("assignedwhid")
    @Expose
    private String assignedwhid;
    /**
     * Integer, parsed like the ids above, so a fractional value throws during parsing.
     */
    @SerializedName("ontripadd")
    @Expose
    private Integer ontripadd;
    @SerializedName("warehousename")
    @Expose
    private String warehousename;
    @SerializedName("reasignwarehouse")
    @Expose
    private String reasignwarehouse;
    @SerializedName("dispatchofficer")
    @Expose
    private Object dispatchofficer;
    @SerializedName("laravel_through_key")
    @Expose
    private Integer laravelThroughKey;
    /**
     * Null when the key is missing or null, so a chained call such as
     * getInvoiceitems().getItemname() needs a null check first.
     */
    @SerializedName("invoiceitems")
    @Expose
    private Invoiceitems invoiceitems;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInvoiceitemid() {
        return invoiceitemid;
    }

    public void setInvoiceitemid(Integer invoiceitemid) {
        this.invoiceitemid = invoiceitemid;
    }

    public Integer getDispatchid() {
        return dispatchid;
    }

    public void setDispatchid(Integer dispatchid) {
        this.dispatchid = dispatchid;
    }

    public Float getItemcount() {
        return itemcount;
    }

    public void setItemcount(Float itemcount) {
        this.itemcount = itemcount;
    }

    public Integer getDeliverymode() {
        return deliverymode;
    }

    public void setDeliverymode(Integer deliverymode) {
        this.deliverymode = deliverymode;
    }

    public Integer getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(Integer deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the Integer as parsed; unboxing a missing value throws NullPointerException.
     */
    public Integer getaQuantity() {
        return aQuantity;
    }

    public void setaQuantity(Integer aQuantity) {
        this.aQuantity = aQuantity;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public Object getFeedbackreason() {
        return feedbackreason;
    }

    public void setFeedbackreason(Object feedbackreason) {
        this.feedbackreason = feedbackreason;
    }

    public Object getFeedbackstatus() {
        return feedbackstatus;
    }

    public void setFeedbackstatus(Object feedbackstatus) {
        this.feedbackstatus = feedbackstatus;
    }

    public String getPartialsnum() {
        return partialsnum;
    }

    public void setPartialsnum(String partialsnum) {
        this.partialsnum = partialsnum;
    }

    public String getAssignedwhid() {
        return assignedwhid;
    }

    public void setAssignedwhid(String assignedwhid) {
        this.assignedwhid = assignedwhid;
    }

    public Integer getOntripadd() {
        return ontripadd;
    }

    public void setOntripadd(Integer ontripadd) {
        this.ontripadd = ontripadd;
    }

    public String getWarehousename() {
        return warehousename;
    }

    public void setWarehousename(String warehousename) {
        this.warehousename = warehousename;
    }

    public String getReasignwarehouse() {
        return reasignwarehouse;
    }

    public void setReasignwarehouse(String reasignwarehouse) {
        this.reasignwarehouse = reasignwarehouse;
    }

    public Object getDispatchofficer() {
        return dispatchofficer;
    }

    public void setDispatchofficer(Object dispatchofficer) {
        this.dispatchofficer = dispatchofficer;
    }

    public Integer getLaravelThroughKey() {
        return laravelThroughKey;
    }

    public void setLaravelThroughKey(Integer laravelThroughKey) {
        this.laravelThroughKey = laravelThroughKey;
    }

    /**
     * Returns the nested object itself, so changes to it are seen by every holder of this
     * ItemDetails.
     */
    public Invoiceitems getInvoiceitems() {
        return invoiceitems;
    }

    public void setInvoiceitems(Invoiceitems invoiceitems) {
        this.invoiceitems = invoiceitems;
    }

}
