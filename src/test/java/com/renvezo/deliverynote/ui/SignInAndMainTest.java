package com.renvezo.deliverynote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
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

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Sign-in and the main screen through the real screens and presenters, against the server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInAndMainTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    private Login launch() {
        // Starts from the package's launcher intent, which must point at Login, so the tests enter
        // the app where a device would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(Login.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(Login.class, launcher).setup().get();
    }

    private Intent signInAs(Login login, String username, String password) throws Exception {
        ((EditText) login.findViewById(R.id.driverNumber)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        // Each sign-in outcome ends in a toast, so any toast marks the end of the attempt; the
        // started activity is null when nothing was opened.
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

        // A second launch with the session stored has to forward to the main screen straight away.
        Login again = launch();
        assertEquals("a signed-in driver goes straight on", MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Intent next = signInAs(launch(), "DRV001", "wrong");
        assertEquals("Invalid Credentials", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next);
        // This holds only because start in setUp cleared AppPrefs's kept preferences; otherwise
        // another test's session could show here.
        assertFalse(AppPrefs.getIsLogin());
    }

    @Test
    public void mainShowsTheProfileAndTheDeliveryLocations() throws Exception {
        TestServer.signIn(1, "Amina Otieno", 10);
        MainActivity main = main();
        // The name comes from the stored sign-in and shows before any network reply, so it is read
        // without idling.
        assertEquals("Amina Otieno", ((TextView) main.findViewById(R.id.driverName)).getText().toString());
        // Profile and addresses load separately, so the wait needs both.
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
        // This test set no GPS fix, so the tap is refused at once and nothing reaches the server.
        assertEquals("without a position nothing is sent", "No GPS position: turn on your GPS and try again", ShadowToast.getTextOfLatestToast());

        TestServer.gpsAt(-1.29, 36.82);
        TestServer.answer("/dispatchstart/", 422, "{\"error\":\"The latitude must be a number.\"}");
        main.findViewById(R.id.btnStartTrip).performClick();
        // The 422 answer here sends back an "error" field, and the toast for it is the screen's
        // own message.
        TestServer.idleUntil(() -> "The trip has not been initiated".equals(ShadowToast.getTextOfLatestToast()));

        TestServer.restore();
        main.findViewById(R.id.btnStartTrip).performClick();
        // The first successful start is reported; a second tap then gets the already-started
        // toast.
        TestServer.idleUntil(() -> "Trip started".equals(ShadowToast.getTextOfLatestToast()));
        main.findViewById(R.id.btnStartTrip).performClick();
        TestServer.idleUntil(() -> "The trip has already started".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void returnRecordsThePosition() throws Exception {
        TestServer.signIn(1, "Amina Otieno", 10);
        TestServer.gpsAt(-1.29, 36.82);
        MainActivity main = main();
        // This path sends back a "message" field, and its text becomes the toast.
        TestServer.answer("/dispatchlist/createltoentry/", 422, "{\"message\":\"The latitude must be a number.\"}");
        main.findViewById(R.id.btnReturn).performClick();
        TestServer.idleUntil(() -> "The latitude must be a number.".equals(ShadowToast.getTextOfLatestToast()));

        TestServer.restore();
        main.findViewById(R.id.btnReturn).performClick();
        TestServer.idleUntil(() -> "Return position recorded".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refreshReplacesTheStoredDispatch() throws Exception {
        TestServer.signIn(1, "Amina Otieno", 10);
        MainActivity main = main();
        main.findViewById(R.id.btnRefresh).performClick();
        // Waits on the stored id, not on the toast, because the refresh has to replace dispatch 10
        // with the server's newer 11 in AppPrefs.
        TestServer.idleUntil(() -> AppPrefs.getDispatchId() == 11);
        assertEquals("Latest Dispatch Created On 2026-12-16 07:00:00 Has Been Retrieved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutEndsTheSessionAndReturnsToLogin() throws Exception {
        // Signs in through the real screen as driver 2 so that a token is stored and the test can
        // check it is cleared.
        signInAs(launch(), "DRV002", "road5678");
        MainActivity main = main();
        main.findViewById(R.id.btnLogout).performClick();
        TestServer.idleUntil(() -> !AppPrefs.getIsLogin());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // Sign-out empties the stored token as well as clearing the login flag.
        assertEquals("", AppPrefs.getToken());
    }

    /** A double of one of Play services' interfaces; what answer leaves null is the type's default. */
    private static <T> T fake(Class<T> type, BiFunction<Method, Object[], Object> answer) {
        // The handler returns whatever answer gives; a null for a primitive non-void return would
        // make the proxy throw a NullPointerException.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object value = answer.apply(method, args);
            Class<?> returns = method.getReturnType();
            // A fresh one-element array of the primitive type holds its default, for example 0 or
            // false, which is returned instead of null.
            return value == null && returns.isPrimitive() && returns != void.class ? Array.get(Array.newInstance(returns, 1), 0) : value;
        }));
    }

    /**
     * A map as Play services would hand it to onMapReady, which this host never calls: it keeps
     * the options of each marker the app adds, moved with the marker, and the camera.
     */
    private static GoogleMap map(List<MarkerOptions> markers, CameraPosition[] camera) {
        // These fakes hand their first argument back wrapped, so descriptor and camera-update
        // objects are built without Play services.
        BitmapDescriptorFactory.zza(fake(zzi.class, (method, args) -> ObjectWrapper.wrap(args[0])));
        // A LatLng with a zoom becomes a CameraPosition at that target; any other first argument
        // passes through unchanged, and moveCamera and animateCamera unwrap it below.
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class, (method, args) -> ObjectWrapper.wrap(
                args[0] instanceof LatLng ? CameraPosition.fromLatLngZoom((LatLng) args[0], (Float) args[1]) : args[0])));
        LatLngBounds kenya = new LatLngBounds(new LatLng(-5, 33), new LatLng(5, 42));
        // All four corners come from the bounds' two corners, covering latitude -5 to 5 and
        // longitude 33 to 42, so the test positions fall inside.
        VisibleRegion region = new VisibleRegion(kenya.southwest, kenya.southwest, kenya.northeast, kenya.northeast, kenya);
        return new GoogleMap(fake(IGoogleMapDelegate.class, (method, args) -> {
            switch (method.getName()) {
                case "addMarker":
                    MarkerOptions options = (MarkerOptions) args[0];
                    // The options are recorded in the order markers are added, which is the order
                    // the test asserts.
                    markers.add(options);
                    return fake(zzah.class, (markerMethod, markerArgs) -> {
                        // A call with a single LatLng moves the marker, so the recorded options
                        // follow the car as it moves.
                        if (markerArgs != null && markerArgs.length == 1 && markerArgs[0] instanceof LatLng) {
                            options.position((LatLng) markerArgs[0]);
                        }
                        // Any getter returning LatLng gets the current recorded position, so the
                        // app reads back where the marker last went.
                        return markerMethod.getReturnType() == LatLng.class ? options.getPosition() : null;
                    });
                case "moveCamera":
                case "animateCamera":
                    // The last camera update is kept and returned by getCameraPosition, so the
                    // test can check where the camera ended.
                    camera[0] = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    return null;
                case "getCameraPosition":
                    return camera[0];
                case "getProjection":
                    // Every call on the projection returns the same visible region.
                    return fake(IProjectionDelegate.class, (projectionMethod, projectionArgs) -> region);
                default:
                    return null;
            }
        }));
    }

    private static void assertAt(double latitude, double longitude, LatLng position) {
        assertEquals(latitude, position.latitude, 1e-9);
        assertEquals(longitude, position.longitude, 1e-9);
    }

    @Test
    public void mapShowsTheDeliveriesAndMovesTheCar() throws Exception {
        TestServer.signIn(2, "Brian Mwangi", 20);
        TestServer.gpsAt(-0.42, 36.95);
        MainActivity main = main();
        // onMapReady is called only after the addresses have loaded, so it can place their
        // markers.
        TestServer.idleUntil(() -> main.addressList.size() == 2);
        List<MarkerOptions> markers = new ArrayList<>();
        CameraPosition[] camera = new CameraPosition[1];
        main.onMapReady(map(markers, camera));
        // Two delivery markers in address order, then the car under the driver's name at the GPS
        // fix.
        assertEquals(3, markers.size());
        assertEquals("Riverside Clinic", markers.get(0).getTitle());
        assertAt(-0.4201, 36.9476, markers.get(0).getPosition());
        assertEquals("Kimathi Pharmacy", markers.get(1).getTitle());
        assertAt(-0.4245, 36.9512, markers.get(1).getPosition());
        assertEquals("the car", "Brian Mwangi", markers.get(2).getTitle());
        assertAt(-0.42, 36.95, markers.get(2).getPosition());

        TestServer.gpsAt(-0.45, 36.93);
        main.findViewById(R.id.btnStartTrip).performClick();
        // After the fix moves, the tap starts the car's movement; running the looper 1100 ms lets
        // it finish before the end position is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertAt(-0.45, 36.93, markers.get(2).getPosition());
        // The camera has to follow the car to the same new position.
        assertAt(-0.45, 36.93, camera[0].target);
    }
}
