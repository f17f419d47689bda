/*
 * Fetches the item history of one invoice and passes it to an InvoiceView, showing progress until
 * the asynchronous reply arrives.
 */
package com.renvezo.deliverynote.presenter;

import com.renvezo.deliverynote.model.Item;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.view.InvoiceView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This presenter gets the Invoiced items attached
 * to a specific invoice then communicates it
 * to the invoiceactivity
 **/

public class InvoicePresenter {
    InvoiceView invoiceView;

    public InvoicePresenter(InvoiceView invoiceView) {
        this.invoiceView = invoiceView;

    }

    public void invoiceDetails(int dispatchid, int invoice_no) {
        invoiceView.showProgress();

        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        apiInterface.getInvoiceItems(dispatchid, invoice_no).enqueue(new Callback<Item>() {
            @Override
            public void onResponse(Call<Item> call, Response<Item> response) {
                // The null check also covers a 2xx reply with an empty body; both cases are
                // reported as no items.
                if (response.isSuccessful() && response.body() != null) {
                    invoiceView.hideProgress();
                    // The raw cast expects getHistory to return an ArrayList at runtime.
                    invoiceView.getInvoice((ArrayList) response.body().getHistory());
                } else {
                    invoiceView.hideProgress();
                    invoiceView.onFailure("No items assigned to invoice");
                }
            }

            @Override
            public void onFailure(Call<Item> call, Throwable t) {
                // A network failure only hides progress and shows no message, unlike the non-2xx
                // case.
                invoiceView.hideProgress();

            }
        });

    }
}
