/*
 * Reads a child's layout weight in two steps: extractPayload keeps the measurable's handle only if
 * it is a LayoutWeightData, and getPayloadValue turns that result into a float.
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
 * (Compose foundation-layout RowColumnImplKt parent data weight). It stays out of the build.
 */
public abstract class RowColumnImplKt {
    public static final LayoutWeightData extractPayload(final MeasurementSource measurable) {
        final Object parentData = measurable.getHandle();
        // Any other handle, including null, gives null rather than throwing.
        if (parentData instanceof LayoutWeightData) {
            return (LayoutWeightData) parentData;
        }
        return null;
    }

    public static final float getPayloadValue(final LayoutWeightData layoutWeightData) {
        // A null argument gives 0f, so a child whose handle carries no weight data reads as weight
        // 0.
        float weight = 0f;
        if (layoutWeightData != null) {
            weight = layoutWeightData.weight;
        }
        return weight;
    }
}
