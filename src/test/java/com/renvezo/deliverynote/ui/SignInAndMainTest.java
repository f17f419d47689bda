package com.renvezo.deliverynote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.TestServer;
import com.renvezo.deliverynote.preferences.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 1 and 2 through the real screens and presenters, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndMainTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private Login launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, launcher).setup().get();
    }

    private Intent signInAs(Login login, String username, String password) throws Exception {
        ((EditText) login.findViewById(R.id.driverNumber)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void goodSignInStoresItAndOpensMain() throws Exception {
        Intent next = signInAs(launch(), "DRV001", "pass1234");
        assertEquals("Login Successful", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPrefs.getIsLogin());
        assertEquals(10, (int) AppPrefs.getDispatchId());
        assertEquals("Amina Otieno", AppPrefs.getDriversName());

        Login again = launch();
        assertEquals("a signed-in driver goes straight on", MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Intent next = signInAs(launch(), "DRV001", "wrong");
        assertEquals("Invalid Credentials", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next);
        assertFalse(AppPrefs.getIsLogin());
    }

    @Test
    public void mainShowsTheProfileAndTheDeliveryLocations() throws Exception {
        TestServer.signIn(1, "Amina Otieno", 10);
        MainActivity main = main();
        assertEquals("Amina Otieno", ((TextView) main.findViewById(R.id.driverName)).getText().toString());
        TestServer.idleUntil(() -> main.profileEmail.getText().length() > 0 && main.addressList.size() > 0);
        assertEquals("0711000001", main.profilePhone.getText().toString());
        assertEquals("amina@example.com", main.profileEmail.getText().toString());
        assertEquals(3, main.addressList.size());
        assertEquals("Green Grocers", main.addressList.get(0).getCustomername());
        main.findViewById(R.id.btnDeliveries).performClick();
        assertEquals(Delivery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startTripSendsThePositionOnce() throws Exception {
        TestServer.signIn(1, "Amina Otieno", 10);
        MainActivity main = main();
        main.findViewById(R.id.btnStartTrip).performClick();
        assertEquals("without a position nothing is sent", "No GPS position: turn on your GPS and try again", ShadowToast.getTextOfLatestToast());

        TestServer.gpsAt(-1.29, 36.82);
        main.findViewById(R.id.btnStartTrip).performClick();
        TestServer.idleUntil(() -> "Trip started".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.btnStartTrip).performClick();
        TestServer.idleUntil(() -> "The trip has already started".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void returnRecordsThePosition() throws Exception {
        TestServer.signIn(1, "Amina Otieno", 10);
        TestServer.gpsAt(-1.29, 36.82);
        MainActivity main = main();
        main.findViewById(R.id.btnReturn).performClick();
        TestServer.idleUntil(() -> "Return position recorded".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refreshReplacesTheStoredDispatch() throws Exception {
        TestServer.signIn(1, "Amina Otieno", 10);
        MainActivity main = main();
        main.findViewById(R.id.btnRefresh).performClick();
        TestServer.idleUntil(() -> AppPrefs.getDispatchId() == 11);
        assertEquals("Latest Dispatch Created On 2026-12-16 07:00:00 Has Been Retrieved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToLogin() throws Exception {
        signInAs(launch(), "DRV002", "road5678");
        MainActivity main = main();
        main.findViewById(R.id.btnLogout).performClick();
        TestServer.idleUntil(() -> !AppPrefs.getIsLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertEquals("", AppPrefs.getToken());
    }
}
