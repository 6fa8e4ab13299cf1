package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on [view] to [listener] unless the same view passed one on less than
 * MIN_INTERVAL_MS before (ViewClickRegistry keeps the times), so a double tap on a row acts once.
 * kind is the form its builder asked for (OverflowMenuAdapter's rows build 4).
 */
public final class ViewClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500;

    public final int kind;
    public final View view;
    public final View.OnClickListener listener;

    public ViewClickListener(int kind, View view, View.OnClickListener listener) {
        this.kind = kind;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Object key = Integer.valueOf(System.identityHashCode(view));
        long now = SystemClock.uptimeMillis();
        Long last = (Long) ViewClickRegistry.REGISTRY.get(key);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            return;
        }
        ViewClickRegistry.REGISTRY.put(key, now);
        listener.onClick(v);
    }
}
