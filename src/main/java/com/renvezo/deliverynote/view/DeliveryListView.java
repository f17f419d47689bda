/*
 * Deliveries-screen callbacks: progress, view toggling, shimmer, the loaded deliveries, a success
 * text, and an argument-less error.
 */
package com.renvezo.deliverynote.view;

import com.renvezo.deliverynote.model.Datum;

import java.util.ArrayList;

public interface DeliveryListView {

    void showProgress();

    void hideProgress();

    void showView();

    void hideView();

    void shimmer();

    void getDeliveries(ArrayList<Datum> datum);

    void success(String success);

    void Error();
}
