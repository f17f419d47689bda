/*
 * onCreate asks ProfilePresenter for the current values, and getDriverProfile copies them into the
 * three fields. Save sends the fields back together with the driver id from AppPrefs. Replies come
 * back as toasts: info for success, warning for response and error for failure.
 */
package com.renvezo.deliverynote.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.model.DriversProfile;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.presenter.ProfilePresenter;
import com.renvezo.deliverynote.view.ProfileView;

import es.dmoral.toasty.Toasty;

/**
 * Shows the signed-in driver's name, phone and email, and saves changes to them.
 */
public class Profile extends AppCompatActivity implements ProfileView {
    EditText name, phone, email;
    Button btnSave;
    ProfilePresenter profilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Called before the listener and the load below read AppPrefs.getDriverId.
        AppPrefs.init(this);
        name = findViewById(R.id.profileName);
        phone = findViewById(R.id.profilePhone);
        email = findViewById(R.id.profileEmail);
        btnSave = findViewById(R.id.btnSave);
        profilePresenter = new ProfilePresenter(this);
        // All three values are trimmed and sent together, even those left unchanged, and no field
        // is checked for emptiness first.
        btnSave.setOnClickListener(view -> profilePresenter.updateDriverDetails(AppPrefs.getDriverId(),
                name.getText().toString().trim(), phone.getText().toString().trim(), email.getText().toString().trim()));
        // Loaded after the listener is set, so a Save pressed before the reply arrives sends
        // whatever the fields hold at that moment, which may be empty.
        profilePresenter.getDriversProfile(AppPrefs.getDriverId());
    }

    @Override
    public void getDriverProfile(DriversProfile driversProfile) {
        name.setText(driversProfile.getName());
        phone.setText(driversProfile.getPhone());
        email.setText(driversProfile.getEmail());
    }

    @Override
    public void success(String success) {
        Toasty.info(this, success, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void response(String response) {
        Toasty.warning(this, response, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onFailure(String failure) {
        Toasty.error(this, failure, Toast.LENGTH_SHORT, true).show();
    }
}
