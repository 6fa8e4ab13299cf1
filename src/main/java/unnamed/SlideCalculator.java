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
 * (androidx.transition Slide CalculateSlide (TranslationProvider)). It stays out of the build.
 */
public abstract class SlideCalculator {
    @Override
    public float getChildTranslationY(final ViewGroup viewGroup, final View view) {
        return view.getTranslationY();
    }
}
