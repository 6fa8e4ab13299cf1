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
 * (androidx.core ViewCompat autofill id wrapper). It stays out of the build.
 */
public abstract class ViewCompatAutofillId {
    /**
     * Below API 26 views have no autofill id, so this returns null there and callers must handle
     * it.
     */
    public static AutofillIdWrapper wrapAutofillId(final View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            return new AutofillIdWrapper(CompatUtils.getAutofillId(view));
        }
        return null;
    }
}
