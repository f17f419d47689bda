package com.renvezo.deliverynote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.renvezo.deliverynote.preferences.AppPrefs;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpServer;

import deliverystub.StubServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the server stand-in of stubs/ for the app's tests, once per class loader, and points
 * ApiClient at it. Its data is shared by the tests, so each test changes only data no other test
 * reads.
 */
public final class TestServer {

    private static HttpServer server;
    private static HttpContext answering;

    /**
     * Also forgets the preferences AppPrefs kept from an earlier test's application, and the
     * answer an earlier test set.
     */
    public static void start() throws Exception {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/data.json"));
            System.setProperty("deliverynote.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        }
        restore();
        Field prefs = AppPrefs.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }

    /**
     * Has the server answer requests under the path with the status and JSON body, or drop the
     * connection when body is null, until the next answer or start.
     */
    public static void answer(String path, int status, String body) {
        restore();
        answering = server.createContext(path, exchange -> {
            if (body == null) {
                exchange.close();
                return;
            }
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    public static void restore() {
        if (answering != null) {
            server.removeContext(answering);
            answering = null;
        }
    }

    /** Stores a sign-in as Login does on success. */
    public static void signIn(int driverId, String name, int dispatchId) {
        AppPrefs.init(RuntimeEnvironment.getApplication());
        AppPrefs.setDriverId(driverId);
        AppPrefs.setDriversName(name);
        AppPrefs.setDispatchId(dispatchId);
        AppPrefs.setToken("token-of-" + name);
        AppPrefs.setIsLogin(true);
    }

    public static void gpsAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Runs the main looper, where Retrofit delivers its callbacks, until done holds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue("timed out", done.getAsBoolean());
    }
}
