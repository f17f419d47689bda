/*
 * Invoice-screen callbacks: progress shown and hidden, the invoice's item rows as a list, and a
 * failure text.
 */
package com.renvezo.deliverynote.view;

import com.renvezo.deliverynote.model.ItemDetails;

import java.util.ArrayList;

public interface InvoiceView {

    void showProgress();

    void hideProgress();

    void getInvoice(ArrayList<ItemDetails> itemDetails);

    void onFailure(String failure);
}
