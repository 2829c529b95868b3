/*
 * Shared base for the Robolectric tests. Subclasses get a per-test BackendServer whose address
 * reaches the app only through the ApiClient base-URL system property. That property must
 * therefore be set before any client is built. The helpers log in through the app's own login call
 * and store the results as the app would. They also toggle connectivity, pump the main looper
 * until a condition holds, and read screens, list rows, dialogs and toasts.
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.LoginNetwork.LoginBody;
import com.mivorix.jameelasp.Networks.LoginNetwork.LoginInterface;
import com.mivorix.jameelasp.Networks.LoginNetwork.LoginResponse;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.LoginPreference;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * Starts the backend stand-in from the seed for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Resolved against the working directory, so the tests must run from the module root for the
     * seed to be found.
     */
    protected static final Path SEED = Path.of("stubs/backend/seed.json");
    protected BackendServer backend;
    protected Application app;
    /**
     * Saved by goOffline for goOnline. It is still null if goOnline runs first, and the device
     * then stays offline.
     */
    private NetworkInfo online;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        startBackend(SEED);
    }

    /**
     * Restarts the backend on the seed as changed by the edit.
     */
    protected void startBackend(Consumer<JsonObject> edit) throws Exception {
        // Every edit starts from the untouched seed file, not from an earlier edited copy.
        JsonObject seed = new Gson().fromJson(Files.readString(SEED), JsonObject.class);
        edit.accept(seed);
        // The edited copy goes to a new temp file, leaving the shared seed unchanged.
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        // The old server stops before the new one starts, and the property then points at the new
        // port. Only clients built after this call reach the edited data.
        backend.stop();
        startBackend(file);
    }

    private void startBackend(Path seed) throws Exception {
        backend = new BackendServer(0, seed);
        // The trailing slash matters: Retrofit rejects a base URL that does not end in one.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + backend.port() + "/");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Logs in with the seed's business through the app's own client, as LoginActivity stores it.
     */
    protected void logIn() throws Exception {
        LoginBody body = new LoginBody();
        body.setEmail("owner@rosesalon.example");
        body.setPassword("roses2026");
        // Runs synchronously on the test thread through the client without a token. A rejected
        // login gives a null body and fails at getToken.
        LoginResponse response = ApiClient.getClient().create(LoginInterface.class).performLogin(body).execute().body();
        SharedPreferenceUtil.saveToken(app, response.getToken());
        SharedPreferenceUtil.saveBusinessId(app, response.getUser().getBusinessId());
        LoginPreference.setLoginState(app, true);
    }

    protected void goOffline() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        online = manager.getActiveNetworkInfo();
        // With no active network, NetworkStatus reports the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    protected void goOnline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the callbacks that ApiClient posted to the main looper; the 10 ms sleep
            // gives network threads time between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The check after the loop lets a condition met on the last round pass; otherwise the test
        // fails here.
        assertTrue("condition not reached in time", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The screen that the activity opened last, started as the system would.
     */
    protected static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen opened", next != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The class is recovered from the intent's component and started with that same
            // intent, so its extras arrive as sent.
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // A list with no adapter yet counts as zero rows.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * The view of the list's row at the position, once the list has laid it out.
     */
    protected static View row(View parent, int listId, int position) {
        RecyclerView list = parent.findViewById(listId);
        // Scrolling makes the list lay out a row that may be off screen, and waiting lets that
        // layout run.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(Activity screen, int listId, int position) {
        return row(screen.getWindow().getDecorView(), listId, position);
    }

    /**
     * Presses the button of the dialog shown last.
     */
    protected static void press(int button) {
        // Handles both AndroidX and platform AlertDialogs; any other dialog type fails on the
        // cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button) : ((android.app.AlertDialog) dialog).getButton(button)).performClick();
        // Idling afterwards runs the work the click posted, so the caller sees its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the control without CALL_PHONE, which opens nothing, then with it, which dials the number.
     */
    protected void assertTapDialsOnceCallIsGranted(Activity screen, int control, String number) {
        screen.findViewById(control).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(control).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
