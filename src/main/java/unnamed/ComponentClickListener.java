package unnamed;

import android.view.View;

import java.util.Collections;

/**
 * The click listener component.Button and component.ImageButton keep installed on themselves: a
 * tap logs the view's analytics event, when its layout or setAnalyticsEvent gave one, then goes to
 * the listener the caller set (ComponentHelper.clickListener), if any.
 */
public final class ComponentClickListener implements View.OnClickListener {
    public final ComponentHelper helper;

    public ComponentClickListener(ComponentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View view) {
        String event = helper.analyticsEvent;
        if (event != null) {
            AppContainer.component.analyticsTracker().logEvent(event, Collections.emptyMap(), false, null);
        }
        View.OnClickListener listener = helper.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
