package unnamed

import com.solvirel.app.SolvirelApp
import io.reactivex.functions.Consumer

/**
 * Account-state callback that SolvirelApp runs on the main thread ([kind] 6): after each change of
 * the account state the app's notification channels are set up again, since a sign-in may be
 * where notifications were first allowed.
 */
class HostCallbacks(private val kind: Int, private val app: SolvirelApp) : Consumer<Any> {
    override fun accept(value: Any) {
        app.createNotificationChannels()
    }
}
