package unnamed

import android.content.Intent
import java.util.concurrent.atomic.AtomicReference

/**
 * The Braintree return intent BraintreeReturnActivity received while a payment web view had a client
 * waiting ("has_active_client" in "braintree_return_url_store"); the payment screen takes it out once.
 */
object BraintreeReturnStore {
    @JvmField
    val pendingReturnIntent: AtomicReference<Intent?> = AtomicReference(null)
}
