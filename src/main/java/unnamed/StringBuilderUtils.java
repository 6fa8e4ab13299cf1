package unnamed;

import android.util.Log;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Shared string-building and view-model helpers the callers reach through one class.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** prefix + value. */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** first + value + last. */
    public static String concat(String first, Object value, String last) {
        return first + value + last;
    }

    /** A builder holding first, second, third, the number, then last, for the caller to go on appending. */
    public static StringBuilder buildWithCount(int value, String first, String second, String third, String last) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second).append(third).append(value).append(last);
        return sb;
    }

    /** A builder that already holds first and second, for the caller to go on appending. */
    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    /** Logs message + value as a warning under tag. */
    public static void logWithValue(String message, String value, String tag) {
        Log.w(tag, message + value);
    }

    /**
     * The creation extras a ViewModelProvider built for this owner uses: the owner's default
     * extras when it has a default factory (fragments and activities do), else the empty extras.
     * The store is the owner's own and adds nothing to the extras.
     */
    public static CreationExtras defaultExtras(ViewModelStoreOwner owner, ViewModelStore store) {
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }
}
