/*
 * Drives the main screen: starting a trip, sending the return location, loading the driver profile
 * and delivery addresses, fetching the latest dispatch and logging out. Each method enqueues one
 * Retrofit call and updates a MainView from the callback, and each action that shows progress has
 * its own show and hide pair. refreshDispatch stores the new dispatch id and logOut clears the
 * session through AppPrefs, which must already be initialised. Replies typed as ResponseBody are
 * parsed here as JSON objects and routed by the keys they hold.
 */
package com.renvezo.deliverynote.presenter;

import android.util.Log;

import com.renvezo.deliverynote.model.AccessToken;
import com.renvezo.deliverynote.model.Address;
import com.renvezo.deliverynote.model.DispatchData;
import com.renvezo.deliverynote.model.Dispatchlist;
import com.renvezo.deliverynote.model.DriversProfile;
import com.renvezo.deliverynote.model.InvoiceAddress;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.view.MainView;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This presenter has different methods from
 * starting, ending, and refreshing a dispatch
 **/

public class MainPresenter {
    MainView mainView;
    /**
     * Created once in the constructor and used by the trip, profile and address calls;
     * refreshDispatch and logOut build their own service.
     */
    ApiInterface service;

    public MainPresenter(MainView mainView) {
        this.mainView = mainView;
        this.service = ApiClient.createService(ApiInterface.class);

    }

    public void StartTrip(int dispatchid, String latitude, String longitude) {
        mainView.showProgress();
        // The invoice id is always sent as 0 here.
        service.startTrip(dispatchid, 0, latitude, longitude).
                enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // message, success and error are checked one after another, so a reply
                        // holding several of these keys triggers several view callbacks.
                        try {
                            // A non-2xx reply has no body; its error JSON is read from errorBody().
                            String json_string = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                            JSONObject object = new JSONObject(json_string);
                            if (object.has("message")) {
                                mainView.hideProgress();
                                mainView.response(object.getString("message"));


                            }

                            if (object.has("success")) {
                                mainView.hideProgress();
                                mainView.success(object.getString("success"));

                            }


                            // The server's error text is not shown; the view always gets the same
                            // fixed message.
                            if (object.has("error")) {
                                mainView.hideProgress();
                                mainView.error("The trip has not been initiated");


                            }

                        } catch (Exception e) {
                            // A body that cannot be read or is not JSON only hides progress, with
                            // no message.
                            mainView.hideProgress();

                        }
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Unlike the JSON paths, this shows the error before hiding progress.
                        mainView.error("No Internet Connection");
                        mainView.hideProgress();

                    }
                });
    }


    public void returnCurrentLocation(int dispatchid, String latitude, String longitude) {
        mainView.showReturnProgress();

        // Only a message key is acted on, so a parsed reply without one leaves the return progress
        // showing.
        service.returnTrip(dispatchid, latitude, longitude).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply has no body; its error JSON is read from errorBody().
                    String json_string = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                    JSONObject object = new JSONObject(json_string);
                    if (object.has("message")) {
                        mainView.hideReturnProgress();
                        mainView.response(object.getString("message"));


                    }


                } catch (Exception e) {
                    // Read or parse errors hide the return progress without telling the user.
                    mainView.hideReturnProgress();

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mainView.hideReturnProgress();
                mainView.error("check your internet connection");


            }
        });


    }

    /**
     * Runs silently: no progress is shown, and a failed or empty reply leaves the view unchanged.
     */
    public void driversProfile(int driver) {

        service.getDriversProfile(driver).enqueue(new Callback<DriversProfile>() {
            @Override
            public void onResponse(Call<DriversProfile> call, Response<DriversProfile> response) {
                if (response.isSuccessful() && response.body() != null) {
                    mainView.getDriversProfile(response.body());

                }

            }

            @Override
            public void onFailure(Call<DriversProfile> call, Throwable t) {

            }
        });

    }

    public void getInvoiceAddress(int dis_id) {
        service.getInvoiceAddress(dis_id).enqueue(new Callback<InvoiceAddress>() {
            @Override
            public void onResponse(Call<InvoiceAddress> call, Response<InvoiceAddress> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A 2xx reply without an address list is ignored; a non-2xx reply is reported
                    // as no deliveries.
                    List<Address> addressList = response.body().getAddress();
                    if (addressList != null) {
                        mainView.getInvoiceLocation(addressList);
                    }

                } else {
                    mainView.response("No deliveries assigned");
                }

            }

            @Override
            public void onFailure(Call<InvoiceAddress> call, Throwable t) {

            }
        });


    }

    /**
     * A 2xx reply whose message is nodispatch counts as no dispatch; otherwise the returned
     * dispatch becomes the stored current one. For example, a reply whose data has id 42 saves 42
     * as dispatchId, and later calls that read AppPrefs.getDispatchId use it.
     */
    public void refreshDispatch(int dispatch_id) {
        mainView.showRefreshProgress();

        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        apiInterface.refreshDispatch(dispatch_id).enqueue(new Callback<Dispatchlist>() {
            @Override
            public void onResponse(Call<Dispatchlist> call, Response<Dispatchlist> response) {
                if (response.isSuccessful() && !response.body().getMessage().equals("nodispatch")) {
                    mainView.hideRefreshProgress();

                    DispatchData data = response.body().getData();
                    if (data != null) {
                        // setDispatchId commits at once, so the id is stored before the success
                        // message appears.
                        AppPrefs.setDispatchId(data.getId());
                        mainView.success("Latest Dispatch Created On " + data.getCreatedAt() + " Has Been Retrieved");
                    }

                } else {
                    mainView.hideRefreshProgress();
                    mainView.response("No Dispatch Currently Available");
                }

            }

            @Override
            public void onFailure(Call<Dispatchlist> call, Throwable t) {
                mainView.hideRefreshProgress();
                mainView.Failure("No internet Connection");
            }
        });

    }

    /**
     * token is the bare stored access token; the Bearer prefix is added here.
     */
    public void logOut(String token) {
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        mainView.logoutProgress();

        apiInterface.logoutClient("Bearer " + token).enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                // Only a 2xx reply clears the stored session and leaves the screen; otherwise the
                // session stays and the user is asked to retry.
                if (response.isSuccessful()) {
                    mainView.hideLogOutProgress();

                    AppPrefs.deleteToken();
                    mainView.navigation();


                } else {
                    mainView.hideLogOutProgress();
                    Log.e("error", "" + response.errorBody());
                    mainView.response("Logout Try again");
                }

            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                // On a transport failure the session also stays stored.
                mainView.hideLogOutProgress();
                mainView.error("Check Your Internet Connection");

            }
        });
    }
}
