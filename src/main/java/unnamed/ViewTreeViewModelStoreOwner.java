/*
 * Looks up the ViewModelStoreHolder that governs a view by climbing its parent chain. At each view
 * it reads the tag stored under R.id.view_tree_view_model_store_owner and returns the first holder
 * it finds, so the nearest ancestor's holder wins over a farther one.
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
 * Library twin, left out of the build: androidx.lifecycle ViewTreeViewModelStoreOwner.get.
 * Moved word for word out of the union class CommonUtils; no app code calls these members.
 */
public abstract class ViewTreeViewModelStoreOwner {

    public static final ViewModelStoreHolder findViewModelStoreOwner(View view) {
        View v = view;
        while (v != null) {
            Object tag = v.getTag(R.id.view_tree_view_model_store_owner);
            // A missing tag, or a tag of any other type, counts as no holder, and the walk goes on
            // upward.
            ViewModelStoreHolder owner = tag instanceof ViewModelStoreHolder ? (ViewModelStoreHolder) tag : null;
            if (owner != null) {
                return owner;
            }
            ViewParent parent = ParcelWriter2.parentOf(v);
            // A parent that is not a View, or no parent, sets v to null, which ends the loop and
            // gives a null result.
            v = parent instanceof View ? (View) parent : null;
        }
        return null;
    }
}
