/*
 * Groups the sign-in View callbacks with the Presenter entry points; each side has an init call,
 * and the presenter takes a login click with pk and password.
 */
package com.renvezo.deliverynote.view;

public interface LoginContract {

    interface View {

        void initV();

        void showProgress();

        void hideProgress();

        void loginSuccessV(String message);

        void loginFailV(String message);

        void noInternet(String message);

        void navigateHome();
    }

    interface Presenter {

        void initP();

        void loginClickedP(String pk, String password);
    }
}
