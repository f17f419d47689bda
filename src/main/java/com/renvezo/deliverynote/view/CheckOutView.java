/*
 * Callbacks a checkout screen implements: progress shown and hidden, with a separate pair for
 * payment, item rows and OTP entries handed in as lists, text outcomes, and two argument-less
 * signals.
 */
package com.renvezo.deliverynote.view;

import com.renvezo.deliverynote.model.ItemDetails;
import com.renvezo.deliverynote.model.Otp;

import java.util.ArrayList;

public interface CheckOutView {

    void showProgress();

    void hideProgress();

    void getInvoiceItems(ArrayList<ItemDetails> itemDetails);

    void getOtp(ArrayList<Otp> otpList);

    void success(String response);

    void error(String error);

    void response(String response);

    void display(String display);

    void visibility();

    void navigation();

    void showPaymentProgress();

    void hidePaymentProgress();
}
