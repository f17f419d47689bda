/*
 * Loads the driver's profile and the dispatch's delivery addresses through MainPresenter, draws
 * those addresses and the car on a Google map, and sends the GPS position with the start-trip and
 * return calls. Position reads go through GpsTracker, and each successful read also moves the car
 * marker, so the map follows every trip action. The profile, address and map-ready callbacks can
 * arrive in any order: addresses are stored in addressList and drawn by whichever of
 * getInvoiceLocation and onMapReady runs once both the map and the list exist. One progress dialog
 * serves all four actions; only its message changes.
 */
package com.renvezo.deliverynote.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brilatro.hrmovecarmarkeranimation.AnimationClass.HRMarkerAnimation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.model.Address;
import com.renvezo.deliverynote.model.DriversProfile;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.presenter.MainPresenter;
import com.renvezo.deliverynote.util.GpsTracker;
import com.renvezo.deliverynote.view.MainView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen of a signed-in driver: profile, the dispatch's trip (start, return, refresh), the
 * map with the delivery locations and the car, and the way on to the deliveries and the profile.
 */
public class MainActivity extends AppCompatActivity implements MainView, OnMapReadyCallback {
    TextView driverName, profileName, profilePhone, profileEmail;
    Button btnStartTrip, btnReturn, btnRefresh, btnDeliveries, btnProfile, btnLogout;
    ProgressDialog progressDialog;
    MainPresenter mainPresenter;
    GpsTracker gpsTracker;
    GoogleMap googleMap;
    Marker carMarker;
    /**
     * Created in onMapReady together with googleMap, so moveCar reaches it only after its
     * googleMap check has passed.
     */
    HRMarkerAnimation markerAnimation;
    /**
     * Where the car marker was last sent; kept up to date by the animation's callback.
     */
    Location lastLocation;
    /**
     * Starts empty so showMarkers can run from onMapReady before the addresses arrive.
     */
    List<Address> addressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppPrefs.init(this);
        mainPresenter = new MainPresenter(this);
        // The permission request is asynchronous. GpsTracker checks the permission on every read,
        // so a grant given later takes effect at the next button press.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        }
        gpsTracker = new GpsTracker(this);
        progressDialog = new ProgressDialog(this);

        driverName = findViewById(R.id.driverName);
        profileName = findViewById(R.id.profileName);
        profilePhone = findViewById(R.id.profilePhone);
        profileEmail = findViewById(R.id.profileEmail);
        btnStartTrip = findViewById(R.id.btnStartTrip);
        btnReturn = findViewById(R.id.btnReturn);
        btnRefresh = findViewById(R.id.btnRefresh);
        btnDeliveries = findViewById(R.id.btnDeliveries);
        btnProfile = findViewById(R.id.btnProfile);
        btnLogout = findViewById(R.id.btnLogout);
        driverName.setText(AppPrefs.getDriversName());

        btnStartTrip.setOnClickListener(view -> {
            Location location = readPosition();
            if (location != null) {
                mainPresenter.StartTrip(AppPrefs.getDispatchId(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        });
        btnReturn.setOnClickListener(view -> {
            Location location = readPosition();
            if (location != null) {
                mainPresenter.returnCurrentLocation(AppPrefs.getDispatchId(), String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        });
        // Refresh sends no position, so it works without GPS.
        btnRefresh.setOnClickListener(view -> mainPresenter.refreshDispatch(AppPrefs.getDispatchId()));
        btnDeliveries.setOnClickListener(view -> startActivity(new Intent(this, Delivery.class)));
        btnProfile.setOnClickListener(view -> startActivity(new Intent(this, Profile.class)));
        btnLogout.setOnClickListener(view -> mainPresenter.logOut(AppPrefs.getToken()));

        // Both requests start before the map is ready, and their replies may arrive before or
        // after onMapReady.
        mainPresenter.driversProfile(AppPrefs.getDriverId());
        mainPresenter.getInvoiceAddress(AppPrefs.getDispatchId());
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The callback stores each frame's destination in lastLocation, so the next animation
        // starts from where the car was last sent.
        markerAnimation = new HRMarkerAnimation(googleMap, 1000, updatedLocation -> lastLocation = updatedLocation);
        showMarkers();
        Location location = currentLocation();
        // With no fix yet, the camera stays put and the car first appears on a start or return
        // press that has a position.
        if (location != null) {
            moveCar(location);
            // carMarker is non-null here because moveCar has just added it, with googleMap already
            // set above.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(carMarker.getPosition(), 14));
        }
    }

    /**
     * The GPS position, or null when GPS is off or has no fix yet.
     */
    private Location currentLocation() {
        // canGetLocation has to run first because it refreshes the fix that getLatitude and
        // getLongitude read, and the || stops there when no provider is on. A fix at exactly 0.0,
        // 0.0 counts as none, since GpsTracker reports 0.0 when it has no fix.
        if (!gpsTracker.canGetLocation() || (gpsTracker.getLatitude() == 0.0 && gpsTracker.getLongitude() == 0.0)) {
            return null;
        }
        // The provider label is GPS even when the fix came from the network provider.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(gpsTracker.getLatitude());
        location.setLongitude(gpsTracker.getLongitude());
        return location;
    }

    /**
     * Reads the position for a trip call and moves the car there; says so when there is none.
     */
    private Location readPosition() {
        Location location = currentLocation();
        if (location == null) {
            Toasty.warning(this, "No GPS position: turn on your GPS and try again", Toast.LENGTH_SHORT, true).show();
        } else {
            // moveCar does nothing before the map is ready, yet the position is still returned, so
            // the trip call goes ahead with no car on the map.
            moveCar(location);
        }
        return location;
    }

    /**
     * The first position places the car marker; each later one animates it there.
     */
    private void moveCar(Location location) {
        if (googleMap == null) {
            return;
        }
        if (carMarker == null) {
            carMarker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                    .title(AppPrefs.getDriversName())
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
            // Sets the start point for the first animation.
            lastLocation = location;
        } else {
            // Animates from lastLocation to the new position; the animation callback then moves
            // lastLocation on to this destination.
            markerAnimation.animateMarker(location, lastLocation, carMarker);
        }
    }

    private void showMarkers() {
        if (googleMap == null) {
            return;
        }
        // Adds one marker per address. Each coordinate string goes through Double.parseDouble, so
        // it must hold decimal number text.
        for (Address address : addressList) {
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(address.getLatitude()), Double.parseDouble(address.getLongitude())))
                    .title(address.getCustomername()));
        }
    }

    private void showDialog(String message) {
        // The message is set before show, so reusing the dialog for another action replaces its
        // text.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void showProgress() {
        // The generic progress pair is the start-trip one; return, refresh and sign-out each have
        // their own pair, all on the same dialog.
        showDialog("Starting Trip...");
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showReturnProgress() {
        showDialog("Recording Return...");
    }

    @Override
    public void hideReturnProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showRefreshProgress() {
        showDialog("Refreshing Dispatch...");
    }

    @Override
    public void hideRefreshProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void logoutProgress() {
        showDialog("Signing Out...");
    }

    @Override
    public void hideLogOutProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void response(String response) {
        Toasty.warning(this, response, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void success(String success) {
        Toasty.info(this, success, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void error(String error) {
        Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Failure and error show the same error toast.
     */
    @Override
    public void Failure(String failure) {
        Toasty.error(this, failure, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void getDriversProfile(DriversProfile driversProfile) {
        // Fills the read-only profile panel; Profile shows the same three values in editable
        // fields.
        profileName.setText(driversProfile.getName());
        profilePhone.setText(driversProfile.getPhone());
        profileEmail.setText(driversProfile.getEmail());
    }

    @Override
    public void getInvoiceLocation(List<Address> addressList) {
        // Stored before drawing so that onMapReady can draw the list if the map is not ready yet.
        this.addressList = addressList;
        showMarkers();
    }

    @Override
    public void navigation() {
        Intent intent = new Intent(this, Login.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from Login cannot reopen this
        // screen after sign-out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog from outliving this window.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
