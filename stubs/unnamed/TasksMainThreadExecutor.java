// Stand-in (stubs/) for the Google Play services Tasks library's internal main-thread executor, served only under an
// obfuscated name: what ExecutorWrapper (kind 3) reads from it, the handler on the main looper. Written from that caller.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class TasksMainThreadExecutor {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
