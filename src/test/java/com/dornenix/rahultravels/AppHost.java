package com.dornenix.rahultravels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.DataModel.Global_data;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's part, shared by the start and the tests: the backend stand-in on a free port with
 * Global_data.BASE_URL pointed at it, the content provider a device would start, and a main looper
 * that runs while the stand-in's replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected Backend backend;
    private HttpServer broken;

    @Before
    public void startHost() {
        backend = Backend.start(0);
        Global_data.BASE_URL = backend.baseUrl();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopHost() {
        backend.stop();
        if (broken != null) {
            broken.stop(0);
        }
    }

    /** Points the app at a server that answers every call with an HTTP error and no body. */
    protected void failReplies() {
        try {
            if (broken == null) {
                broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                broken.createContext("/", ex -> {
                    ex.sendResponseHeaders(500, -1);
                    ex.close();
                });
                broken.start();
            }
            Global_data.BASE_URL = "http://127.0.0.1:" + broken.getAddress().getPort() + "/app/";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the condition holds, as a device does while a reply is on its way. */
    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the screen did not reach the expected state");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the looper until the latest loading dialog has closed and the other replies on their way have come in. */
    public static void loadingCloses() {
        Dialog loading = ShadowDialog.getLatestDialog();
        long settled = System.currentTimeMillis() + 1000;
        await(() -> !loading.isShowing() && System.currentTimeMillis() > settled);
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Global_data.MYPRIF, Context.MODE_PRIVATE);
    }

    /** Stores the session that a password login of the stand-in's seeded customer stores. */
    public static void signIn() {
        prefs().edit().putString(Global_data.USER_LOGIN, "TRUE").putString(Global_data.USERMOBILE_MO, "9876543210")
                .putString(Global_data.CUST_ID, "101").putString(Global_data.USER_NAME, "Ravi Kumar")
                .putString(Global_data.USER_EMAIL, "ravi.kumar@example.com").putString(Global_data.CRM_NAME, "Amit Joshi")
                .putString(Global_data.CRM_MOBILE, "9850000011").putString(Global_data.PRIME_MEMBER, "FALSE")
                .putString(Global_data.CRM_FB, "https://www.facebook.com/amit.joshi.crm").commit();
    }

    /** Opens the home screen's drawer and taps one of its rows. */
    public static View tapDrawerRow(A_Homepage home, int row) {
        shadowOf(home).clearNextStartedActivities();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        home.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.findViewById(row);
    }

    /** The row at the given position of a list, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity's name and the texts a person sees on it. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                out.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
