/*
 * Keeps the driver's session in a private SharedPreferences file named prefs, through static
 * getters and setters for tokens, driver and dispatch ids, name, approval code, payment status and
 * a login flag. init must run before any other call, because every getter reads the static
 * SharedPreferences and every setter reuses the single Editor that init creates. Getters return an
 * empty string, 0 or false when a key is absent. Most setters use commit, which writes before
 * returning; setCode and setPaymentStatus use apply, which writes in the background.
 */
package com.renvezo.deliverynote.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static final String PREF_FILE = "prefs";
    private static Boolean IS_LOGIN = false;
    /**
     * Token, refreshToken, approval_code and driversName hold key names, not stored values.
     */
    private static String Token = "token";
    private static String refreshToken = "refresh_token";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static String approval_code = "code";
    private static String driversName = "driversName";


    /**
     * Opens the file only on the first call but takes a fresh Editor each time, so calling init
     * again is harmless.
     */
    public static void init(Context mContext) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        }
        editor = sharedPreferences.edit();

    }

    public static String getToken() {
        return sharedPreferences.getString(Token, "");
    }

    public static String getRefreshToken() {
        return sharedPreferences.getString(refreshToken, "");

    }


    public static Integer getDriverId() {
        return sharedPreferences.getInt("driverId", 0);
    }

    public static Integer getPaymentStatus() {
        return sharedPreferences.getInt("paymentCode", 0);
    }

    public static Integer getDispatchId() {
        return sharedPreferences.getInt("dispatchId", 0);
    }


    public static String getDriversName() {
        return sharedPreferences.getString(driversName, "");

    }

    public static String getCode() {
        return sharedPreferences.getString(approval_code, "");

    }

    public static void setToken(String token) {
        editor.putString(Token, token).commit();
    }

    public static void setRefreshToken(String refreshToken) {
        editor.putString(AppPrefs.refreshToken, refreshToken).commit();
    }

    public static void setCode(String code) {
        editor.putString(approval_code, code).apply();
    }

    public static void setPaymentStatus(int paymentCode) {
        editor.putInt("paymentCode", paymentCode).apply();
    }

    public static void setDriverId(int driverId) {
        editor.putInt("driverId", driverId).commit();
    }

    public static void setDispatchId(int dispatchId) {
        editor.putInt("dispatchId", dispatchId).commit();
    }


    public static void setDriversName(String driversName) {
        editor.putString(AppPrefs.driversName, driversName).commit();
    }

    public static boolean getIsLogin() {
        return sharedPreferences.getBoolean("IS_LOGIN", false);
    }

    public static void setIsLogin(Boolean isLogIn) {
        editor.putBoolean("IS_LOGIN", isLogIn).commit();
    }

    /**
     * Ends the session: clears token, driver id, dispatch id, approval code and name, and sets the
     * login flag to false, while the refresh token and payment code stay stored.
     */
    public static void deleteToken() {
        editor.remove(Token).commit();
        editor.remove("driverId").commit();
        editor.remove("dispatchId").commit();
        setIsLogin(false);
        editor.remove(approval_code).commit();
        editor.remove(driversName).commit();
    }

    /**
     * Clears only paymentCode and the approval code; the session keys stay in place.
     */
    public static void deleteCredentials() {
        editor.remove("paymentCode").commit();
        editor.remove(approval_code).commit();
    }


}
