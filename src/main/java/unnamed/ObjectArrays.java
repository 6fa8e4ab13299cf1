/*
 * Checks that the first count slots of an object array hold no null, and reports the index of the
 * first null it finds through ErrorReporter.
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
 * (Guava com.google.common.collect.ObjectArrays.checkElementsNotNull). It stays out of the build.
 */
public abstract class ObjectArrays {
    /**
     * count must not exceed array.length, or the loop's array access throws
     * ArrayIndexOutOfBoundsException. A count of zero or less checks nothing.
     */
    public static void checkElementsNotNull(int count, Object[] array) {
        for (int index = 0; index < count; index++) {
            if (array[index] == null) {
                // The builder is sized to the digits of index plus the 9 characters of "at index
                // ". For index 12 that is 2 + 9 = 11, exactly the length of "at index 12".
                int length = String.valueOf(index).length();
                ErrorReporter.reportError(IndexText.append(new StringBuilder(length + 9), "at index ", index));
                // Only the first null is reported. Later nulls are not looked at.
                break;
            }
        }
    }
}
