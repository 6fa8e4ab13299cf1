/*
 * Task executor with a lock object, a volatile handler field and a fixed pool of four worker
 * threads made by ThreadFactoryImpl. createHandler builds an asynchronous Handler for a given
 * looper.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadExecutor2 extends TaskExecutor {

    public final Object lock = new Object();
    public volatile Handler handler;
    public final ExecutorService executor =
            Executors.newFixedThreadPool(4, new ThreadFactoryImpl(1));

    /**
     * From API 28 the public async factory is used. Below that, the hidden three-argument
     * constructor is called with async true. If it is missing, inaccessible or throws, a plain
     * synchronous Handler on the same looper is returned.
     */
    public static Handler createHandler(Looper looper) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerApi28.createAsync(looper);
        }
        try {
            // Hidden constructor (Looper, Callback, async) for an asynchronous handler
            Constructor<Handler> constructor =
                    Handler.class.getDeclaredConstructor(
                            Looper.class, Handler.Callback.class, boolean.class);
            return constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

}
