package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainThreadEventRelay {
    public final sxf subject;

    public MainThreadEventRelay() {
        // Registers on the event bus at construction.
        ea7.b().i(this);
        this.subject = txf.a(null);
    }

    public final void publish(String str) {
        this.subject.l(null, str);
    }

    /**
     * Delivered on the main thread. Each navbar event pushes its tab name into subject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(GlobalNavbarEvent event) {
        subject.k(event.tabName);
    }
}
