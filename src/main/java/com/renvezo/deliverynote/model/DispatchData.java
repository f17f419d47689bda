/*
 * Represents one dispatch entry parsed from JSON by Gson, with each field filled from the key in
 * its @SerializedName and exposed through plain getters and setters. Besides scalar ids, counts
 * and timestamps, it carries invoiceorder, a list of strings.
 */
package com.renvezo.deliverynote.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DispatchData {
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Unlike Datum, where the coordinates are Strings, these are Object. A JSON number therefore
     * arrives as a Double and a string as a String, so code reading both classes must handle each
     * form.
     */
    @SerializedName("latitude")
    @Expose
    private Object latitude;
    @SerializedName("longitude")
    @Expose
    private Object longitude;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("driverid")
    @Expose
    private Integer driverid;
    @SerializedName("companyid")
    @Expose
    private Integer companyid;
    @SerializedName("vehicleid")
    @Expose
    private Integer vehicleid;
    @SerializedName("warehouseid")
    @Expose
    private Integer warehouseid;
    /**
     * orders and order_count are separate keys, and each field is filled only from its own name.
     * Nothing here keeps them in step.
     */
    @SerializedName("orders")
    @Expose
    private Integer orders;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * Raw date text exactly as sent, with no parsing applied.
     */
    @SerializedName("tripdate")
    @Expose
    private String tripdate;
    @SerializedName("initiatestatus")
    @Expose
    private Integer initiatestatus;
    /**
     * Object-typed, so the value's class depends on the JSON: a map for an object, a String for
     * text, a Double for a number, or null.
     */
    @SerializedName("loadedby")
    @Expose
    private Object loadedby;
    /**
     * The null initializer means a response without this key leaves the list null, not empty, so
     * iterate only after a null check. Numeric elements are read as text, so [101, 102] gives
     * "101" and "102".
     */
    @SerializedName("invoiceorder")
    @Expose
    private List<String> invoiceorder = null;
    @SerializedName("order_count")
    @Expose
    private Integer orderCount;
    @SerializedName("ontrip_count")
    @Expose
    private Integer ontripCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDriverid() {
        return driverid;
    }

    public void setDriverid(Integer driverid) {
        this.driverid = driverid;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public Integer getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(Integer vehicleid) {
        this.vehicleid = vehicleid;
    }

    public Integer getWarehouseid() {
        return warehouseid;
    }

    public void setWarehouseid(Integer warehouseid) {
        this.warehouseid = warehouseid;
    }

    public Integer getOrders() {
        return orders;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Object getLatitude() {
        return latitude;
    }

    public void setLatitude(Object latitude) {
        this.latitude = latitude;
    }

    public Object getLongitude() {
        return longitude;
    }

    public void setLongitude(Object longitude) {
        this.longitude = longitude;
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

    public String getTripdate() {
        return tripdate;
    }

    public void setTripdate(String tripdate) {
        this.tripdate = tripdate;
    }

    public Integer getInitiatestatus() {
        return initiatestatus;
    }

    public void setInitiatestatus(Integer initiatestatus) {
        this.initiatestatus = initiatestatus;
    }

    public Object getLoadedby() {
        return loadedby;
    }

    public void setLoadedby(Object loadedby) {
        this.loadedby = loadedby;
    }

    /**
     * Returns the list Gson created directly, not a copy, so changes made through it alter this
     * object's state.
     */
    public List<String> getInvoiceorder() {
        return invoiceorder;
    }

    public void setInvoiceorder(List<String> invoiceorder) {
        this.invoiceorder = invoiceorder;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public Integer getOntripCount() {
        return ontripCount;
    }

    public void setOntripCount(Integer ontripCount) {
        this.ontripCount = ontripCount;
    }
}
