/*
 * Tests that the launch screen routes by the stored USER_LOGIN value once its delay has passed.
 * launch builds the splash, advances the main looper past the delay and returns the screen it
 * started.
 */
package com.dornenix.rahultravels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dornenix.rahultravels.Activity.A_Homepage;
import com.dornenix.rahultravels.Activity.MainActivity;
import com.dornenix.rahultravels.Activity.Splace_Screen;
import com.dornenix.rahultravels.DataModel.Global_data;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** J1: the launcher routes by the stored session after its delay. */
public class StartJobTest extends AppHost {
    private Activity launch() {
        Activity splash = Robolectric.buildActivity(Splace_Screen.class).setup().get();
        // Advancing the looper by three seconds runs the delayed routing, so a screen has been
        // started before follow is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash);
    }

    @Test
    public void loggedOutLandsOnTheLoginForm() {
        Activity landed = launch();
        assertEquals(MainActivity.class, landed.getClass());
        // Checking for the user id field and submit button confirms the login form is what got
        // shown.
        assertNotNull(landed.findViewById(R.id.et_user_id));
        assertNotNull(landed.findViewById(R.id.btn_submit));
    }

    @Test
    public void storedLoginLandsOnTheHomeScreen() {
        // commit() writes at once, so the value is in place before the splash reads it.
        prefs().edit().putString(Global_data.USER_LOGIN, "TRUE").commit();
        assertEquals(A_Homepage.class, launch().getClass());
    }
}
