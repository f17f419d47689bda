/*
 * Fetches the invoices of one dispatch and moves a DeliveryListView through its shimmer, empty,
 * list and error states according to the asynchronous reply.
 */
package com.renvezo.deliverynote.presenter;

import com.renvezo.deliverynote.model.DriversInvoice;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.view.DeliveryListView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This presenter fetches a list of invoices/deliveries
 * attached to a driver and then communicates them
 * to the delivery list activity
 **/

public class DeliveryListPresenter {
    DeliveryListView deliveryListView;


    public DeliveryListPresenter(DeliveryListView deliveryListView) {
        this.deliveryListView = deliveryListView;

    }

    /**
     * No progress is shown before the request; every view change happens in the callback.
     */
    public void getDeliveries(int dispatch_id) {
        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);

        apiInterface.getCustomerInvoice(dispatch_id).enqueue(new Callback<DriversInvoice>() {


            @Override
            public void onResponse(Call<DriversInvoice> call, Response<DriversInvoice> response) {
                // Retrofit leaves body null for non-2xx replies, so that case is reported as no
                // deliveries.
                if (response.body() != null) {
                    deliveryListView.shimmer();
                    // An empty data list only hides progress; a non-empty one hides the
                    // placeholder view and passes the list on, and the raw cast requires that list
                    // to be an ArrayList.
                    if (response.body().getData().size() == 0) {
                        deliveryListView.hideProgress();
                    } else {
                        deliveryListView.hideView();
                        deliveryListView.getDeliveries((ArrayList) response.body().getData());
                    }

                } else {
                    deliveryListView.success("No Deliveries Assigned");
                }
            }

            @Override
            public void onFailure(Call<DriversInvoice> call, Throwable t) {
                // Network errors and bodies Gson cannot parse both end here.
                deliveryListView.Error();


            }
        });
    }


}
