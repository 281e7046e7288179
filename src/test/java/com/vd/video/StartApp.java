/*
 * Runs the app's sign-in path once and records what the main screen shows, instead of asserting
 * anything. It builds MainActivity, which redirects to login while no one is signed in, and enters
 * the seed phone on the login screen. It then follows the next start into MainActivity, lets
 * replies arrive for 3 seconds, draws the decor view into a PNG and prints each visible, non-empty
 * text, walking the view tree depth first.
 */
package com.vd.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miriria.module_login_register.activity.LoginActivity;
import com.miriria.module_login_register.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (not a test: run it with mvn -B test -Dtest=StartApp): the server stand-in, the
 * launcher activity, a sign-in with a seed user's phone; writes target/main.png and prints the
 * texts on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestCase {

    @Test
    public void start() throws Exception {
        // With no sign-in, this setup only records a start of the login screen, which is taken
        // next.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The login activity is built from the recorded intent so it gets whatever extras
        // MainActivity put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishes itself after its sign-in request succeeds; only then is the
        // next start the main screen.
        waitFor(login::isFinishing);
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The condition stays false until 3 seconds have passed, so waitFor serves as a timed idle
        // of the main looper. This must stay under waitFor's 10-second limit or the run fails.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        View root = main.getWindow().getDecorView();
        // NATIVE graphics mode makes drawing produce real pixels; the decor view has its laid-out
        // size here, and a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    /**
     * A TextView that is hidden or empty falls through to the ViewGroup branch and prints nothing,
     * because a TextView is not a ViewGroup; this also covers Button and EditText, which extend
     * TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
