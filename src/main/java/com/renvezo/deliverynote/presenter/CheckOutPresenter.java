/*
 * Loads the items of one invoice and submits its checkout, reporting each outcome to a
 * CheckOutView. Both methods show progress first and hide it in their Retrofit callback, which
 * runs later, after enqueue returns. invoiceDetails hands the history list of the parsed Item to
 * the view. checkoutProcess parses the raw reply as JSON and routes it by which of the message,
 * success and error keys it contains.
 */
package com.renvezo.deliverynote.presenter;

import android.util.Log;

import com.renvezo.deliverynote.model.Item;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.view.CheckOutView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This presenter gets the Invoiced items attached
 * to a specific invoice then communicates it
 * to the checkoutactivity
 **/

public class CheckOutPresenter {
    ApiInterface service;
    CheckOutView checkOutView;


    public CheckOutPresenter(CheckOutView checkOutView) {
        this.checkOutView = checkOutView;
        this.service = ApiClient.createService(ApiInterface.class);

    }

    /**
     * Any non-2xx reply is reported as no items, whatever reason the server gives.
     */
    public void invoiceDetails(int dispatchId, int invoice_no) {
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        checkOutView.showProgress();

        apiInterface.getInvoiceItems(dispatchId, invoice_no).enqueue(new Callback<Item>() {
            @Override
            public void onResponse(Call<Item> call, Response<Item> response) {
                if (response.isSuccessful()) {
                    checkOutView.hideProgress();
                    // The raw cast passes getHistory's list through unchecked, so it must be an
                    // ArrayList at runtime or the cast throws.
                    checkOutView.getInvoiceItems((ArrayList) response.body().getHistory());
                } else {
                    checkOutView.hideProgress();
                    checkOutView.response("No Items Assigned to Invoice");

                }
            }

            @Override
            public void onFailure(Call<Item> call, Throwable t) {
                checkOutView.hideProgress();
                // Retrofit calls this on network errors and also when Gson cannot parse the body.
                checkOutView.response("Check your internet connection");

            }
        });


    }


    /**
     * deliveredq and otp become the history[] and otp[] form fields; latitude, longitude and
     * receivedBy are sent as given.
     */
    public void checkoutProcess(List<JSONObject> deliveredq, List<JSONObject> otp, int dispatchid,
                                int invoiceid, String receivedBy, String latitude, String longitude) {
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        checkOutView.showProgress();
        apiInterface.processCheck(deliveredq, otp, dispatchid, invoiceid,
                receivedBy, latitude, longitude).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // A non-2xx reply has no body; its error JSON is read from errorBody().
                    String jsondata = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                    // JSONObject throws if the text is not a JSON object, which sends control to
                    // the catch below.
                    JSONObject object = new JSONObject(jsondata);
                    // The three keys are tested independently, so a reply carrying both message
                    // and success drives both branches and calls visibility twice.
                    if (object.has("message")) {
                        checkOutView.hideProgress();
                        checkOutView.response(object.getString("message"));
                        checkOutView.visibility();


                    }
                    if (object.has("success")) {
                        checkOutView.hideProgress();
                        checkOutView.success(object.getString("success"));
                        checkOutView.visibility();
                        // Only a success reply moves the view on with navigation.
                        checkOutView.navigation();
                    }

                    if (object.has("error")) {
                        checkOutView.hideProgress();
                        checkOutView.error(object.getString("error"));
                        checkOutView.visibility();

                    }


                } catch (Exception e) {
                    // Reached when the body cannot be read or is not a JSON object; the view gets
                    // no message, only the hidden progress, and the error is logged.
                    checkOutView.hideProgress();
                    Log.e("crashes", e.getMessage());

                }



            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only hides progress; the user sees no message.
                checkOutView.hideProgress();

            }


        });
    }

}
