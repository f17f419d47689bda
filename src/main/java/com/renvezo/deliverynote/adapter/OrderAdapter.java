/*
 * Lists delivery orders, each row showing the customer name, phone, address and invoice number,
 * with a confirm button and a start-route button. Construction asks for fine-location permission
 * when it is missing and sets up the token store, API service, progress dialog and GpsTracker
 * shared by all rows. Confirm opens the Invoice screen with the order's details. Start-route reads
 * a GPS fix and sends the dispatch id, order id and coordinates to startTrip. The shared callback
 * turns the server's message, success or error keys into toasts.
 */
package com.renvezo.deliverynote.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.model.Datum;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.preferences.TokenManager;
import com.renvezo.deliverynote.ui.Delivery;
import com.renvezo.deliverynote.ui.Invoice;
import com.renvezo.deliverynote.ui.MainActivity;
import com.renvezo.deliverynote.util.GpsTracker;

import es.dmoral.toasty.Toasty;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAdapter extends RecyclerView.Adapter<OrderViewHolder> {

    private List<Datum> list;
    private Context context;

    SharedPreferences.Editor editor;
    TokenManager tokenManager;
    ApiInterface service;
    GpsTracker gpsTracker;
    /**
     * Last GPS reading, overwritten on every start-route tap of any row.
     */
    Double lati,longi;
    /**
     * Dismissed by the callback on each reply that carries a known key and on each network
     * failure.
     */
    ProgressDialog progressDialog;

    /**
     * String form of the coordinates, shared by all rows and set to null when the fix reads 0.0,
     * 0.0.
     */
    String latitude, longitude;
    /**
     * The context must be an Activity for the permission request to work.
     */
    public OrderAdapter(List<Datum> list, Context context) {
        this.list = list;
        this.context = context;
        init();
    }

    private void init() {
        // Opens the same "prefs" file as TokenManager, whose stored token later supplies the
        // dispatch id.
        final SharedPreferences pref = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        tokenManager = TokenManager.getInstance(pref);
        editor = pref.edit();
        service = ApiClient.createService(ApiInterface.class);
        progressDialog = new ProgressDialog(context);

        // A non-Activity context makes the cast fail; the exception is only printed and setup
        // continues.
        try {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED  ){
                // The user's answer, with request code 101, goes to that Activity, not to this
                // adapter.
                ActivityCompat.requestPermissions((Activity) context, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, 101);

            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Created right away without waiting for the permission answer, because the request is
        // asynchronous.
        gpsTracker = new GpsTracker(context);
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_layout, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        final Datum od = list.get(position);
        // The fade animation is attached to the confirm button on every bind.
        holder.btnConfirmOrder.setAnimation(AnimationUtils.loadAnimation(context,R.anim.fade_transition));
        holder.txtCustomerName.setText(od.getCustomername());
        holder.txtCustomerPhone.setText(od.getPhone());
        holder.txtRegion.setText(od.getAddress());

        // A null invoice number is shown as empty text, so a recycled row never keeps another
        // order's number.
        if(od.getErpInvoicenum() != null) {
            holder.txtErpOrder.setText(od.getErpInvoicenum());
        } else {
            holder.txtErpOrder.setText("");
        }

        holder.btnConfirmOrder.setOnClickListener(view -> {
            passData(od.getId(), od.getCustomername(), od.getPhone(), od.getAddress(), od.getErpInvoicenum());
        });

        holder.btnStartTrip.setOnClickListener(view -> {
            holder.btnStartTrip.setEnabled(true);
            // When no location source is available, no request is sent and the user is taken to
            // MainActivity.
            if(gpsTracker.canGetLocation()){

                 lati = gpsTracker.getLatitude();
                 longi = gpsTracker.getLongitude();

                // A reading of exactly 0.0, 0.0 is treated as having no fix, and the user is sent
                // back to Delivery. An earlier tap's coordinates are dropped, so none are sent.
                if(lati == 0.0 && longi == 0.0){
                    Log.e("gps failed", "Start Route Again");
                    latitude = null;
                    longitude = null;

                    Toast.makeText(context, "Start Route Again", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(context, Delivery.class); i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);

                } else {
                    latitude = String.valueOf(lati);
                    longitude = String.valueOf(longi);
                }
                // A non-zero reading makes both strings non-null, so only the else branch below
                // sends the request.
                if (latitude == null && longitude == null) {
                    Toast.makeText(context, "Start Route Again", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(context, Delivery.class); i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    // The request is queued and MainActivity opens at once, so the result arrives
                    // later as a toast from the callback.
                    StartTrip(od.getId(), latitude, longitude);
                    Intent i = new Intent(context, MainActivity.class); i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    // The coordinates are joined with no separator, so -1.28 and 36.82 show as
                    // "data:-1.2836.82".
                    Toast.makeText(view.getContext(), "data:"+ latitude + longitude, Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(context, "Turn On Your Gps", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(context, MainActivity.class); i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });

       // Delivery button Info
        if(od.getCompletestatus() == 0) {
            holder.layoutholder.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.card));
            holder.delivered.setVisibility(View.INVISIBLE);
            holder.btnStartTrip.setText("Start Route");
            holder.btnStartTrip.setEnabled(true);
            holder.btnConfirmOrder.setEnabled(true);
            holder.btnStartTrip.setBackgroundColor(Color.parseColor("#ffd166"));

        } else {
            holder.layoutholder.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.complete));
            holder.delivered.setVisibility(View.VISIBLE);
            holder.btnConfirmOrder.setEnabled(true);
            holder.btnStartTrip.setBackgroundColor(Color.parseColor("#1CBF30"));
            holder.btnStartTrip.setText("Done");
            holder.btnStartTrip.setEnabled(false);
        }

    }


    /**
     * The stored token must be present for its dispatch id to be read; enqueue sends the call off
     * the main thread, and Retrofit delivers the callback on the main thread.
     */
    private void StartTrip(int id, String startLatitude, String startLongitude){
        service.startTrip(tokenManager.getToken().getDispatchid(),id, startLatitude, startLongitude).enqueue(callback);
    }

    /**
     * A single callback serves every start-trip request made by this adapter.
     */
    Callback<ResponseBody> callback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {

                // body() is null for non-success HTTP codes, whose JSON is read from errorBody()
                // instead. The body can be read only once.
                String strResponse = (response.isSuccessful() ? response.body() : response.errorBody()).string();

                // The reply must be a JSON object; anything else throws and is only logged below.
                JSONObject jsonObject = new JSONObject(strResponse);

                // The keys are checked independently, so a reply holding several of them shows
                // several toasts.
                if (jsonObject.has("message")) {
                    progressDialog.dismiss();

                    Toasty.warning(context, jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();

                    Log.e("tag", jsonObject.getString("message"));
                }

                if(jsonObject.has("success")) {
                    progressDialog.dismiss();

                    Toasty.info(context, jsonObject.getString("success"), Toast.LENGTH_SHORT, true).show();
                    Log.e("tag", jsonObject.getString("success"));
                }

                // The server's error text is only logged; the user sees a fixed message.
                if (jsonObject.has("error")) {

                    progressDialog.dismiss();
                    Toasty.error(context, "The trip has not been initiated", Toast.LENGTH_SHORT, true).show();
                    Log.e("tag", jsonObject.getString("error"));

                }



            } catch (Exception e) {
                // Any read or parse failure is only logged, and the user sees no toast.
                Log.e("crashes",e.getMessage());
            }
        }
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network failure dismisses the dialog and tells the user.
            progressDialog.dismiss();
            Toasty.error(context, "No Internet Connection", Toast.LENGTH_SHORT, true).show();

        }
    };


    /**
     * Passes the order to Invoice as extras named id, name, phone, address and invoice; the
     * invoice number may be null. NEW_TASK is set because the context may not be an Activity.
     */
    private void passData(int id, String customername, String phone, String address, String invoicenum) {

        Intent intent = new Intent(context, Invoice.class);
        intent.putExtra("id", id);
        intent.putExtra("name", customername);
        intent.putExtra("phone", phone);
        intent.putExtra("address", address);
        intent.putExtra("invoice", invoicenum);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return list.size();
    }
}
