/*
 * Describes one invoice line as Gson reads it from JSON. It holds identifiers, item and warehouse
 * text, several quantity figures, and status and reason values whose JSON type is not fixed. Each
 * field is filled by reflection from the key in its @SerializedName, and the accessors only read
 * or replace it. The same structure is nested inside ItemDetails under the invoiceitems key.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Invoiceitems {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("invoiceid")
    @Expose
    private Integer invoiceid;
    @SerializedName("stockcode")
    @Expose
    private String stockcode;
    @SerializedName("itemname")
    @Expose
    private String itemname;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("warehousename")
    @Expose
    private String warehousename;
    /**
     * Stored as text, although the ids above are Integer, so a numeric 3 is read as "3". It will
     * not equal Integer 3 unless converted.
     */
    @SerializedName("assignedwhid")
    @Expose
    private String assignedwhid;
    /**
     * Quantities are Float, so fractional counts such as 2.5 parse. Float holds about seven
     * significant digits, so very large or very precise values are rounded.
     */
    @SerializedName("quantity")
    @Expose
    private Float quantity;
    /**
     * The td_, p_, c_ and a_ quantities are each stored separately, and the class neither computes
     * nor checks any relation between them or with quantity.
     */
    @SerializedName("td_quantity")
    @Expose
    private Float tdQuantity;
    @SerializedName("p_quantity")
    @Expose
    private Float pQuantity;
    @SerializedName("c_quantity")
    @Expose
    private Float cQuantity;
    /**
     * Float here, while ItemDetails declares the same a_quantity key as Integer. A value of 1.5
     * parses in this class but makes ItemDetails parsing throw.
     */
    @SerializedName("a_quantity")
    @Expose
    private Float aQuantity;
    /**
     * Object-typed, so a reason arrives as a String, a Double, a map or a list depending on the
     * JSON, or null when absent.
     */
    @SerializedName("reason")
    @Expose
    private Object reason;
    @SerializedName("feedbackreason")
    @Expose
    private Object feedbackreason;
    @SerializedName("deliverymode")
    @Expose
    private Integer deliverymode;
    /**
     * deliverystatus is Object while deliverymode is Integer. A numeric status therefore comes
     * back as a Double, so 1 reads as 1.0, and Integer.valueOf(1).equals of it is false.
     */
    @SerializedName("deliverystatus")
    @Expose
    private Object deliverystatus;
    @SerializedName("transferstatus")
    @Expose
    private Object transferstatus;
    /**
     * Same Object handling as deliverystatus; the two transfer and feedback status fields can
     * differ in type from one response to another.
     */
    @SerializedName("feedbackstatus")
    @Expose
    private Object feedbackstatus;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("units")
    @Expose
    private String units;
    /**
     * The field name follows the JSON key exactly. Only the annotation value controls the mapping,
     * so renaming the field is harmless but changing the string stops it being filled.
     */
    @SerializedName("reasignwarehouse")
    @Expose
    private String reasignwarehouse;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInvoiceid() {
        return invoiceid;
    }

    public void setInvoiceid(Integer invoiceid) {
        this.invoiceid = invoiceid;
    }

    public String getStockcode() {
        return stockcode;
    }

    public void setStockcode(String stockcode) {
        this.stockcode = stockcode;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getWarehousename() {
        return warehousename;
    }

    public void setWarehousename(String warehousename) {
        this.warehousename = warehousename;
    }

    public String getAssignedwhid() {
        return assignedwhid;
    }

    public void setAssignedwhid(String assignedwhid) {
        this.assignedwhid = assignedwhid;
    }

    /**
     * Returns the boxed Float, which is null when the key was absent, so arithmetic on it must
     * check first.
     */
    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public Float getTdQuantity() {
        return tdQuantity;
    }

    public void setTdQuantity(Float tdQuantity) {
        this.tdQuantity = tdQuantity;
    }

    public Float getPQuantity() {
        return pQuantity;
    }

    public void setPQuantity(Float pQuantity) {
        this.pQuantity = pQuantity;
    }

    public Float getCQuantity() {
        return cQuantity;
    }

    public void setCQuantity(Float cQuantity) {
        this.cQuantity = cQuantity;
    }

    public Float getAQuantity() {
        return aQuantity;
    }

    public void setAQuantity(Float aQuantity) {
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

    public Integer getDeliverymode() {
        return deliverymode;
    }

    public void setDeliverymode(Integer deliverymode) {
        this.deliverymode = deliverymode;
    }

    public Object getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(Object deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public Object getTransferstatus() {
        return transferstatus;
    }

    public void setTransferstatus(Object transferstatus) {
        this.transferstatus = transferstatus;
    }

    public Object getFeedbackstatus() {
        return feedbackstatus;
    }

    public void setFeedbackstatus(Object feedbackstatus) {
        this.feedbackstatus = feedbackstatus;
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

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getReasignwarehouse() {
        return reasignwarehouse;
    }

    public void setReasignwarehouse(String reasignwarehouse) {
        this.reasignwarehouse = reasignwarehouse;
    }

}
