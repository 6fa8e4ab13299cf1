/*
 * Multi-role object whose meaning is fixed by mode, which each constructor sets: mode 5 splits
 * character sequences through a SplitStrategy, modes 0 and 4 merge update requests for a sheet
 * into one posted animation callback, and mode 6 builds mode 7. The shared fields hold different
 * types per mode, so every cast must match the mode that built the instance.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.solvirel.app.reader0.R;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StringSplitter {
    public Object target;
    public Object payload;
    /**
     * Modes 0 and 4 set it once a callback is posted, which blocks further posts; mode 5 stores
     * the paused flag here.
     */
    public boolean scheduled;
    public int limit;
    // Selects which role this instance plays; scheduleUpdate branches on it.
    public int mode;

    /**
     * Starts a mode-6 builder with scheduled true and limit 0; payload must be set before build is
     * called.
     */
    public static StringSplitter create() {
        StringSplitter builder = new StringSplitter();
        builder.scheduled = true;
        builder.limit = 0;
        return builder;
    }

    public StringSplitter(Context context) {
        this.mode = 1;
        this.payload = context;
        this.target = new DispatchingHandler(9);
        NotificationSettings handle = NotificationDefaults.current;
        this.limit = R.string.default_notification_channel_name;
    }

    public StringSplitter() {
        this.mode = 6;
    }

    public StringSplitter build() {
        // Fails unless payload is set; target is passed on as the FeatureInfo array and may be
        // null.
        LifecycleOwnerScopeKt.checkArgument("execute parameter required", (RemoteInvocation) payload != null);
        return new StringSplitter(this, (FeatureInfo[]) target, scheduled, limit);
    }

    public StringSplitter(StringSplitter job, FeatureInfo[] executions, boolean enabled, int priority) {
        this.mode = 7;
        this.target = job;
        this.payload = executions;
        // A null array forces false, whatever enabled says.
        this.scheduled = executions != null && enabled;
        this.limit = priority;
    }

    public StringSplitter(SideSheetBehavior behavior) {
        this.mode = 4;
        this.target = behavior;
        this.payload = new DispatchRunnable8(18, this);
    }

    public StringSplitter(BottomSheetBehavior behavior) {
        this.mode = 0;
        this.target = behavior;
        this.payload = new DispatchRunnable6(7, this);
    }

    /**
     * Only for instances built from a sheet behavior: mode 0 takes the bottom-sheet branch, and
     * any other mode takes the side-sheet one.
     */
    public void scheduleUpdate(int id) {
        switch (mode) {
            case 0:
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) this.target;
                Reference ref = bottomSheet.viewRef;
                // With no live sheet view, the call returns and the id is not kept.
                if ((ref == null || ref.get() == null)) {
                    return;
                }
                // Calls made before the posted runnable runs only overwrite the id: ids 3 then 5
                // post once and leave limit 5.
                limit = id;
                if (!scheduled) {
                    ((View) bottomSheet.viewRef.get()).postOnAnimation((DispatchRunnable6) payload);
                    scheduled = true;
                }
                break;
            default:
                SideSheetBehavior sideSheet = (SideSheetBehavior) this.target;
                Reference sideSheetRef = sideSheet.viewRef;
                if ((sideSheetRef == null || sideSheetRef.get() == null)) {
                    return;
                }
                limit = id;
                if (!scheduled) {
                    ((View) sideSheet.viewRef.get()).postOnAnimation((DispatchRunnable8) payload);
                    scheduled = true;
                }
                break;
        }
    }

    public StringSplitter(boolean autoConnect, int networkType, String filePath, Bundle extras) {
        this.mode = 3;
        this.scheduled = autoConnect;
        this.limit = networkType;
        this.payload = filePath;
        // A null bundle is replaced with Bundle.EMPTY, so target is never null in this mode.
        this.target = extras == null ? Bundle.EMPTY : extras;
    }

    public StringSplitter(Context context, GestureCallback listener) {
        this.mode = 2;
        this.payload = listener;
        this.limit = 0;
        this.target = new GestureDetector(context, new GestureForwarder(this));
    }

    public StringSplitter(SplitStrategy strategy, boolean paused, CharFilter strippedCharMatcher, int limit) {
        this.mode = 5;
        this.target = strategy;
        this.scheduled = paused;
        this.payload = strippedCharMatcher;
        this.limit = limit;
    }

    public StringSplitter(SplitStrategy strategy) {
        // Defaults: not paused, CharMatcherPreset.NONE as the strip matcher, and limit
        // Integer.MAX_VALUE.
        this(strategy, false, CharMatcherPreset.NONE, Integer.MAX_VALUE);
    }

    public static StringSplitter ofChar(char character) {
        CharEqualsMatcher charMatcher = new CharEqualsMatcher(character, 0);
        return new StringSplitter(new MultiCallback(20, charMatcher));
    }

    public static StringSplitter ofString(String separator) {
        com.google.common.base.Preconditions.checkArgument(!separator.isEmpty(), "The separator may not be the empty string.");
        // The empty separator is rejected above; a one-character separator takes the single-char
        // path, so "," becomes ofChar(',').
        if (separator.length() == 1) {
            return ofChar(separator.charAt(0));
        }
        return new StringSplitter(new StringSeparatorStrategy(separator));
    }

    public List split(CharSequence sequence) {
        // Throws NullPointerException on null input before doing any work.
        sequence.getClass();
        // The strategy builds the iterator from this splitter and the input; the pieces are
        // collected and returned as an unmodifiable list.
        Iterator iterator = ((SplitStrategy) target).iterator(this, sequence);
        ArrayList results = new ArrayList();
        while (((SplitIterator) iterator).hasNext()) {
            results.add((String) ((SplitIterator) iterator).next());
        }
        return Collections.unmodifiableList(results);
    }
}
