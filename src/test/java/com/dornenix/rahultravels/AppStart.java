package com.dornenix.rahultravels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dornenix.rahultravels.Activity.Splace_Screen;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The start: launches the app from its launcher under Robolectric and prints the screen it lands on. */
public class AppStart extends AppHost {
    @Test
    public void start() {
        System.out.println("Backend stand-in at " + backend.baseUrl());
        Activity splash = Robolectric.buildActivity(Splace_Screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println(screen(follow(splash)));
    }
}
