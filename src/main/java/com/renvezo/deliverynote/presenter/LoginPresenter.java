/*
 * Logs a driver in and saves the returned session before moving the view to the home screen. The
 * view is told about progress, success, rejected credentials or a lost connection. AppPrefs must
 * already be initialised, because the success path writes into it.
 */
package com.renvezo.deliverynote.presenter;

import android.content.Context;

import com.renvezo.deliverynote.model.AccessToken;
import com.renvezo.deliverynote.network.ApiClient;
import com.renvezo.deliverynote.network.ApiInterface;
import com.renvezo.deliverynote.preferences.AppPrefs;
import com.renvezo.deliverynote.view.LoginContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements LoginContract.Presenter {
    LoginContract.View loginView;
    Context mContext;

    public LoginPresenter(Context context, LoginContract.View loginView) {
        this.mContext = context;
        this.loginView = loginView;

    }

    @Override
    public void initP() {
        loginView.initV();

    }

    @Override
    public void loginClickedP(String pk, String password) {
        // Only the progress call is guarded; the callbacks use loginView without a null check.
        if(loginView != null){
            loginView.showProgress();
        }

        ApiInterface apiInterface = ApiClient.createService(ApiInterface.class);
        apiInterface.loginDriver(pk, password).enqueue(new Callback<AccessToken>() {
            @Override
            public void onResponse(Call<AccessToken> call, Response<AccessToken> response) {
                // Any non-2xx reply, whatever its cause, is reported as invalid credentials.
                if (response.isSuccessful()) {
                    loginView.hideProgress();
                    // Every value is saved with commit before navigateHome runs, so the next
                    // screen reads the new driver id, dispatch id and tokens.
                    AppPrefs.setDriverId(response.body().getDriverid());
                    AppPrefs.setDriversName(response.body().getDriverName());
                    AppPrefs.setDispatchId(response.body().getDispatchid());
                    AppPrefs.setToken(response.body().getAccessToken());
                    AppPrefs.setRefreshToken(response.body().getRefreshToken());
                    // The login flag is set last, after every value it stands for has been stored.
                    AppPrefs.setIsLogin(true);
                    loginView.loginSuccessV("Login Successful");
                    loginView.navigateHome();

                } else {
                    loginView.hideProgress();
                    loginView.loginFailV("Invalid Credentials");
                }

            }

            @Override
            public void onFailure(Call<AccessToken> call, Throwable t) {
                loginView.hideProgress();
                // Reached on transport errors and when the body cannot be parsed into AccessToken.
                loginView.noInternet("check your internet connection");

            }
        });

    }
}
