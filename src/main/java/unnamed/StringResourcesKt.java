/*
 * Looks up a string resource while composing: it reads the configuration and the context from
 * Compose's composition locals and returns the text from that context's resources.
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
 * (Compose ui androidx.compose.ui.res.StringResources_androidKt.stringResource). It stays out of the build.
 */
public abstract class StringResourcesKt {
    public static final String getLocalString(final int n, final Composer composer) {
        // The configuration is read and dropped so that the composition reads it; a configuration
        // change such as a new locale then recomposes the caller and fetches the string again.
        composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        final Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
        // Resources.getString throws Resources.NotFoundException when n names no string.
        return resources.getString(n);
    }
}
