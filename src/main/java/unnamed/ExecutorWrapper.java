/*
 * Executor that routes each task by kind, and target must have the type that kind casts to. Kind 0
 * checks the background queue size, then submits to a ThreadPoolExecutor. Kind 2 wraps the task in
 * a RunnableWrapper for another Executor, and kind 3 posts to a TasksMainThreadExecutor's main
 * handler. Kind 4 posts to a measurement worker after checkInitialized. Kinds 1, 5 and any other
 * value post to a Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorWrapper implements Executor {
    public final int kind;
    public final Object target;

    /**
     * Kind 5 falls to the default branch, so tasks post to a Handler on the main looper.
     */
    public ExecutorWrapper() {
        this.kind = 5;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Looper.getMainLooper();
        this.target = mainHandler;
    }

    /**
     * Tasks are posted to a Handler on the given Looper's thread.
     */
    public ExecutorWrapper(Looper context) {
        this.kind = 1;
        this.target = new Handler(context);
    }

    public ExecutorWrapper(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void execute(Runnable task) {
        int n = this.kind;
        Object object = this.target;
        switch (n) {
            case 0: {
                LinkedBlockingQueue queue = BackgroundExecutor.workQueue;
                int queueSize = queue.size();
                // When BackgroundExecutor's queue holds more than bufferSize tasks, every queued
                // task's class name is logged as fatal. The task is still submitted afterwards.
                // For example, 12 queued tasks over a limit of 10 log twelve names.
                if (queueSize > BackgroundExecutor.bufferSize) {
                    StringBuilder stringBuilder = StringUtils5.numberBetween(queueSize,
                            "Background work queue size threshold exceeded. Queued tasks (",
                            ") :");
                    Iterator<Runnable> iterator = queue.iterator();
                    while (iterator.hasNext()) {
                        Runnable runnable = iterator.next();
                        stringBuilder.append(' ');
                        stringBuilder.append(runnable.getClass().getName());
                    }
                    Logger.logFatalTagged("BgThread", stringBuilder.toString());
                }
                ((ThreadPoolExecutor) object).execute(task);
                break;
            }
            case 1: {
                ((Handler) object).post(task);
                break;
            }
            case 2: {
                ((Executor) object).execute(new RunnableWrapper(task, 0));
                break;
            }
            case 3: {
                Handler handler = ((TasksMainThreadExecutor) object).mainHandler;
                handler.post(task);
                break;
            }
            case 4: {
                // checkInitialized is called on the worker before every post.
                MeasurementWorker scheduler = ((MeasurementComponent) object).service.worker;
                AppMeasurementImpl.checkInitialized(scheduler);
                scheduler.post(task);
                break;
            }
            default: {
                ((Handler) object).post(task);
                break;
            }
        }
    }
}
