/*
 * Implements seven callback interfaces in one class, and the int mode passed to the constructor
 * picks which branch runs inside each callback; a mode with no case of its own takes that method's
 * default branch. Static helpers build a message by concatenating a prefix with values and throw
 * the matching exception. create builds a VersionPublisher from the container's LibraryVersionInfo
 * set and a MultiCallbackHolder that is created lazily and shared.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.features.DevFeaturesCategoryActivity;
import com.solvirel.app.features.DevFeaturesCategoryListActivity;
import com.solvirel.app.features.DevSettings$Features$display400HttpStatus$1;
import com.solvirel.app.features.DevSettings$Features$reduceDownloadMigrationLimit$1;
import com.solvirel.presentation.modules.DiscoverFragment;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Set;

public final class DispatchingHandler implements StartStopListener, EntryMapper, ValueConsumer, Callback4, ToggleListener, InsetsListener, ComponentProvider {
    /**
     * Read by apply, createExtractorConstructor, invoke, onToggle and onApplyWindowInsets;
     * onStart, onStop and create ignore it.
     */
    public final int mode;

    public DispatchingHandler(int i) {
        this.mode = i;
    }

    public static void fail() {
        throw new DispatchError(0);
    }

    public static void failIllegalArgument(int i, String s) {
        // The message is the prefix, then the number, then a period: failIllegalArgument(7, "Bad
        // index ") throws with "Bad index 7.".
        String message = new StringBuilder(s).append(i).append('.').toString();
        throw new IllegalArgumentException(message.toString());
    }

    /**
     * The value comes before the prefix in the argument list, but the message puts the prefix
     * first.
     */
    public static void failIo(Object o, String s) {
        // The IOException is thrown and caught at once so sneakyThrow can rethrow it as is, even
        // though this method declares no checked exceptions.
        try {
            throw new IOException(new StringBuilder(s).append(o).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The message is the prefix, then o, then suffix, in that order.
     */
    public static void failIllegalStateWithSuffix(Object o, String s, Object suffix) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(suffix).toString());
    }

    public static void failConcurrency(String s, Object o, Object o1, Object o2) {
        throw new ConcurrencyException(new StringBuilder(s).append(o).append(o1).append(o2).toString());
    }

    public static void failIllegalStateFourParts(String s, Object o, Object o1, Object o2, Object o3) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(o1).append(o2).append(o3).toString());
    }

    /**
     * As in failIo, the value comes first in the argument list, but the prefix leads the message.
     */
    public static void failIllegalStateWithValue(Object o, String s) {
        throw new IllegalStateException(new StringBuilder(s).append(o).toString().toString());
    }

    public static void failIllegalStateThreeParts(String s, Object o, Object o1, Object o2) {
        throw new IllegalStateException(new StringBuilder(s).append(o).append(o1).append(o2).toString());
    }

    @Override
    public void onStart() {
    }

    @Override
    public Object apply(Object obj) {
        int i = this.mode;
        Map.Entry entry = (Map.Entry) obj;
        // Mode 28 looks up the entry's key; every other mode looks up its value. A non-String key
        // or value throws ClassCastException.
        switch (i) {
            case 28:
                return ViewFinder.lookup((String) entry.getKey());
            default:
                return ViewFinder.lookup((String) entry.getValue());
        }
    }

    /**
     * Loads an optional decoder extension by reflection. Mode 6 returns FlacExtractor's
     * constructor that takes one int, but only when FlacLibrary.isAvailable() returns TRUE, and
     * null otherwise; any other mode returns MidiExtractor's no-argument constructor. A class
     * missing from the classpath surfaces as ClassNotFoundException.
     */
    public Constructor createExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        int i = this.mode;
        Class cls = Integer.TYPE;
        switch (i) {
            case 6:
                // isAvailable is static, so it is invoked with a null receiver; a FALSE or
                // non-Boolean result gives null.
                if (!Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
                    return null;
                }
                // asSubclass throws ClassCastException if the loaded class is not a
                // ContainerExtractor.
                return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(ContainerExtractor.class).getConstructor(cls);
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(ContainerExtractor.class).getConstructor(new Class[0]);
        }
    }

    @Override
    public void onStop() {
        DownloadPolicy policy = DownloadOptions.DEFAULT;
    }

    @Override
    public void invoke(Object obj) {
        int i = this.mode;
        // The cast throws ClassCastException for a non-CallbackTarget. Every branch then only
        // calls getClass, which throws NullPointerException when obj is null.
        CallbackTarget target = (CallbackTarget) obj;
        switch (i) {
            case 0:
                target.getClass();
                return;
            case 1:
                target.getClass();
                return;
            case 2:
                target.getClass();
                return;
            case 3:
                target.getClass();
                return;
            case 4:
                target.getClass();
                return;
            default:
                target.getClass();
                return;
        }
    }

    @Override
    public void onToggle(Object obj) {
        int i = this.mode;
        Boolean value = (Boolean) obj;
        // Mode 15 forwards the new value to the display400HttpStatus dev setting; any other mode
        // forwards it to reduceDownloadMigrationLimit.
        switch (i) {
            case 15:
                DevSettings$Features$display400HttpStatus$1.onToggle(value);
                return;
            default:
                DevSettings$Features$reduceDownloadMigrationLimit$1.onToggle(value);
                return;
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        // Modes 13 and 14 hand the insets to the two dev-feature activities; any other mode uses
        // DiscoverFragment's handler.
        switch (this.mode) {
            case 13:
                return DevFeaturesCategoryActivity.applyBottomInsetPadding(view, insets);
            case 14:
                return DevFeaturesCategoryListActivity.applyWindowInsets(view, insets);
            default:
                return DiscoverFragment.onApplyWindowInsets(view, insets);
        }
    }

    @Override
    public Object create(DependencyContainer dependencyContainer) {
        MultiCallbackHolder multiCallbackHolder;
        // Fetches the set bound to the unqualified LibraryVersionInfo key from the container.
        Set set = dependencyContainer.getSet(QualifiedKey.unqualified(LibraryVersionInfo.class));
        MultiCallbackHolder multiCallbackHolder2 = MultiCallbackHolder.sInstance;
        // Double-checked lazy creation: the read without a lock skips locking once sInstance is
        // set, and the second read inside the lock stops two threads from each creating a holder.
        if (multiCallbackHolder2 == null) {
            synchronized (MultiCallbackHolder.class) {
                multiCallbackHolder = MultiCallbackHolder.sInstance;
                if (multiCallbackHolder == null) {
                    multiCallbackHolder = new MultiCallbackHolder(0);
                    MultiCallbackHolder.sInstance = multiCallbackHolder;
                }
            }
            multiCallbackHolder2 = multiCallbackHolder;
        }
        return new VersionPublisher(set, multiCallbackHolder2);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the original Throwable is rethrown unchanged and no
        // RuntimeException is ever returned; callers write throw sneakyThrow(...) only so their
        // own code compiles.
        throw (T) thrown;
    }
}
