/*
 * Packs one deferred action into a Runnable, and the kind set by the constructor decides how run()
 * casts and uses payload, target and extra. Kind 1 sends an initialization outcome to a copied
 * list of callbacks, and kind 2 forwards a result code and bundle to a ResultReceiverBridge. Kind
 * 0 hands a view and an int to the bottom sheet behavior, and any other kind adjusts the rating
 * layout of a top charts row. Only the four-argument constructor can produce kind 0 or the default
 * branch, so its callers must pass objects that match those casts.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import component.TextView;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;
    public final int extra;

    /**
     * Kind 1 copies the callbacks into a new list here, so later changes to the caller's list
     * don't change who gets notified. A null list fails at once in the precondition check. state
     * is the outcome code that run() tests.
     */
    public DispatchRunnable(List callbacks, int state, Throwable error) {
        this.kind = 1;
        androidx.core.util.Preconditions.checkNotNull(callbacks, "initCallbacks cannot be null");
        this.target = new ArrayList(callbacks);
        this.extra = state;
        this.payload = error;
    }

    public DispatchRunnable(ResultReceiverBridge resultReceiverBridge, int resultCode, Bundle bundle) {
        this.kind = 2;
        this.payload = resultReceiverBridge;
        this.extra = resultCode;
        this.target = bundle;
    }

    /**
     * kind is stored exactly as given, and any value other than 0, 1 or 2 reaches the default
     * branch. For example, kind 3 treats payload as a TextView and target as a ViewHolderWrapper.
     */
    public DispatchRunnable(Object payload, Object target, int extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int index = 0;
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        int extra = this.extra;
        switch (kind) {
            case 0:
                ((BottomSheetBehavior) payload).D((View) target, extra, false);
                return;
            case 1:
                ArrayList arrayList = (ArrayList) target;
                int size = arrayList.size();
                // extra == 1 means initialization succeeded
                if (extra != 1) {
                    // Any state other than 1, such as 0 or 2, reports failure to every callback
                    // with the stored Throwable.
                    while (index < size) {
                        ((InitializationCallback) arrayList.get(index)).onFailed((Throwable) payload);
                        index++;
                    }
                    return;
                }
                while (index < size) {
                    ((InitializationCallback) arrayList.get(index)).onInitialized();
                    index++;
                }
                return;
            case 2:
                ((ResultReceiverBridge) payload).onReceiveResult(extra, (Bundle) target);
                return;
            default:
                ViewHolderProvider provider = (ViewHolderProvider) target;
                // A line count above the limit in extra switches the ratings container to
                // orientation 1, which is vertical for a LinearLayout. For example, 3 lines with
                // extra 2 makes the switch. Otherwise the orientation is left as it was, not
                // reset.
                boolean tooManyLines = ((TextView) payload).getLineCount() > extra;
                TopChartsViewHolder topChartsViewHolder = (TopChartsViewHolder) ((ViewHolderWrapper) provider).holder;
                if (tooManyLines) {
                    topChartsViewHolder.ratingStarsContainer.setOrientation(1);
                }
                return;
        }
    }
}
