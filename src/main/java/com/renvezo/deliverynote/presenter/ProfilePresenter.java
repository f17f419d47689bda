/*
 * Loads and updates the driver's profile for a ProfileView through one service created in the
 * constructor. getDriversProfile passes the parsed profile straight to the view.
 * updateDriverDetails reads the raw reply as JSON and shows its message key. Neither method shows
 * progress.
 */
package com.renvezo.deliverynote.presenter;

import android.util.Log;

import com.renvezo.deliverynote.model.DriversProfile;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.view.ProfileView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This presenter fetches and update the driver
 * details to the profile activity
 **/

public class ProfilePresenter {
    ApiInterface service;
    ProfileView profileView;

    public ProfilePresenter(ProfileView profileView) {
        this.profileView = profileView;
        this.service = ApiClient.createService(ApiInterface.class);

    }

    public void getDriversProfile(int driverId) {
        service.getDriversProfile(driverId).enqueue(new Callback<DriversProfile>() {
            @Override
            public void onResponse(Call<DriversProfile> call, Response<DriversProfile> response) {
                // A 2xx reply is passed on even if its body is null, and a non-2xx reply produces
                // no view callback at all.
                if (response.isSuccessful()) {
                    profileView.getDriverProfile(response.body());
                }
            }

            @Override
            public void onFailure(Call<DriversProfile> call, Throwable t) {
                profileView.onFailure("Check Your internet Connection");

            }
        });


    }

    /**
     * Sends name, phone and email as form fields for driverId; whatever happens, exactly one of
     * success, response or onFailure is called on the view.
     */
    public void updateDriverDetails(int driverId, String name, String phone, String email) {
        service.updateDriver(driverId, name, phone, email)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                String string = response.body().string();
                                JSONObject object = new JSONObject(string);
                                // A 2xx reply without a message key still counts as a failed
                                // update.
                                if (object.has("message")) {
                                    profileView.success(object.getString("message"));

                                } else {
                                    profileView.response("Something Went Wrong");
                                }

                            } catch (IOException | JSONException e) {
                                // Read or parse errors end the same way as a reply without a
                                // message.
                                e.printStackTrace();
                                profileView.response("Something Went Wrong");
                            }

                        } else {
                            profileView.response("Your profile has not been updated");
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport errors are shown to the user, and the throwable's message is
                        // logged.
                        profileView.onFailure("Check Your Internet Connection");
                        Log.e("Error", "" + t.getMessage());

                    }
                });

    }


}
