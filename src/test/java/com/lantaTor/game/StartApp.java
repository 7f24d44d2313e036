/*
 * Starts MainActivity the way the tests do and prints the request URL, the loaded URL, the
 * bridge's class and the content view tree, for inspection by hand. It waits up to 1500 rounds of
 * 10 ms, about fifteen seconds, draining the main looper each time.
 */
package com.lantaTor.game;

import static org.robolectric.Shadows.shadowOf;

import android.view.*;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// The start command (README): starts MainActivity in its host as Android does and prints what it shows.
// Left out of `mvn verify`; run it with `mvn -B -q test -Dtest=StartApp`.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("requests: " + MainActivity.buildUrl());
        // Stops at whichever comes first, a loaded URL or a retry bar.
        for (int i = 0; i < 1500 && shadowOf(activity.webView).getLastLoadedUrl() == null && activity.snackbar == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        System.out.println("loads: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("JavaScript interface: jsBridge -> "
                + shadowOf(activity.webView).getJavascriptInterface("jsBridge").getClass().getName());
        // Starting at the content view prints only the app's own views, not the window decor.
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /**
     * Walks the tree depth-first, adding two spaces of indent per level and quoting each
     * TextView's text.
     */
    private static void print(View view, String indent) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
