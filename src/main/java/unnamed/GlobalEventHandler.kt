package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * App-wide handler on the event bus, registered by SolvirelApp for the whole process: after a
 * sign-out the notifications shown for the previous user are removed.
 */
class GlobalEventHandler {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        AppEventsHelper.getNotificationManager().cancelAll()
    }
}
