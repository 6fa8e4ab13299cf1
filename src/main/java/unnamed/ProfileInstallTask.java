package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The delayed profile install posted by ProfileInstallFrameCallback. Mode 1 moves the work to a
 * one-thread background executor; mode 0 writes the profile on the current thread.
 */
public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int mode;

    public ProfileInstallTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            ProfileInstaller.writeProfile(this.context);
            return;
        }
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
        executor.execute(new ProfileInstallTask(this.context, 0));
    }
}
