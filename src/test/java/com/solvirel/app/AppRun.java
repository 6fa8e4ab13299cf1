package com.solvirel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.solvirel.app.ui.SplashActivity;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The README's start command, not a test (surefire leaves it out unless -Dtest=AppRun names it): the app in
 * Robolectric as Android starts it. The backend stand-in runs on 127.0.0.1 and the app is pointed at it through the
 * host setting it reads; SplashActivity is launched (with -Dapp.deeplink=URI as the intent's data), each activity
 * that starts next is followed, and each screen is written to target/screens/NN-Activity.png.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    private static final int MAX_SCREENS = 10;

    @Test
    public void run() throws IOException {
        File out = new File("target/screens");
        out.mkdirs();
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            System.out.println("backend stand-in on " + backend.getHostPort());

            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class);
            String deepLink = System.getProperty("app.deeplink", "");
            if (!deepLink.isEmpty()) {
                intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(deepLink));
            }
            for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                File png = new File(out, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
                write(activity.getWindow().getDecorView(), png);
                System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + png);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(View root, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
