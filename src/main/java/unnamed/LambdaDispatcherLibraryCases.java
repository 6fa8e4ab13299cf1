/*
 * Runs one of two captured jobs, chosen by kind, on the single argument passed to invoke; the four
 * Object fields hold that job's captured values and are cast per kind. Kind 0 starts a
 * text-selection session on a controller, but only when selection is enabled. Kind 2 edits a map
 * of stored heartbeat entries: it either moves the last stored entry under a new key, or adds the
 * entry while keeping the stored count below 30 by first evicting the smallest entry. Every other
 * kind returns null.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import com.braintreepayments.api.PopupBridgeWebViewClient;
import com.fullstory.FS;
import com.solvirel.api.models.Document;
import com.solvirel.app.account.WebViewWithProgressBarKt$WebViewWithProgressBar$2$1$1$1$1;
import com.solvirel.app.bookpage.actions.SubscribeAction;
import com.solvirel.app.startup.DatadogInitializer;
import com.solvirel.presentation.account.PaymentWebView;
import com.solvirel.presentation.account.PaymentWebViewFragment;
import component.Button;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, kept out of the build: the kinds of LambdaDispatcher.invoke()
 * that copy library internals (0: Compose foundation's text-field selection handle start; 2:
 * Firebase's heartbeat storage update, created only by the Firebase heartbeat copy HeartbeatTask),
 * moved here word for word from unnamed/LambdaDispatcher.java.
 */
final class LambdaDispatcherLibraryCases implements Function1 {
    /**
     * Selects the branch of invoke; the meaning of the four captured fields depends on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    LambdaDispatcherLibraryCases(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object input) {
        Boolean trueValue = Boolean.TRUE;
        Unit unit = Unit.INSTANCE;
        String text = "";
        switch (this.kind) {
            case 0:
                SelectionState2 selectionState = (SelectionState2) this.first;
                SelectionHandle selectionHandle = (SelectionHandle) this.second;
                TextFieldStateSnapshot snapshot = (TextFieldStateSnapshot) this.third;
                ImeOptions imeOptions = (ImeOptions) this.fourth;
                CoroutineResult coroutineResult = (CoroutineResult) input;
                // When selection is disabled nothing is started, but a fresh SignalHandler(1) is
                // still returned.
                if (selectionState.isEnabled()) {
                    ReflectiveHolder holder = selectionState.holder;
                    TextFieldCallback callback = selectionState.callback;
                    TextFieldCallback secondaryCallback = selectionState.secondaryCallback;
                    // ResultBlock is handed this holder before any tracker exists; the holder gets
                    // the tracker only after controller.start returns.
                    ValueHolder4 trackerRef = new ValueHolder4(0);
                    ResultBlock resultBlock = new ResultBlock(holder, callback, trackerRef, 1);
                    SelectionController controller = selectionHandle.controller;
                    controller.start(snapshot, imeOptions, resultBlock, secondaryCallback);
                    SelectionTracker tracker = new SelectionTracker(selectionHandle, controller);
                    // The handle's current tracker, the holder read by ResultBlock and the
                    // selection state all end up pointing at the same new tracker.
                    selectionHandle.currentTracker.set(tracker);
                    trackerRef.value = tracker;
                    selectionState.tracker = tracker;
                }
                return new SignalHandler(1);
            case 2:
                HeartbeatStorage heartbeatStorage = (HeartbeatStorage) this.first;
                String entry = (String) this.second;
                String keyName = (String) this.third;
                NamedToken targetKey = (NamedToken) this.fourth;
                PreferencesMap preferences = (PreferencesMap) input;
                // Takes the first branch only when the entry equals the last one recorded; with no
                // last entry stored, the text default is compared instead.
                if (((String) ModifierUtils.getOrDefault(preferences, HeartbeatStorage.LAST_KEY, text)).equals(entry)) {
                    NamedToken existingKey = heartbeatStorage.findKey(preferences, entry);
                    // Nothing changes when the entry is not found under any key, or is already
                    // stored under keyName.
                    if (existingKey != null && !existingKey.getValue().equals(keyName)) {
                        // The entry is removed from its old key before being added to the target
                        // key's set, under the storage's lock so both steps land together.
                        synchronized (heartbeatStorage) {
                            heartbeatStorage.removeEntry(preferences, entry);
                            // Copies the stored set (or starts an empty one) so the collection
                            // read from preferences is not changed in place.
                            HashSet updated = new HashSet((Collection) ModifierUtils.getOrDefault(preferences, targetKey, new HashSet()));
                            updated.add(entry);
                            preferences.putSet(targetKey, updated);
                        }
                    }
                } else {
                    NamedToken countKey = HeartbeatStorage.COUNT_KEY;
                    long count = ((Long) ModifierUtils.getOrDefault(preferences, countKey, 0L)).longValue();
                    // Eviction runs only when the count is exactly 29, so the addition below would
                    // make it 30.
                    if (count + 1 == 30) {
                        // Once the limit is reached, drop the smallest stored entry first
                        synchronized (heartbeatStorage) {
                            // Reads the count again under the lock, and the rest of this block
                            // uses that value rather than the one read outside it.
                            long storedCount = ((Long) ModifierUtils.getOrDefault(preferences, countKey, 0L)).longValue();
                            String oldestKeyName = text;
                            String oldestEntry = null;
                            Set<String> oldestSet = new HashSet<>();
                            for (Map.Entry mapEntry : preferences.asMap().entrySet()) {
                                if (mapEntry.getValue() instanceof Set) {
                                    Set<String> values = (Set) mapEntry.getValue();
                                    for (String value : values) {
                                        // Keeps the smallest string by compareTo across every Set
                                        // value in the map; for example, between "b" and "a", "a"
                                        // wins, and its key and set are remembered.
                                        if (oldestEntry == null || oldestEntry.compareTo(value) > 0) {
                                            oldestKeyName = ((NamedToken) mapEntry.getKey()).getValue();
                                            oldestEntry = value;
                                            oldestSet = values;
                                        }
                                    }
                                }
                            }
                            HashSet remaining = new HashSet(oldestSet);
                            remaining.remove(oldestEntry);
                            oldestKeyName.getClass();
                            // Writes the set without the evicted entry back under a key rebuilt
                            // from the remembered name.
                            preferences.putSet(new NamedToken(oldestKeyName), remaining);
                            preferences.put(HeartbeatStorage.COUNT_KEY, Long.valueOf(storedCount - 1));
                            // Keeps the running count in step with the decrement, so a stored 29
                            // becomes 28 here and 29 again after the addition below.
                            count = storedCount - 1;
                        }
                    }
                    HashSet added = new HashSet((Collection) ModifierUtils.getOrDefault(preferences, targetKey, new HashSet()));
                    added.add(entry);
                    preferences.putSet(targetKey, added);
                    preferences.put(HeartbeatStorage.COUNT_KEY, Long.valueOf(count + 1));
                    // Recording the entry as the last one sends a repeat call with the same entry
                    // to the first branch instead of adding it twice.
                    preferences.put(HeartbeatStorage.LAST_KEY, entry);
                }
                return null;
        }
        return null;
    }
}
