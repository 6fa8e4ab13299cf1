/*
 * A Choreographer frame callback with three modes. In modes 0 and 1 it runs the wrapped Runnable
 * on the next frame. In mode 2 it schedules a ProfileInstallTask on the main looper after a random
 * delay. The constructor that takes the initializer selects mode 2 and keeps only the Context; the
 * Runnable constructor takes its mode from the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class ProfileInstallFrameCallback implements Choreographer.FrameCallback {
    public final int mode;
    public final Object target;

    public ProfileInstallFrameCallback(ProfileInstallerInitializer initializer, Context context) {
        this.mode = 2;
        this.target = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            // Modes 0 and 1 behave the same: they run the target on the frame.
            case 0:
                ((Runnable) target).run();
                return;
            case 1:
                ((Runnable) target).run();
                return;
            default:
                Context context = (Context) target;
                // On API 28 and above, Handler.createAsync sends asynchronous messages, which
                // synchronization barriers do not hold back.
                Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Post the install task with a randomized delay of 5 to 6 seconds.
                int nextInt = new Random().nextInt(Math.max(1000, 1));
                // nextInt(1000) yields 0 to 999, so the delay runs from 5000 to 5999 ms.
                handler.postDelayed(new ProfileInstallTask(context, 1), nextInt + 5000);
                return;
        }
    }

    public ProfileInstallFrameCallback(Runnable runnable, int mode) {
        this.mode = mode;
        this.target = runnable;
    }
}
