/*
 * Shows one invoice's customer details, item rows and OTP rows, and submits the delivery checkout
 * with the device position. onCreate calls its setup steps in a fixed order: init must run first
 * because it creates the service and GpsTracker that later steps use, and initViews must run
 * before checkoutProcess, which attaches the click listener to the button initViews finds.
 * invoiceDetails fetches the items and OTPs and fills both lists. A tap on the checkout button
 * reads the entered values back from the row holders into JSON objects, checks them, and posts
 * them with the dispatch id, the invoice id from the intent extra "id" and the coordinates.
 */
package com.renvezo.deliverynote.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.adapter.InvoiceAdapter;
import com.renvezo.deliverynote.adapter.InvoiceViewHolder;
import com.renvezo.deliverynote.adapter.OtpAdapter;
import com.renvezo.deliverynote.adapter.OtpViewHolder;
import com.renvezo.deliverynote.model.Item;
import com.renvezo.deliverynote.model.ItemDetails;
import com.renvezo.deliverynote.model.Otp;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.preferences.TokenManager;
import com.renvezo.deliverynote.presenter.CheckOutPresenter;
import com.renvezo.deliverynote.util.GpsTracker;
import com.renvezo.deliverynote.view.CheckOutView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Checkout extends AppCompatActivity implements CheckOutView {
    RecyclerView recyclerView, otprecyclerview;
    InvoiceAdapter adapter;
    EditText customerName;
    CheckOutPresenter checkOutPresenter;
    TextView CInvoice, Cname,Back,CPhone, Caddress ;
    TextView btnCheckOut;
    private LocationRequest mLocationRequest;
    /**
     * String form of the latitude; it stays null until a reading with neither axis equal to 0.0 is
     * taken, and a null value blocks sending.
     */
    String latitude;
    ProgressDialog progressDialog;
    OtpAdapter otpAdapter;
    public List<JSONObject> list;
    public List<JSONObject> otps;
    /**
     * Per-row quantities shared across loop iterations, and reset to 0 at the start of each row.
     */
    double delivered,accepted;
    Double lati, longi;
    String longitude;
    GpsTracker gpsTracker;
    /**
     * Set to 1 when any row's accepted quantity exceeds its delivered quantity or cannot be
     * parsed. Only the excess branch resets it to 0.
     */
    int statusExcess = 0;
    TokenManager tokenManager;
    ApiInterface service;
    Call<ResponseBody> checkoutProcess;

    /**
     * Empty bodies: none of the CheckOutView callbacks from success() down to navigation() do
     * anything in this class.
     */
    @Override
    public void success(String response) {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void response(String response) {

    }

    @Override
    public void display(String display) {

    }

    @Override
    public void visibility() {

    }

    @Override
    public void navigation() {

    }


    /**
     * The invoiceDetails() request completes asynchronously, and its callback runs on the main
     * thread after onCreate returns. By then initViews() has found both RecyclerViews, so the
     * callback can set their adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        init();
        customerDetails();
        invoiceDetails();
        initViews();
        checkoutProcess();
        createLocationRequest();
    }

    private void init() {
        AppPrefs.init(this);
        // Token storage is backed by the "prefs" file, while customerDetails() reads a separate
        // "verus" file.
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));
        service = ApiClient.createService(ApiInterface.class);
        checkOutPresenter = new CheckOutPresenter(this);
        Back = findViewById(R.id.btnBack);
        Back.setOnClickListener(view -> backPressed());
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 101 identifies this permission prompt; the position reads below do
                // not wait for the user's answer.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        gpsTracker = new GpsTracker(this);
        // Asks the presenter for the same invoice that invoiceDetails() also fetches, using 0 as
        // the id when the "id" extra is absent.
        checkOutPresenter.invoiceDetails(AppPrefs.getDispatchId(),getIntent().getIntExtra("id", 0));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing Invoice instance in the task and removes
     * the activities above it, instead of stacking a new copy.
     */
    private void backPressed() {
        Intent intent = new Intent(getApplicationContext(), Invoice.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Customer fields come from the "verus" preferences. A missing name shows the literal
     * "customerName", and a missing address, phone or invoice is passed to setText as null, which
     * leaves that TextView empty.
     */
    private void customerDetails() {
        Cname = findViewById(R.id.cName);
        Caddress = findViewById(R.id.cAddress);
        CPhone = findViewById(R.id.cPhone);
        CInvoice = findViewById(R.id.cSIB);
        SharedPreferences pref = getSharedPreferences("verus", MODE_PRIVATE); // 0 - for private mode
        String customer = pref.getString("name", "customerName");
                     String address = pref.getString("address", null);
                     String phone = pref.getString("phone", null);
        String invoice = pref.getString("invoice", null);
        Cname.setText(customer);
        Caddress.setText(address);
        CPhone.setText(phone);
        CInvoice.setText(invoice);

    }


    /**
     * Starts both lists with empty adapters so they have an adapter before the fetched data
     * arrives. Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
     * attached to only one RecyclerView.
     */
    private void initViews() {
        customerName = findViewById(R.id.customerName);
        btnCheckOut = findViewById(R.id.handlecheckout);
        recyclerView = findViewById(R.id.recylerView);
        otprecyclerview = findViewById(R.id.otprecycler);
        otprecyclerview.setHasFixedSize(true);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        LinearLayoutManager mLayout = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        otprecyclerview.setLayoutManager(mLayout);
        adapter = new InvoiceAdapter(new ArrayList<>(),this);
        otpAdapter = new OtpAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        otprecyclerview.setAdapter(otpAdapter);
    }

    /**
     * Coordinates are read while the screen is created, and again at the tap if they were missing
     * then.
     */
    private void checkoutProcess() {

        // A reading of exactly 0.0 on either axis counts as no fix. For example, lati 0.0 opens
        // Delivery and leaves latitude null, so the tap handler tries again. This activity is not
        // finished, so it stays beneath Delivery.
        if (gpsTracker.canGetLocation()) {
            lati = gpsTracker.getLatitude();
            longi = gpsTracker.getLongitude();
            if (lati==0.0){
                Intent intent = new Intent(getApplicationContext(), Delivery.class);
                startActivity(intent);
            }else if (longi == 0.0 ) {
                Intent intent = new Intent(getApplicationContext(), Delivery.class);
                startActivity(intent);
            } else {
                latitude = String.valueOf(lati);
                longitude = String.valueOf(longi);
            }
        }
        else {
            Intent intent = new Intent(getApplicationContext(), Delivery.class);
            startActivity(intent);
            Toast.makeText(Checkout.this, "Turn on Gps", Toast.LENGTH_SHORT).show();
        }

        btnCheckOut.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Hiding and disabling the button stops a second tap from sending the
                        // checkout twice while a request is running. The excess, missing-position,
                        // response and failure paths show it again.
                        btnCheckOut.setEnabled(false);
                        btnCheckOut.setVisibility(View.GONE);
                        progressDialog = new ProgressDialog(Checkout.this);
                        progressDialog.setMessage("Processing Submitted Information......");
                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                        progressDialog.show();
                        // A non-cancelable dialog keeps the back key from dismissing it while the
                        // rows are read and the request is pending.
                        progressDialog.setCancelable(false);
                        // Fresh lists on each tap ensure that a retry does not resend rows
                        // collected by an earlier tap.
                        list = new ArrayList<>();
                        otps = new ArrayList<>();
                        // A position that was missing when the screen opened is read again here.
                        if (latitude == null && gpsTracker.canGetLocation() && gpsTracker.getLatitude() != 0.0 && gpsTracker.getLongitude() != 0.0) {
                            latitude = String.valueOf(gpsTracker.getLatitude());
                            longitude = String.valueOf(gpsTracker.getLongitude());
                        }

                        // count is the number of row views currently attached to the RecyclerView,
                        // not the adapter's item count. Each position from 0 to count-1 is looked
                        // up by layout position. A holder that is null or of another type still
                        // adds an empty JSONObject.
                        int count = recyclerView.getChildCount();
                        for (int i = 0; i < count; i++) {
                            final JSONObject jsonObject = new JSONObject();
                            delivered = 0;
                            accepted = 0;
                            try {
                                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(i);

                                if (holder instanceof InvoiceViewHolder){
                                    InvoiceViewHolder invoiceViewHolder = (InvoiceViewHolder) holder;
                                    jsonObject.put("historyid", invoiceViewHolder.historyidtxt.getText().toString());
                                    jsonObject.put("itemname", invoiceViewHolder.invoiceitem.getText().toString());
                                    // Quantities are parsed as float and widened to double. If
                                    // parsing fails, the object keeps only historyid and itemname,
                                    // and the catch below flags the row. Example: delivered "5"
                                    // with accepted "6" passes parsing, and 6 > 5 then sets
                                    // statusExcess.
                                    delivered = Float.parseFloat(invoiceViewHolder.delivered_quantity.getText().toString());
                                    accepted = Float.parseFloat(invoiceViewHolder.accepted_quantity.getText().toString());
                                    jsonObject.put("todeliver", invoiceViewHolder.delivered_quantity.getText().toString());
                                    jsonObject.put("a_quantity", invoiceViewHolder.accepted_quantity.getText().toString());
                                    jsonObject.put("feedbackreason", invoiceViewHolder.feedback.getText().toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (NumberFormatException e) {
                                // An empty or unreadable quantity is a wrong accepted quantity.
                                statusExcess = 1;
                            }
                            // After a parse failure, accepted is still the 0 from the reset, so
                            // this check does not fire again for that row.
                            if (accepted > delivered){
                                statusExcess = 1;
                            }
                            list.add(jsonObject);
                        }


                        // OTP rows are collected the same way: each object carries the row's
                        // partials and code text, and an unmatched holder adds an empty object.
                        int countOtp = otprecyclerview.getChildCount();
                        for (int i = 0; i < countOtp; i++) {
                            final JSONObject jsonObject = new JSONObject();
                            try {
                                RecyclerView.ViewHolder holder = otprecyclerview.findViewHolderForLayoutPosition(i);

                                if (holder instanceof OtpViewHolder){
                                    OtpViewHolder otpViewHolder = (OtpViewHolder) holder;
                                    jsonObject.put("partials",otpViewHolder.partials.getText().toString());

                                    jsonObject.put("code", otpViewHolder.code.getText().toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            otps.add(jsonObject);
                            // Logs the whole OTP list once for each row read.
                            Log.e("opt", String.valueOf(otps));
                        }

                        // Checked in order: no OTP rows blocks first, then an excess quantity, then
                        // a missing position, and only then is the request sent.
                        if (otps.size() == 0){
                            progressDialog.dismiss();
                            // On this branch only the dialog is dismissed, and the button stays
                            // hidden.
                            Toasty.warning(getApplicationContext(),"Cannot CheckOut No Otp Available",10).show();
                        }else if (statusExcess == 1){
                            progressDialog.dismiss();
                            Toast.makeText(Checkout.this, "Please enter the correct accepted quantity", Toast.LENGTH_SHORT).show();
                            // This activity is on top, so CLEAR_TOP with SINGLE_TOP hands the
                            // intent to this same instance rather than recreating it, and the
                            // typed values remain in the rows. statusExcess is then reset so the
                            // next tap checks the rows afresh.
                            Intent intent = new Intent(getApplicationContext(), Checkout.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            btnCheckOut.setEnabled(true);
                            btnCheckOut.setVisibility(View.VISIBLE);
                            statusExcess = 0;
                        }else if (latitude == null){
                            progressDialog.dismiss();
                            Toast.makeText(Checkout.this, "Turn on Gps", Toast.LENGTH_SHORT).show();
                            btnCheckOut.setEnabled(true);
                            btnCheckOut.setVisibility(View.VISIBLE);
                        }else {
                            // Sends both JSON lists, the dispatch id, the invoice id extra (0 when
                            // absent), the trimmed receiver name and the coordinates as strings.
                            // Retrofit runs this callback on the main thread on Android, so it can
                            // update views directly.
                            checkoutProcess = service.processCheck(list, otps, AppPrefs.getDispatchId(), getIntent().getIntExtra("id", 0), customerName.getText().toString().trim(), latitude, longitude);
                            checkoutProcess.enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    try {
                                        // body() is null for a non-2xx response, whose error JSON
                                        // is read from errorBody().
                                        String jsonData = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                                        // A body that is not JSON throws here, and control goes to
                                        // the catch block, which restores the button.
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        // The "message", "success" and "error" keys are tested
                                        // independently, not as else-if. A body holding several of
                                        // them runs each matching block in turn, and only
                                        // "success" leaves the screen.
                                        if (jsonObject.has("message")) {
                                            progressDialog.dismiss();
                                            Toasty.warning(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT, true).show();
                                            btnCheckOut.setEnabled(true);
                                            btnCheckOut.setVisibility(View.VISIBLE);
                                            Log.e("tag", jsonObject.getString("message"));
                                        }
                                        if (jsonObject.has("success")) {
                                            progressDialog.dismiss();
                                            Toasty.info(getApplicationContext(), jsonObject.getString("success"), Toast.LENGTH_SHORT, true).show();
                                            btnCheckOut.setEnabled(true);
                                            btnCheckOut.setVisibility(View.VISIBLE);
                                            Log.e("tag", jsonObject.getString("success"));
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);

                                            // With CLEAR_TOP, an existing MainActivity in the task
                                            // is brought forward and the activities above it are
                                            // removed. finish() also removes this screen.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            finish();
                                            startActivity(intent);
                                        }
                                        if (jsonObject.has("error")) {
                                            progressDialog.dismiss();
                                            Toasty.error(getApplicationContext(), jsonObject.getString("error"), Toast.LENGTH_SHORT, true).show();
                                            btnCheckOut.setEnabled(true);
                                            btnCheckOut.setVisibility(View.VISIBLE);
                                            Log.e("tag", jsonObject.getString("error"));
                                        }
                                    }catch (Exception e){
                                            progressDialog.dismiss();
                                            btnCheckOut.setEnabled(true);
                                            btnCheckOut.setVisibility(View.VISIBLE);
                                            Log.e("crashes", e.getMessage());
                                        }
                                }

                                // On network failure the dialog is dismissed and the button
                                // comes back for another try.
                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    progressDialog.dismiss();
                                    Toasty.warning(getApplicationContext(), "Check your internet connection", Toast.LENGTH_LONG).show();
                                    btnCheckOut.setEnabled(true);
                                    btnCheckOut.setVisibility(View.VISIBLE);

                                }
                            });

                        }

                    }
                }
        );

    }

    /**
     * Loads the invoice items behind a cancelable "Loading..." dialog. That dialog shares the
     * progressDialog field with the checkout dialog, so onDestroy dismisses whichever one was
     * created last.
     */
    private void invoiceDetails() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        progressDialog.show();
        progressDialog.setCancelable(true);
        int invoiceId = getIntent().getIntExtra("id", 0);
        Log.e("details",""+invoiceId+AppPrefs.getDispatchId());
        // The dispatch id comes from AppPrefs and the invoice id from the "id" extra, defaulting
        // to 0.
        service.getInvoiceItems(AppPrefs.getDispatchId(),invoiceId).enqueue(new Callback<Item>() {
            @Override
            public void onResponse(Call<Item> call, Response<Item> response) {
                if (response.isSuccessful()){
                    progressDialog.dismiss();
                    // The history list feeds the item rows and the OTP list feeds the OTP rows.
                    Item item = response.body();
                    List<ItemDetails> itemDetailsList = item.getHistory();
                    List<Otp> otpList = item.getOtps();
                    // New adapters built with the application context replace the ones attached in
                    // initViews(); the adapter and otpAdapter fields still refer to the earlier
                    // adapters.
                    otprecyclerview.setAdapter(new OtpAdapter(otpList,getApplicationContext()));
                    recyclerView.setAdapter(new InvoiceAdapter(itemDetailsList,getApplicationContext()));
                    adapter.notifyDataSetChanged();
                    otpAdapter.notifyDataSetChanged();
                }else {
                    progressDialog.dismiss();
                    Toasty.warning(getApplicationContext(), "No Items Assigned to Invoice", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Item> call, Throwable t) {
                progressDialog.dismiss();
                Toasty.warning(getApplicationContext(), "Check your internet connection", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds a balanced-power request (5000 ms interval, 3000 ms fastest) and uses it only to
     * check the device's location settings through the SettingsClient. The coordinates themselves
     * come from GpsTracker. setAlwaysShow(true) asks for the settings dialog to appear whenever
     * the settings are not met.
     */
    protected void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(5000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> task =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        task.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // All location settings are satisfied.
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        // Request code 1 identifies the settings dialog's result when it returns
                        // to this activity.
                        resolvable.startResolutionForResult(Checkout.this, 1);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    }
                }
            }
        });
    }


    /**
     * Maps the toolbar's up arrow to the ordinary back behaviour.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Attaches a new adapter built with the activity context for the given items, and stores it in
     * the field so later references use this adapter.
     */
    @Override
    public void getInvoiceItems(ArrayList<ItemDetails> itemDetails) {
        adapter = new InvoiceAdapter(itemDetails, this);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getOtp(ArrayList<Otp> otpList) {
        otpAdapter = new OtpAdapter(otpList, this);
        otpAdapter.notifyDataSetChanged();
        otprecyclerview.setAdapter(otpAdapter);
    }

    @Override
    public void showPaymentProgress() {

    }

    @Override
    public void hidePaymentProgress() {

    }
    /**
     * The null and isShowing() checks cover a dialog that was never created or was already
     * dismissed. This is called from onDestroy so that a showing dialog is not left attached to a
     * window that is being destroyed.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
