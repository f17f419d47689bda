/*
 * Checks three rules under Robolectric. MInMax is tested on a real EditText, where it judges each
 * whole edited text. The bearing, rotation and interpolation helpers behind the car marker are
 * checked with worked numbers. TokenManager is checked to read the dispatch id that
 * TestServer.signIn stored, each time it is asked.
 */
package com.renvezo.deliverynote;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

import com.brilatro.hrmovecarmarkeranimation.Utils.Utilities;
import com.google.android.gms.maps.model.LatLng;
import com.renvezo.deliverynote.preferences.TokenManager;
import com.renvezo.deliverynote.util.MInMax;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the screens rest on: the accepted-quantity range, the car marker's math, and the
 * dispatch id that sign-in hands on to the start of a route.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void acceptedQuantityStaysWithinZeroAndDelivered() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // Range 0 to 5.0: every edit below is judged on the text it would leave, not on the typed
        // characters.
        field.setFilters(new InputFilter[]{new MInMax("0", "5.0")});
        field.setText("5.0");
        assertEquals("5.0", field.getText().toString());
        // Replacing all of "5.0" with "6" would leave 6, above 5.0, so the filter hands back the
        // replaced span "5.0" and the text stays.
        field.getText().replace(0, 3, "6");
        assertEquals("an excess is refused", "5.0", field.getText().toString());
        field.getText().replace(0, 3, "2.5");
        assertEquals("2.5", field.getText().toString());
        // Inserting "1" at the start would give "12.5", which is out of range, so nothing is
        // inserted.
        field.getText().insert(0, "1");
        assertEquals("the whole result counts, not the typed digit", "2.5", field.getText().toString());
        // "-2.5" is below 0 and is refused the same way.
        field.getText().insert(0, "-");
        assertEquals("2.5", field.getText().toString());
        // "2.5x" does not parse as a float, so the NumberFormatException path refuses it.
        field.getText().insert(3, "x");
        assertEquals("2.5", field.getText().toString());
        // An empty result is let through so the driver can clear the field and type again.
        field.setText("");
        assertEquals("clearing is allowed", "", field.getText().toString());
    }

    @Test
    public void markerMath() {
        LatLng a = new LatLng(0, 0);
        // From (0,0), one degree north, east, south and west gives bearings 0, 90, 180 and 270.
        assertEquals(0, Utilities.bearingBetweenLocations(a, new LatLng(1, 0)), 1e-6);
        assertEquals(90, Utilities.bearingBetweenLocations(a, new LatLng(0, 1)), 1e-6);
        assertEquals(180, Utilities.bearingBetweenLocations(a, new LatLng(-1, 0)), 1e-6);
        assertEquals(270, Utilities.bearingBetweenLocations(a, new LatLng(0, -1)), 1e-6);

        // Half of the turn from 0 to 90 gives 45.
        assertEquals(45, Utilities.computeRotation(0.5f, 0, 90), 1e-4);
        // From 350 to 10 the short turn is 20 degrees through north; half of it is 360, which
        // wraps to 0.
        assertEquals("turns the short way over north", 0, Utilities.computeRotation(0.5f, 350, 10), 1e-4);
        // From 10 to 330 the short turn is 40 degrees backwards; half of it lands at 350.
        assertEquals(350, Utilities.computeRotation(0.5f, 10, 330), 1e-4);

        Utilities.LatLngInterpolator linear = new Utilities.LatLngInterpolator.LinearFixed();
        // At a quarter of the way: latitude -1 + 0.25 * 4 = 0, longitude 10 + 0.25 * 8 = 12.
        LatLng mid = linear.interpolate(0.25f, new LatLng(-1, 10), new LatLng(3, 18));
        assertEquals(0, mid.latitude, 1e-9);
        assertEquals(12, mid.longitude, 1e-9);
        // Halfway from 170 to -170 across the date line is 180 or -180, which are the same
        // meridian, so only the absolute value is checked.
        LatLng across = linear.interpolate(0.5f, new LatLng(0, 170), new LatLng(0, -170));
        assertEquals("crosses the 180th meridian, not the whole globe", 180, Math.abs(across.longitude), 1e-9);
    }

    @Test
    public void tokenManagerGivesTheDispatchIdStoredAtSignIn() throws Exception {
        TestServer.start();
        TestServer.signIn(1, "Amina Otieno", 10);
        // The same TokenManager instance is read before and after a new sign-in, so a value cached
        // at the first read would fail the second assertion.
        TokenManager tokenManager = TokenManager.getInstance(RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE));
        assertEquals(10, (int) tokenManager.getToken().getDispatchid());
        TestServer.signIn(1, "Amina Otieno", 11);
        assertEquals("a refreshed dispatch is seen at once", 11, (int) tokenManager.getToken().getDispatchid());
    }
}
