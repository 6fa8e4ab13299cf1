/*
 * Picks a list's new backing capacity from its current capacity and the size it must hold.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, left out of the build: kotlin.collections.AbstractList.Companion.newCapacity.
 * Moved word for word out of the union class CommonUtils; no app code calls these members.
 */
public abstract class AbstractListCapacity {

    public static int growCapacity(int oldCapacity, int minCapacity) {

        // A negative minCapacity means the requested size overflowed Int.
        if (minCapacity < 0) {
            ErrorReporter.error("cannot store more than Integer.MAX_VALUE elements");
            return 0;
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        // Grows by half plus one: old 10 gives 5 + 10 + 1 = 16.
        int newCapacity = (oldCapacity >> 1) + oldCapacity + 1;
        // Still too small, or overflowed to negative: old 10 and min 40 gives highestOneBit(39) =
        // 32, doubled to 64.
        if (newCapacity < minCapacity) {
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            newCapacity = highestOneBit + highestOneBit;
        }
        // Doubling 2^30 wraps to negative, which is clamped to Integer.MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
