package com.renvezo.deliverynote.preferences;

import android.content.SharedPreferences;

import com.renvezo.deliverynote.model.AccessToken;

/**
 * Reads the sign-in that AppPrefs keeps in the "prefs" file, under AppPrefs' own keys. Every
 * getToken call reads the file afresh, so a dispatch id replaced by a refresh is seen at once.
 */
public class TokenManager {

    private SharedPreferences prefs;

    private TokenManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static TokenManager getInstance(SharedPreferences prefs) {
        return new TokenManager(prefs);
    }

    public AccessToken getToken() {
        AccessToken token = new AccessToken();
        token.setAccessToken(prefs.getString("token", null));
        token.setRefreshToken(prefs.getString("refresh_token", null));
        token.setDriverid(prefs.getInt("driverId", 0));
        token.setDispatchid(prefs.getInt("dispatchId", 0));
        return token;
    }
}
