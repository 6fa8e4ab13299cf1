/*
 * Turns layout suppression of a ViewGroup on or off through LayoutHelper.setSuppressLayout. From
 * SDK 29 the call is made directly. Below that, it is tried only while suppressLayoutAvailable is
 * set, and the first NoSuchMethodError clears that static flag for every later call.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.api.models.legacy.UserLegacy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, moved word for word out of the union class TextFieldUtils
 * (androidx.transition ViewGroupUtils.suppressLayout). It stays out of the build.
 */
public abstract class TransitionViewGroupUtils {
    // Cleared once the hidden suppressLayout method turns out to be missing.
    public static boolean suppressLayoutAvailable = true;

    public static void setViewGroupFlag(ViewGroup viewGroup, boolean suppressLayout) {
        if (Build.VERSION.SDK_INT >= 29) {
            LayoutHelper.setSuppressLayout(viewGroup, suppressLayout);
            return;
        }
        // Once the flag is cleared, calls below SDK 29 return without doing anything. Only
        // NoSuchMethodError is caught, so any other error from the call reaches the caller.
        if (suppressLayoutAvailable) {
            try {
                LayoutHelper.setSuppressLayout(viewGroup, suppressLayout);
                return;
            } catch (NoSuchMethodError e) {
                // Nothing here sets the flag back to true, so after this the call is not tried
                // again below SDK 29.
                suppressLayoutAvailable = false;
                return;
            }
        }
    }
}
