/*
 * Lists the dispatch's deliveries and lets the user fetch them again with a swipe. The dispatch id
 * comes from AppPrefs, and DeliveryListPresenter does the fetching. The presenter drives the
 * screen through the DeliveryListView callbacks: getDeliveries attaches a new OrderAdapter,
 * hideView and hideProgress switch between the list and the alternative layout, Error shows the
 * no-internet layout, and shimmer ends the loading placeholder. RefreshResetTask stops the swipe
 * spinner from a Timer, reading refreshClientList directly, so that field must stay visible within
 * the package.
 */
package com.renvezo.deliverynote.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.adapter.OrderAdapter;
import com.renvezo.deliverynote.model.Datum;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.preferences.TokenManager;
import com.renvezo.deliverynote.presenter.DeliveryListPresenter;
import com.renvezo.deliverynote.view.DeliveryListView;

import java.util.ArrayList;
import java.util.Timer;

public class Delivery extends AppCompatActivity implements DeliveryListView {
OrderAdapter adapter;
RecyclerView recyclerView;
TextView back;
    DeliveryListPresenter deliveryListPresenter;
    private ShimmerFrameLayout mShimmerViewContainer;
    LinearLayout alternative,linearLayout;
    /**
     * Read by RefreshResetTask on the UI thread to stop the spinner.
     */
    SwipeRefreshLayout refreshClientList;
    ApiInterface service;
    RelativeLayout noInternet;
    String latitude;
    ProgressDialog progressDialog;
    String longitude;
    TokenManager tokenManager;
    /**
     * Holds the most recent swipe's Timer so the next swipe can cancel it.
     */
    Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery);
        initViews();
    }

    private void initViews() {
        // AppPrefs must be initialised before getDispatchId() is read below.
        AppPrefs.init(this);
        noInternet = findViewById(R.id.noInternet);
        mShimmerViewContainer = findViewById(R.id.shimmerLoadingView);
        alternative = findViewById(R.id.alternativelay);
        recyclerView = findViewById(R.id.recylerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        refreshClientList = findViewById(R.id.refreshClients);
        refreshClientList.setColorSchemeColors(Color.RED, Color.BLUE, Color.YELLOW);
        deliveryListPresenter = new DeliveryListPresenter(this);
        back = findViewById(R.id.close_settings_btn);
        back.setOnClickListener(view -> backPressed());

        // Fetches once on opening; later fetches happen only through the swipe listener registered
        // next.
        deliveryListPresenter.getDeliveries(AppPrefs.getDispatchId());
        refreshClients();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task instead of
     * stacking a new one.
     */
    private void backPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);


    }

    /**
     * Each swipe fetches again and schedules a new Timer to stop the spinner after 1000 ms, after
     * cancelling the previous swipe's Timer so that its thread ends. The spinner stops whether or
     * not the fetch has finished.
     */
    private void refreshClients() {
        refreshClientList.setOnRefreshListener(() -> {
            deliveryListPresenter.getDeliveries(AppPrefs.getDispatchId());
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new RefreshResetTask(this), 1000);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Starting and then immediately stopping leaves the shimmer stopped while the screen is
        // paused.
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainer.stopShimmer();
    }

    @Override
    protected void onResume() {

        // The shimmer is stopped before super.onResume(), so it does not animate when the screen
        // returns.
        mShimmerViewContainer.stopShimmer();
        super.onResume();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showProgress() {

    }

    /**
     * Swaps the list for the alternative layout, and hides an earlier load's no-internet layout.
     */
    @Override
    public void hideProgress() {
        noInternet.setVisibility(View.GONE);
        mShimmerViewContainer.stopShimmer();
        recyclerView.setVisibility(View.GONE);
        alternative.setVisibility(View.VISIBLE);

    }

    @Override
    public void showView() {

    }

    /**
     * Builds a new adapter for each delivered list and attaches it, replacing the previous one.
     */
    @Override
    public void getDeliveries(ArrayList<Datum> datum) {
        adapter = new OrderAdapter(datum, this);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only shows the no-internet layout; the other layouts keep their state until hideView() or
     * hideProgress() hides it.
     */
    @Override
    public void Error() {
        noInternet.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of hideProgress(): hides the shimmer and alternative layout and shows the list. An
     * earlier load's no-internet layout is hidden too.
     */
    @Override
    public void hideView() {
        noInternet.setVisibility(View.GONE);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        alternative.setVisibility(View.GONE);
    }

    /**
     * Ends the loading placeholder without changing the list or the alternative layout.
     */
    @Override
    public void shimmer() {
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void success(String success) {

    }
}
