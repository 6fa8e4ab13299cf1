/*
 * Creates a WorkerBase for a class name. A subclass's instantiateWorker gets the first chance, and
 * the class is loaded by name and built by reflection only when that returns null. Either way, an
 * instance that has already been invoked is refused.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.Composer;
import androidx.work.WorkerParameters;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Library twin, moved word for word out of the union class AppHelpers
 * (WorkManager androidx.work.WorkerFactory createWorkerWithDefaultFallback / createWorker). It stays out of the build.
 */
public abstract class WorkManagerWorkerFactory {
    public WorkerBase createWorker2(
            final Context context,
            final String workerClassName,
            final WorkerParameters workerParameters) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // A null here means the subclass does not handle this name, which selects the reflective
        // fallback below.
        WorkerBase listenableWorker = instantiateWorker(context, workerClassName, workerParameters);
        if (listenableWorker == null) {
            Class<? extends WorkerBase> subclass;
            try {
                // asSubclass fails for a class that exists but does not extend WorkerBase, so a
                // missing class and a wrong type are both logged as invalid and rethrown
                // unchanged.
                subclass = Class.forName(workerClassName).asSubclass(WorkerBase.class);
            }
            catch (final Throwable t) {
                Logs.get().logError(t, LogTags.TAG, "Invalid class: ".concat(workerClassName));
                throw t;
            }
            try {
                // Only a declared constructor taking exactly Context and WorkerParameters is
                // looked up. A different signature, or an exception inside the constructor, is
                // logged and rethrown.
                listenableWorker = subclass.getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, workerParameters);
            }
            catch (final Throwable t2) {
                Logs.get().logError(t2, LogTags.TAG, "Could not instantiate ".concat(workerClassName));
                throw t2;
            }
        }
        // The invoked flag catches a factory that hands back a worker it has already run.
        if (!listenableWorker.invoked) {
            return listenableWorker;
        }
        // The message parts go to ErrorThrower.throwIllegalStateConcat, and the null below is
        // returned only if that call returns.
        ErrorThrower.throwIllegalStateConcat("WorkerFactory (", this.getClass().getName(), ") returned an instance of a ListenableWorker (", workerClassName, ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
        return null;
    }

    public abstract WorkerBase instantiateWorker(
            final Context context,
            final String s,
            final WorkerParameters workerParameters);
}
