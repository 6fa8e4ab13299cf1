/*
 * Keeps the latest navigation tab name in a state flow that starts as null. The name arrives
 * either through a direct publish call or from a GlobalNavbarEvent on the default EventBus.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainThreadEventRelay {
    public final kotlinx.coroutines.flow.MutableStateFlow subject;

    public MainThreadEventRelay() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        this.subject = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
    }

    public final void publish(String tabName) {
        this.subject.setValue(tabName);
    }

    /**
     * EventBus delivers these events on the main thread, whichever thread posted them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(GlobalNavbarEvent event) {
        subject.setValue(event.getTabName());
    }
}
