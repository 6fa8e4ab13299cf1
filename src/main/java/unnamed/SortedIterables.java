/*
 * Tells whether a collection is already ordered by a given comparator by finding the comparator
 * the collection carries and comparing the two with equals.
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
 * (Guava com.google.common.collect.SortedIterables.hasSameComparator). It stays out of the build.
 */
public abstract class SortedIterables {
    public static boolean hasSameComparator(Comparator comparator, Collection collection) {
        // Both arguments must be non-null, because getClass throws otherwise.
        comparator.getClass();
        collection.getClass();
        Comparator actual;
        if (collection instanceof SortedSet) {
            actual = ((SortedSet) collection).comparator();
            // A SortedSet without a comparator uses natural ordering, so NaturalOrder.INSTANCE
            // stands in and a natural-order argument can match it.
            if (actual == null) {
                actual = NaturalOrder.INSTANCE;
            }
        } else {
            // Apart from sorted sets, only a ComparatorCollection exposes its comparator; any
            // other collection gives false.
            if (!(collection instanceof ComparatorCollection)) {
                return false;
            }
            actual = ((ComparatorCollection) collection).comparator;
        }
        return comparator.equals(actual);
    }
}
