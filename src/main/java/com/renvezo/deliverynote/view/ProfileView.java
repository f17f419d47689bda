/*
 * Profile-screen callbacks: the loaded driver's profile, a success text, a response text and a
 * failure text.
 */
package com.renvezo.deliverynote.view;

import com.renvezo.deliverynote.model.DriversProfile;

public interface ProfileView {

    void getDriverProfile(DriversProfile driversProfile);

    void success(String success);

    void response(String response);

    void onFailure(String failure);
}
