package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

/**
 * Emits every broadcast matching [filter] while subscribed; the receiver is registered on
 * subscription and unregistered when the subscriber goes away. [kind] is kept from the callers'
 * constructor shape; 0 is the only kind in use.
 */
class BroadcastSource(
    private val kind: Int,
    private val context: Context,
    private val filter: IntentFilter,
) : Observable.OnSubscribe<Intent> {

    override fun call(subscriber: Subscriber<in Intent>) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!subscriber.isUnsubscribed) subscriber.onNext(intent)
            }
        }
        context.registerReceiver(receiver, filter)
        subscriber.add(Subscriptions.create { context.unregisterReceiver(receiver) })
    }
}
