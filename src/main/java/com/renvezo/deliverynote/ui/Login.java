/*
 * Sign-in goes through LoginPresenter, which reports progress, success, failure, no connection and
 * the move onward back through the LoginContract.View methods below. A driver already signed in is
 * forwarded before any layout is drawn.
 */
package com.renvezo.deliverynote.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.presenter.LoginPresenter;
import com.renvezo.deliverynote.view.LoginContract;

import es.dmoral.toasty.Toasty;

/**
 * Launcher screen. A driver already signed in goes straight on to MainActivity; the others sign in
 * with their driver number and password.
 */
public class Login extends AppCompatActivity implements LoginContract.View {
    EditText driverNumber, password;
    Button btnLogin;
    ProgressDialog progressDialog;
    LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPrefs.init(this);
        if (AppPrefs.getIsLogin()) {
            navigateHome();
            // The return skips setContentView and the presenter, so none of the views or the
            // dialog exist on this path; navigateHome has already finished the activity.
            return;
        }
        setContentView(R.layout.activity_login);
        loginPresenter = new LoginPresenter(this, this);
        loginPresenter.initP();
    }

    /**
     * Views, the dialog and the click listener are set up only here, so the button does nothing
     * until initV has run.
     */
    @Override
    public void initV() {
        driverNumber = findViewById(R.id.driverNumber);
        password = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btnLogin);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Signing in...");
        // The driver number is trimmed, but the password is sent exactly as typed, spaces
        // included.
        btnLogin.setOnClickListener(view -> loginPresenter.loginClickedP(
                driverNumber.getText().toString().trim(), password.getText().toString()));
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void loginSuccessV(String message) {
        Toasty.info(this, message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void loginFailV(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void noInternet(String message) {
        Toasty.warning(this, message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void navigateHome() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes Login from the back stack, so Back from MainActivity does not return to
        // the form.
        finish();
    }
}
