/*
 * Holds one record read from JSON by Gson. Each field takes the value of the key named in its
 * @SerializedName, and the getters and setters only read or replace that field. Every field is a
 * boxed type, String or Object, so a key that is missing or null in the JSON leaves the field
 * null. Callers must check for null before unboxing or parsing.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The suppression only silences compiler and IDE warnings about members never read in code. It has
 * no effect on Gson, which reaches the fields by reflection.
 */
@SuppressWarnings("unused")
public class Datum {
    /**
     * Integer keys accept a JSON number or a quoted whole number, so "completestatus": 1 and
     * "completestatus": "1" both give 1. A fractional value such as 1.5 makes Gson throw during
     * parsing.
     */
    @SerializedName("completestatus")
    @Expose
    private Integer completestatus;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * String fields also take a bare JSON number as text, so "erp_order_id": 4512 is stored as
     * "4512".
     */
    @SerializedName("erp_order_id")
    @Expose
    private String erpOrderId;
    @SerializedName("erp_invoicenum")
    @Expose
    private String erpInvoicenum;
    @SerializedName("customercode")
    @Expose
    private String customercode;
    @SerializedName("customername")
    @Expose
    private String customername;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("buildingname")
    @Expose
    private String buildingname;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("addition_details")
    @Expose
    private String additionDetails;
    /**
     * Kept as the raw text from the response; any date parsing or formatting is left to the
     * caller.
     */
    @SerializedName("edeliverydate")
    @Expose
    private String edeliverydate;
    @SerializedName("salesid")
    @Expose
    private Integer salesid;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON. A string becomes String, a
     * number becomes Double, an object becomes a map and an array becomes a list, while JSON null
     * leaves the field null. The same holds for the three contact fields below, so check the type
     * before casting.
     */
    @SerializedName("firstemail")
    @Expose
    private Object firstemail;
    @SerializedName("secondemail")
    @Expose
    private Object secondemail;
    @SerializedName("firstphone")
    @Expose
    private Object firstphone;
    @SerializedName("secondphone")
    @Expose
    private Object secondphone;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Coordinates arrive as text, so a JSON number 12.97 is kept as "12.97". Turning it into a
     * double is up to the caller, and Double.parseDouble throws on an empty or null value.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Integer here, while the key of the same name in Otp is a String. A quoted value that is not
     * a whole number therefore parses there but throws here.
     */
    @SerializedName("partials")
    @Expose
    private Integer partials;

    /**
     * Null when the response leaves out history_count, so an unboxed test such as
     * getHistoryCount() > 0 would throw NullPointerException.
     */
    @SerializedName("history_count")
    @Expose
    private Integer historyCount;


    /**
     * No args constructor for use in serialization
     *
     */
    public Datum() {
    }


    /**
     * Returns the boxed value as stored; null stays null rather than becoming 0.
     */
    public Integer getCompletestatus() {
        return completestatus;
    }

    /**
     * Gson writes fields directly by reflection and never calls the setters. Any check added to a
     * setter would not apply to parsed objects.
     */
    public void setCompletestatus(Integer completestatus) {
        this.completestatus = completestatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getErpOrderId() {
        return erpOrderId;
    }

    public void setErpOrderId(String erpOrderId) {
        this.erpOrderId = erpOrderId;
    }

    public String getErpInvoicenum() {
        return erpInvoicenum;
    }

    public void setErpInvoicenum(String erpInvoicenum) {
        this.erpInvoicenum = erpInvoicenum;
    }

    public String getCustomercode() {
        return customercode;
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBuildingname() {
        return buildingname;
    }

    public void setBuildingname(String buildingname) {
        this.buildingname = buildingname;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdditionDetails() {
        return additionDetails;
    }

    public void setAdditionDetails(String additionDetails) {
        this.additionDetails = additionDetails;
    }

    public String getEdeliverydate() {
        return edeliverydate;
    }

    public void setEdeliverydate(String edeliverydate) {
        this.edeliverydate = edeliverydate;
    }

    public Integer getSalesid() {
        return salesid;
    }

    public void setSalesid(Integer salesid) {
        this.salesid = salesid;
    }

    public Object getFirstemail() {
        return firstemail;
    }

    public void setFirstemail(Object firstemail) {
        this.firstemail = firstemail;
    }

    public Object getSecondemail() {
        return secondemail;
    }

    public void setSecondemail(Object secondemail) {
        this.secondemail = secondemail;
    }

    public Object getFirstphone() {
        return firstphone;
    }

    public void setFirstphone(Object firstphone) {
        this.firstphone = firstphone;
    }

    public Object getSecondphone() {
        return secondphone;
    }

    public void setSecondphone(Object secondphone) {
        this.secondphone = secondphone;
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getPartials() {
        return partials;
    }

    public void setPartials(Integer partials) {
        this.partials = partials;
    }

    public Integer getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(Integer historyCount) {
        this.historyCount = historyCount;
    }
}
