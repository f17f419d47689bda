/*
 * Main-screen callbacks: show and hide pairs for general, return, refresh and logout progress,
 * text outcomes, the driver's profile, the invoices' addresses, and a navigation signal.
 */
package com.renvezo.deliverynote.view;

import com.renvezo.deliverynote.model.Address;
import com.renvezo.deliverynote.model.DriversProfile;

import java.util.List;

public interface MainView {

    void showProgress();

    void hideProgress();

    void showReturnProgress();

    void hideReturnProgress();

    void showRefreshProgress();

    void hideRefreshProgress();

    void logoutProgress();

    void hideLogOutProgress();

    void response(String response);

    void success(String success);

    void error(String error);

    void Failure(String failure);

    void getDriversProfile(DriversProfile driversProfile);

    void getInvoiceLocation(List<Address> addressList);

    void navigation();
}
