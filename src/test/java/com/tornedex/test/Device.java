/*
 * Static helpers that act as the device around the app under Robolectric, all working on the
 * single Application from RuntimeEnvironment and on the paused main looper. Time in the app
 * advances only through idle and the helpers built on it, nextStartedActivity, moveTo and waitFor,
 * which idle the looper in fixed steps; waitFor also sleeps real time for work on other threads.
 * HTTP routing is JVM-wide state in the http.proxy system properties and stays until the next
 * proxy call. The shadow application's activity and service queues are consumed as they are read,
 * so each started intent is returned once.
 */
package com.tornedex.test;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorrerio.labs.locationar.manager.HotSpotManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a device gives the app under Robolectric: the permissions a user grants, the media info a
 * player reports for the bundled sounds and videos, surfaces for video views, the services the app
 * starts and binds, location fixes, and HTTP that stays on this machine (through a proxy here).
 * Shared by the tests and StartApp.
 */
public final class Device {
    /**
     * Duration in ms every source registered through knowMedia reports; tests time the intro
     * video's end from it.
     */
    public static final int VIDEO_MILLIS = 3000;

    private Device() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent the launcher starts the app with. */
    public static Intent launcher() {
        // Null if the package declares no launcher activity.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Grants what SplashScreenActivity asks for, as a user would. */
    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA);
    }

    /** Sends every HTTP request of the app to the proxy at this port of this machine. */
    public static void proxyTo(int port) {
        // The properties are read by HttpURLConnection for every later connection and stay set for
        // later tests until changed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Sends HTTP to a port of this machine that nothing answers. */
    public static void proxyToNothing() throws IOException {
        // Port 0 binds any free port; closing the socket leaves that port with no listener, so
        // connections to it are refused.
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        proxyTo(socket.getLocalPort());
    }

    /** The media info a device reports for a raw resource played through its URI. */
    public static void knowRawVideo(String name) {
        Application app = app();
        // getIdentifier returns 0 when no raw resource has this name, and the URI then ends in
        // "/0".
        int id = app.getResources().getIdentifier(name, "raw", app.getPackageName());
        knowMedia(Uri.parse("android.resource://" + app.getPackageName() + "/" + id));
    }

    public static void knowMedia(Uri uri) {
        // Reports a duration of VIDEO_MILLIS and a preparation delay of 0 ms for this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), uri),
                new ShadowMediaPlayer.MediaInfo(VIDEO_MILLIS, 0));
    }

    /** Creates the surface of a SurfaceView, as the window would. */
    public static void createSurface(SurfaceView view) {
        SurfaceHolder holder = view.getHolder();
        // Runs the surfaceCreated callback of each registered listener synchronously on the test
        // thread; a view with no callbacks gets nothing.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Lets the given time pass on the main looper. */
    public static void idle(long millis) {
        // Runs the tasks that fall due within the duration and moves the looper clock forward by
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets time pass until the app starts an activity, up to the given time; null if none. */
    public static Intent nextStartedActivity(long millis) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // A zero limit checks once without idling; with 250 it checks after 0, 100, 200 and 300
        // ms, so the wait may pass the limit by up to 99 ms.
        for (long waited = 0; intent == null && waited < millis; waited += 100) {
            idle(100);
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component; a class that is not a T fails with
            // ClassCastException where the result is used.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, postCreate, resume and visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the services the app started, as a device would; returns their class names. */
    @SuppressWarnings("unchecked")
    public static List<String> runStartedServices() throws ClassNotFoundException {
        List<String> names = new ArrayList<>();
        // Each service gets onCreate and one start command with start id 1; services those start
        // are queued and run by the same loop.
        for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
            names.add(type.getName());
        }
        return names;
    }

    /** Creates the service, as a device would when the app binds it. */
    public static void bindable(Class<? extends Service> type) {
        // The service is created here once, and its onBind(null) binder answers every later bind
        // to this component.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), type),
                Robolectric.buildService(type).create().get().onBind(null));
    }

    /** A GPS fix at this position; updates come at most once a second, as LocationService asks. */
    public static void moveTo(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Both clocks are stamped from now so the fix reads as current.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // 1100 ms covers the one-second minimum interval between updates.
        idle(1100);
    }

    /** Gives the app's static state back what a new process starts with: no measured hotspots.
     * All tests share one class loader. */
    public static void newProcess() {
        HotSpotManager.getInstance().getHotspots().clear();
    }

    /** Lets time pass, on this machine and on the main looper, while the app's threads work, until
     * the condition holds; fails after 20 seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 50 ms sleep plus 50 ms idle, that is 20 s of real time and 20 s of
        // looper time.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        // Checks the condition once more, so a timeout fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** Connects the device to Wi-Fi, or to no network. */
    public static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; online means a connected Wi-Fi network.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
