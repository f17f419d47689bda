/*
 * Declares the Retrofit endpoints the app calls, each returning an unexecuted Call that presenters
 * get from ApiClient.createService and run with enqueue. Paths are relative to the Retrofit base
 * URL, and each {name} segment is filled from its @Path int. Methods marked @FormUrlEncoded send
 * their @Field values as a form body. Replies are either mapped by Gson into model types or left
 * as a raw ResponseBody that the caller parses as JSON.
 */
package com.renvezo.deliverynote.network;

import com.renvezo.deliverynote.model.AccessToken;
import com.renvezo.deliverynote.model.Contacts;
import com.renvezo.deliverynote.model.Dispatchlist;
import com.renvezo.deliverynote.model.DriversInvoice;
import com.renvezo.deliverynote.model.DriversProfile;
import com.renvezo.deliverynote.model.GpsUpdate;
import com.renvezo.deliverynote.model.InvoiceAddress;
import com.renvezo.deliverynote.model.Item;
import com.renvezo.deliverynote.model.Reset;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

    /**
     * Posts the start of a trip for dispatch id with invoiceid and the coordinates as text;
     * MainPresenter always passes 0 for invoiceid and parses the raw reply itself.
     */
    @FormUrlEncoded
    @POST("dispatchstart/{id}")
    Call<ResponseBody> startTrip(@Path("id") int id, @Field("invoiceid") int invoiceid, @Field("latitude") String latitude,
                                 @Field("longitude") String longitude);

    /**
     * Retrofit ignores annotation order, so this is a form post like the others: the return leg
     * for dispatch id with the coordinates as fields, and the raw reply goes to the caller.
     */
    @POST("dispatchlist/createltoentry/{id}")
    @FormUrlEncoded
    Call<ResponseBody> returnTrip(@Path("id") int id, @Field("latitude") String latitude,
                                  @Field("longitude") String longitude);

    @GET("dispatchlist/{dispatchid}")
    Call<DriversInvoice> getCustomerInvoice(@Path("dispatchid") int dispatchid);

    @GET("dispatchlist/{dispatchid}/invoicehistory/{invoiceid}")
    Call<Item> getInvoiceItems(@Path("dispatchid") int dispatchid, @Path("invoiceid") int invoiceid);

    /**
     * Each element of history and otp is sent as its own history[] or otp[] form field holding
     * that JSONObject's toString text, so an empty list adds no field of that name.
     */
    @FormUrlEncoded
    @POST("processCheckout")
    Call<ResponseBody> processCheck(@Field("history[]") List<JSONObject> history,
                                    @Field("otp[]") List<JSONObject> otp, @Field("dispatchid") int dispatchid,
                                    @Field("invoiceid") int invoiceid, @Field("receivedby")
                                            String receivedby, @Field("latitude") String latitude,
                                    @Field("longitude") String longitude);

    /**
     * On a 2xx reply Gson maps the body to AccessToken, which LoginPresenter then stores through
     * AppPrefs.
     */
    @FormUrlEncoded
    @POST("Dlogin")
    Call<AccessToken> loginDriver(@Field("username") String username, @Field("password") String password);

    @POST("refresh")
    @FormUrlEncoded
    Call<AccessToken> refresh(@Field("refresh_token") String refresh_token);

    /**
     * Has no form fields; the caller supplies the whole header value, which MainPresenter builds
     * as Bearer plus the stored token.
     */
    @POST("driverlogout")
    Call<AccessToken> logoutClient(@Header("Authorization") String token);

    /**
     * Gson maps the reply into DriversProfile; both MainPresenter and ProfilePresenter call this.
     */
    @GET("driver/{id}")
    Call<DriversProfile> getDriversProfile(@Path("id") int id);

    @FormUrlEncoded
    @POST("UpdateDriver/{id}")
    Call<ResponseBody> updateDriver(@Path("id") int id, @Field("name") String name, @Field("phone") String phone, @Field("email") String email);

    @GET("invoice/contacts/{id}/{dispatchid}")
    Call<Contacts> getContactsList(@Path("id") int id, @Path("dispatchid") int dispatchid);

    @GET("driverLatlong/{id}")
    Call<InvoiceAddress> getInvoiceAddress(@Path("id") int id);

    /**
     * Posts the current coordinates for a dispatch as two text form fields.
     */
    @FormUrlEncoded
    @POST("update_driver/{dispatchid}")
    Call<ResponseBody> UpdateCoordinates(@Path("dispatchid") int dispatchid,
                                         @Field("latitude") String latitude, @Field("longitude") String longitude);

    /**
     * getDispatch and refreshDispatch call the same path but have Gson read the reply into
     * different model types, GpsUpdate and Dispatchlist.
     */
    @GET("dispatchlatest/{id}")
    Call<GpsUpdate> getDispatch(@Path("id") int id);

    @GET("dispatchlatest/{id}")
    Call<Dispatchlist> refreshDispatch(@Path("id") int id);

    /**
     * Sends the email address as a form field; Gson reads the reply into Reset.
     */
    @FormUrlEncoded
    @POST("password/email")
    Call<Reset> resetpassword(@Field("email") String email);


}
